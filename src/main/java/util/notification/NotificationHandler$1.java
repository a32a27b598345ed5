/*
 * Implements ResponseCallback for one NotificationHandler and one ResultListener. Each callback
 * yields an AuthResponseBase that goes to the handler's access$2600 with that listener. A request
 * is wrapped directly. An exception is converted by reading a Throwable and a String from it by
 * reflection into an AuthBaseException. Neither path calls ErrorReporter. decode() transforms
 * chars in place inside a buffer from AuthCrypto.prepare under AuthCrypto.lock, and cuts off its
 * first four chars.
 */
package util.notification;

import android.view.ViewConfiguration;

import util.oob.AuthBaseException;
import util.profile.ResultListener;
import util.sdk.core.callback.ResponseCallback;
import util.auth.model.AuthResponseBase;
import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;
import util.codec.AuthCrypto;

class NotificationHandler$1
  implements ResponseCallback
{
  // key used by decode()
  private static long decodeKey;
  // control-flow counters, kept only for their side effects
  private static int flowState;
  private static int guardState;
  private static int guardSeed;
  private static int flowSeed;
  final NotificationHandler outer;
  final ResultListener val$sink;
  
  static
  {
    flowSeed = 1;
    // The key must be set here, before any exception callback calls decode().
    initKey();
    guardState = 0;
    guardSeed = 1;
    int i = flowState + 79;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
  
  @Override
  public void onAuthRequest(Messages.AuthRequest paramAuthRequest)
  {
    flowState = (flowSeed + 71) % 128;
    // The single-argument AuthResponseBase constructor is used, with no extras.
    NotificationHandler.access$2600(this.outer, this.val$sink, new AuthResponseBase(paramAuthRequest));
    int i = (flowSeed + 21) % 128;
    flowState = i;
    int i1 = guardState;
    int i2 = i1 & 0x53;
    int i3 = ((i1 ^ 0x53 | i2) << 1) - ((i1 | 0x53) & ~i2);
    guardSeed = i3 % 128;
    if (i3 % 2 == 0) {
      i += 89;
      flowSeed = i % 128;
    }
  }
  
  @Override
  public void onAuthException(AuthException paramAuthException)
  {
    try
    {
      Throwable e;
      try
      {
        // Addition binds tighter than the shift: thread priorities range from -20 to 19, so the
        // sum lies between 0 and 39 and shifts to 0.
        e = (Throwable)AuthException.class
          .getMethod(decode("",
          android.os.Process.getThreadPriority(0) + 20 >> 6).intern(), null).invoke(paramAuthException, null);
      }
      catch (Throwable e1)
      {
        // The accessor's own exception is rethrown in place of the reflective wrapper; with no
        // cause, the wrapper itself is thrown.
        Throwable cause = e1.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e1;
      }
      String s;
      try
      {
        s = (String)AuthException.class
          .getMethod(decode("",
          ViewConfiguration.getTapTimeout() >> 16).intern(), null).invoke(paramAuthException, null);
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
      // The converted exception reaches the listener the same way a normal request does.
      NotificationHandler.access$2600(this.outer, this.val$sink, new AuthResponseBase(baseException));
      int guard = NotificationHandler$1.guardSeed;
      int i = guard & ~0x57 | ~guard & 0x57;
      int i1 = -(-((guard & 0x57) << 1));
      int i2 = (i & i1) + (i1 | i);
      guardState = i2 % 128;
      if (i2 % 2 != 0) {
        throw null;
      }
    }
    catch (Throwable undeclared$)
    {
      // Checked reflective exceptions leave through rethrow$ because onAuthException declares
      // none.
      throw rethrow$(undeclared$);
    }
  }
  
  // decodes an obfuscated string
  private static String decode(String s, int i)
  {
    char[] cs = (char[])(s != null ? s.toCharArray() : s);
    synchronized (AuthCrypto.lock)
    {
      char[] cs1 = AuthCrypto.prepare(decodeKey, cs, i);
      // Chars 0 to 3 of the prepared buffer serve as a rolling key and are never output.
      AuthCrypto.position = 4;
      while (true)
      {
        int position = AuthCrypto.position;
        if (position >= cs1.length) {
          return new String(cs1, 4, cs1.length - 4);
        }
        position -= 4;
        AuthCrypto.offset = position;
        int position1 = AuthCrypto.position;
        // Example: at position 5, offset is 1, so the char is XORed with cs1[1] and with decodeKey
        // cut to 16 bits.
        cs1[position1] = (char)(int)(cs1[position1] ^ cs1[position1 % 4] ^ AuthCrypto.offset * decodeKey);
        AuthCrypto.position++;
      }
    }
  }
  
  NotificationHandler$1(NotificationHandler handler, ResultListener sink)
  {
    this.outer = handler;
    this.val$sink = sink;
  }
  
  static void initKey()
  {
    decodeKey = 6150022532206856850L;
  }
  
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
