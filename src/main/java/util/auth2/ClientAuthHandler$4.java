/*
 * Implements RequestCallback for one ClientAuthHandler and one ClientInfoListener. Both callbacks
 * build a ClientInfo and pass it with the listener to the handler's access$2400. A domain request
 * is wrapped so that the client id comes from its payload, is reported with that id, and is then
 * delivered. An exception is reported, a Throwable and a String are read from it by reflection,
 * and the ClientInfo built from the resulting AuthBaseException is delivered. decode() XORs each
 * char with its index times a multiplier and with decodeKey, using CryptoState statics under
 * CryptoState.lock.
 */
package util.auth2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import util.oob.AuthBaseException;
import util.client.ClientInfoListener;
import util.sdk.core.callback.RequestCallback;
import util.auth.result.ErrorReporter;
import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;
import util.codec.CryptoState;

class ClientAuthHandler$4
  implements RequestCallback
{
  // control-flow counters, kept only for their side effects
  private static int flowSeed = 1;
  // key used by decode()
  private static long decodeKey;
  private static int guardState;
  private static int guardSeed;
  private static int flowState;
  final ClientAuthHandler outer;
  final ClientInfoListener val$request;
  
  static
  {
    // Sets decodeKey during class loading, before either callback can decode a name.
    initKey();
    guardState = 0;
    guardSeed = 1;
    int i = flowSeed + 13;
    flowState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }
  
  ClientAuthHandler$4(ClientAuthHandler handler, ClientInfoListener request)
  {
    this.outer = handler;
    this.val$request = request;
  }
  
  // decodes an obfuscated string
  private static String decode(String s, int i)
  {
    // A null s leaves cs null, and cs.length then throws NullPointerException.
    char[] cs = (char[])(s != null ? s.toCharArray() : s);
    synchronized (CryptoState.lock)
    {
      // The multiplier is kept in a shared static and read on every pass, so the lock also stops
      // another decode from changing it mid-string.
      CryptoState.multiplier = i;
      char[] cs1 = new char[cs.length];
      CryptoState.position = 0;
      while (true)
      {
        int position = CryptoState.position;
        if (position >= cs.length) {
          return new String(cs1);
        }
        // Multiplication binds tighter than XOR: for example, at position 3 with multiplier m the
        // char becomes cs[3] ^ (3 * m) ^ decodeKey, cut to its low 16 bits.
        cs1[position] = (char)(int)(cs[position] ^ CryptoState.multiplier * position ^ decodeKey);
        CryptoState.position++;
      }
    }
  }
  
  static void initKey()
  {
    decodeKey = -873428853301049471L;
  }
  
  @Override
  public void onDomainRequest(Messages.DomainRequest paramDomainRequest)
  {
    flowSeed = ((flowState = (flowSeed + 21) % 128) + 123) % 128;
    // ClientInfo takes its client id from the request payload; the null goes to the AuthResponse
    // string field.
    ClientInfo info = new ClientInfo(paramDomainRequest, null);
    // Color.alpha(0) and Gravity.getAbsoluteGravity(0, 0) are both 0, so the two decode arguments
    // are the bare constants.
    ErrorReporter.report(decode("", Color.alpha(0) + 54083).intern(),
      decode("", 52433 - Gravity.getAbsoluteGravity(0, 0)).intern(), info.getClientId());
    // The listener receives the ClientInfo, whose getClientId is the id just reported.
    ClientAuthHandler.access$2400(this.outer, this.val$request, info);
    int i = flowState + 61;
    flowSeed = i % 128;
    if (i % 2 == 0)
    {
      int i1 = guardState;
      int i2 = (i1 & 2) * (i1 ^ 2);
      guardSeed = i2 + 20906;
      if (i2 << 3 != 0) {
        return;
      }
    }
    else
    {
      int i1 = guardState;
      int i2 = (i1 & 0x69) + (i1 | 0x69);
      guardSeed = i2 % 128;
      if (i2 % 2 != 0) {
        return;
      }
    }
    throw null;
  }
  
  @Override
  public void onException(AuthException paramAuthException)
  {
    try
    {
      ErrorReporter.reportError(decode("", Color.alpha(0) + 54083).intern(), paramAuthException);
      Object table = ClientInfo.decodeTable;
      Throwable e;
      try
      {
        // Reads the cause-like Throwable through a public no-argument method found by its decoded
        // name.
        e = (Throwable)AuthException.class
          .getMethod(decode("",
          63241 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), null).invoke(paramAuthException, null);
      }
      catch (Throwable e1)
      {
        // The target's own exception is rethrown in place of the InvocationTargetException
        // wrapper.
        Throwable cause = e1.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e1;
      }
      String s;
      try
      {
        // TextUtils.lastIndexOf on an empty string returns -1, so this argument is one less than
        // the constant.
        s = (String)AuthException.class
          .getMethod(decode("",
          TextUtils.lastIndexOf("", '0', 0, 0) + 8738).intern(), null).invoke(paramAuthException, null);
      }
      catch (Throwable e1)
      {
        Throwable cause = e1.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e1;
      }
      AuthBaseException baseException = new AuthBaseException(e, s);
      // The failure ClientInfo has a null client id.
      ClientInfo info = new ClientInfo(baseException);
      ClientAuthHandler.access$2400(this.outer, this.val$request, info);
      guardState = (guardSeed + 87) % 128;
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
