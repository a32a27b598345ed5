/*
 * Static factories that call the native SmartCardBridge with a PointerByReference out-parameter,
 * pass the returned status to StringDecoder.check, and wrap the pointer left in the reference as a
 * NativeHandle or a PointerAuthSession. The two createHandle overloads go through AuthInput. The
 * createBase overloads and createHandleQuiet use AuthResultCode or values, and createBaseQuiet
 * uses AuthMode. The quiet variants catch AuthCancelledException, AuthCallbackException and
 * AuthException from the check and still wrap whatever pointer the reference holds. Each method
 * also advances the shared static counters mode and resultCode, each new value being an earlier
 * one plus a constant, taken % 128.
 */
package util.auth.session2;

import com.sun.jna.ptr.PointerByReference;

import util.cipher.StringDecoder;
import util.crypto.engine.PointerAuthSession;
import util.crypto.engine.NativeHandle;
import util.auth.result.AuthException;
import util.errors.AuthDenied;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;

/**
 * Provides the ability to interface with the Authentication library.
 */
public class AuthLib {

    /**
     * Both counters are shared by every call on every thread, with no locking; mode starts at 0
     * and resultCode at 1, since the initializer applies only to resultCode.
     */
    private static int mode, resultCode = 1;

    public static NativeHandle createHandle(String publicKey) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        PointerByReference ref = new PointerByReference();
        // The pointer is wrapped only after the check, so a check that throws leaves no handle
        // behind.
        StringDecoder.check(SmartCardBridge.INSTANCE.AuthInput(ref, publicKey));
        final NativeHandle nativeHandle = new NativeHandle(ref.getValue());
        int current = mode;
        // The bit mixing reduces to mode + 0x53, so resultCode becomes (mode + 83) % 128; with
        // mode 0 it is 83.
        int left = (current ^ 0x53 | current & 0x53) << 1;
        int right = -(~current & 0x53 | current & ~0x53);
        int sum = (left & right) + (right | left);
        resultCode = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return nativeHandle;
    }

    /**
     * A null value is sent to the native call with length 0, otherwise with value.length.
     */
    public static AuthSession createBase(String serviceID, byte[] value) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        PointerByReference ref = new PointerByReference();
        int valueLength;
        if (value == null) {
            int current = resultCode;
            int high = current | 0x47;
            int doubled = high << 1;
            int negated = -(~(current & 0x47) & high);
            // This reduces to resultCode + 0x47, and the next two lines add 0x75 to it, so from
            // resultCode 1, mode becomes 72 and resultCode becomes (72 + 117) % 128 = 61.
            int next = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            mode = next;
            int high2 = next | 0x75;
            resultCode = ((high2 << 1) - (high2 & ~(next & 0x75))) % 128;
            valueLength = 0;
        } else {
            valueLength = value.length;
            int current = mode;
            int low = current & 0x39;
            // Reduces to mode + 0x39; for example, mode 0 gives resultCode 57.
            resultCode = (low + (current ^ 0x39 | low)) % 128;
        }
        StringDecoder.check(SmartCardBridge.INSTANCE.AuthResultCode(ref, serviceID, value, valueLength));
        final PointerAuthSession session = new PointerAuthSession(ref.getValue());
        // -2 - ~x equals x - 1, so mode becomes (resultCode + 107) % 128.
        int sum = -2 - ~(resultCode + 108);
        mode = sum % 128;
        if (sum % 2 != 0) {
            int trap = 55 / 0;
        }
        return session;
    }

    /**
     * Sends a certificate along with the key; a null certificate is passed with length 0.
     */
    public static NativeHandle createHandle(String publicKey, final byte[] certificate) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        PointerByReference ref = new PointerByReference();

        int certLength = 0;

        if (certificate != null) {
            certLength = certificate.length;
            int current = mode;
            // Equals mode + 0x6d, taken % 128.
            resultCode = (((current | 0x6d) << 1) - (current ^ 0x6d)) % 128;
        } else {
            int current = mode;
            int mixed = current ^ 0x23;
            // The expression reduces to mode + 0x23, and the mode update below adds 0x49 to that;
            // from mode 0, resultCode is 35 and mode is 108.
            int next = (((current & 0x23 | mixed) << 1) - ~-mixed - 1) % 128;
            resultCode = next;
            mode = ((next & ~0x49 | ~next & 0x49) - ~((next & 0x49) << 1) - 1) % 128;
        }

        StringDecoder.check(SmartCardBridge.INSTANCE.AuthInput(ref, publicKey, certificate, certLength));
        final NativeHandle nativeHandle = new NativeHandle(ref.getValue());
        int current = resultCode;
        // (a & b) + (a | b) is a + b, so mode becomes (resultCode + 83) % 128.
        mode = ((current & 0x53) + (current | 0x53)) % 128;
        return nativeHandle;
    }

    public static AuthSession createBase(String serviceID) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        PointerByReference ref = new PointerByReference();
        StringDecoder.check(SmartCardBridge.INSTANCE.values(ref, serviceID));
        PointerAuthSession session = new PointerAuthSession(ref.getValue());
        int current = mode;
        // 2(a | b) - (a ^ b) is a + b, so resultCode becomes (mode + 23) % 128.
        int sum = ((current | 0x17) << 1) - (~current & 0x17 | current & ~0x17);
        resultCode = sum % 128;
        if (sum % 2 == 0) {
            int trap = 56 / 0;
        }
        return session;
    }

    /**
     * The three caught exception types from the check are dropped and only AuthDenied is declared,
     * so a failing status still returns a handle built from whatever pointer the native call left
     * in ref.
     */
    public static NativeHandle createHandleQuiet(String publicKey) throws AuthDenied {
        PointerByReference ref = new PointerByReference();
        int result = SmartCardBridge.INSTANCE.AuthResultCode(ref, publicKey);
        try {
            StringDecoder.check(result);
            int current = mode;
            int low = current & 0x15;
            // resultCode becomes (mode + 21) % 128, set only when the check passes.
            resultCode = (low + (current ^ 0x15 | low)) % 128;
        } catch (AuthCancelledException ex) {
            // the quiet variant ignores this error
        } catch (AuthCallbackException ex) {
            // the quiet variant ignores this error
        } catch (AuthException ex) {
            // the quiet variant ignores this error
        }
        final NativeHandle nativeHandle = new NativeHandle(ref.getValue());
        int current = resultCode;
        // mode becomes (resultCode + 35) % 128, computed whether or not the check passed.
        int sum = ((current | 0x23) << 1) - (current ^ 0x23);
        mode = sum % 128;
        if (sum % 2 != 0) {
            int trap = 97 / 0;
        }
        return nativeHandle;
    }

    /**
     * Caught exceptions from the AuthMode status are ignored, and the session wraps whatever
     * pointer ref holds.
     */
    public static AuthSession createBaseQuiet(String serviceID) throws AuthDenied {
        PointerByReference ref = new PointerByReference();

        int status = SmartCardBridge.INSTANCE.AuthMode(ref, serviceID);
        try {
            StringDecoder.check(status);
            int current = resultCode;
            int low = current & 0x35;
            // ~-(-z) is -z - 1, so this collapses to (resultCode & 0x35) + (resultCode | 0x35),
            // giving mode = (resultCode + 53) % 128.
            mode = (low - ~-(-(current ^ 0x35 | low)) - 1) % 128;
        } catch (AuthCancelledException ex) {
            // the quiet variant ignores this error
        } catch (AuthCallbackException ex) {
            // the quiet variant ignores this error
        } catch (AuthException ex) {
            // the quiet variant ignores this error
        }
        final PointerAuthSession session = new PointerAuthSession(ref.getValue());
        int current = mode;
        int low = current & 0x2f;
        int high = current ^ 0x2f | low;
        // The sum equals mode + 0x2f, so resultCode becomes (mode + 47) % 128.
        int sum = (low & high) + (high | low);
        resultCode = sum % 128;
        if (sum % 2 == 0) {
            int trap = 9 / 0;
        }
        return session;
    }
}
