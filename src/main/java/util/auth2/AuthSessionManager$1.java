/*
 * Implements AuthCallback for one AuthSessionManager and one AuthResultListener, and turns each
 * callback into an AuthResponseBase that goes to the manager's access$2600 together with that
 * listener. A request is first reported through ErrorReporter.report, tagged with the manager's
 * access$2400 value, and is then wrapped with two null extras. An exception is reported as a
 * client error. A Throwable and a String are then read from it by reflection and wrapped in an
 * AuthBaseException. decode() uses static fields of AuthCrypto under AuthCrypto.lock, so
 * concurrent decodes run one at a time.
 */
package util.auth2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import util.oob.AuthBaseException;
import util.client.AuthResultListener;
import util.sdk.core.callback.AuthCallback;
import util.auth.result.ErrorReporter;
import util.auth.model.AuthResponseBase;
import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;
import util.codec.AuthCrypto;

class AuthSessionManager$1
  implements AuthCallback
{
  // key used by decode()
  private static long decodeKey;
  // control-flow counters, kept only for their side effects
  private static int flowState;
  private static int guardState;
  private static int guardSeed;
  private static int flowSeed;
  /**
   * Set once by the constructor; every response built here goes to this listener through this
   * manager.
   */
  final AuthSessionManager outer;
  final AuthResultListener val$sink;
  
  static
  {
    flowSeed = 1;
    initKey();
    guardState = 0;
    guardSeed = 1;
    // initKey() runs before any callback can call decode(), so decodeKey is set by the time a
    // string is decoded.
    flowSeed = (flowState + 7) % 128;
  }
  
  @Override
  public void onAuthRequest(Messages.AuthRequest paramAuthRequest)
  {
    flowState = (flowSeed + 77) % 128;
    // Color.red(0) is 0, so the second argument is 1.
    String s = decode("", 1 - Color.red(0)).intern();
    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
    // The second argument is minus the sign of the packed position, so it is always -1, 0 or 1.
    ErrorReporter.report(s,
      decode("",
      -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
      AuthSessionManager.access$2400(this.outer));
    // The response carries only the request; both extra fields are null.
    AuthSessionManager.access$2600(this.outer, this.val$sink, new AuthResponseBase(paramAuthRequest, null, null));
    int i = flowState + 7;
    flowSeed = i % 128;
    guardSeed = i % 2 == 0 ? guardState * 90 >>> 24579 : (guardState + 29) % 128;
  }
  
  @Override
  public void onAuthException(AuthException paramAuthException)
  {
    try
    {
      // The exception is reported before it is converted, so the report happens even if the
      // reflective reads below fail.
      ErrorReporter.reportClientError(decode("",
        -(byte) KeyEvent.getModifierMetaStateMask()).intern(), paramAuthException, AuthSessionManager.access$2400(this.outer));
      AuthSessionManager manager = this.outer;
      AuthResultListener sink = this.val$sink;
      Throwable e2;
      try
      {
        // Looks up a public no-argument method on AuthException by its decoded name and calls it
        // on this exception; the result must be a Throwable or the cast fails.
        e2 = (Throwable)AuthException.class
          .getMethod(decode("",
          KeyEvent.normalizeMetaState(0) + 1).intern(), null).invoke(paramAuthException, null);
      }
      catch (Throwable e3)
      {
        // Method.invoke wraps what the target throws, so the cause is rethrown to surface the
        // accessor's own exception; with no cause, the reflective failure itself is thrown.
        Throwable cause = e3.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e3;
      }
      String s;
      try
      {
        s = (String)AuthException.class
          .getMethod(decode("",
          -TextUtils.indexOf("", '0')).intern(), null).invoke(paramAuthException, null);
      }
      catch (Throwable e3)
      {
        Throwable cause = e3.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e3;
      }
      // The two reflected values become the cause and the message source of the exception that is
      // delivered.
      AuthBaseException baseException = new AuthBaseException(e2, s);
      AuthSessionManager.access$2600(manager, sink, new AuthResponseBase(baseException));
      guardState = (guardSeed + 105) % 128;
    }
    catch (Throwable undeclared$)
    {
      // rethrow$ lets checked throwables from reflection leave a method whose interface declares
      // none.
      throw rethrow$(undeclared$);
    }
  }
  
  // decodes an obfuscated string
  private static String decode(String s, int i)
  {
    // A null s gives a null array, which is handed to AuthCrypto.prepare as is.
    char[] cs = (char[])(s != null ? s.toCharArray() : s);
    synchronized (AuthCrypto.lock)
    {
      char[] cs1 = AuthCrypto.prepare(decodeKey, cs, i);
      // The output starts at index 4, because the first four chars of the prepared array act as a
      // rolling key and are cut from the result.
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
        // Example: at position 6, offset is 2, so the char is XORed with cs1[2] and with the low
        // 16 bits of 2 * decodeKey.
        cs1[position1] = (char)(int)(cs1[position1] ^ cs1[position1 % 4] ^ AuthCrypto.offset * decodeKey);
        AuthCrypto.position++;
      }
    }
  }
  
  AuthSessionManager$1(AuthSessionManager manager, AuthResultListener sink)
  {
    this.outer = manager;
    this.val$sink = sink;
  }
  
  static void initKey()
  {
    decodeKey = -4702712099828249237L;
  }
  
  /**
   * T is inferred as an unchecked type at each call site, so the compiler lets any Throwable
   * through; the method never returns, and its return type only allows callers to write throw
   * rethrow$(...).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
