/*
 * Receives BiometricPrompt's results and forwards each to AuthCallback on the main thread by
 * wrapping it in a small Runnable handed to BiometricHelper.runOnMainThread. Errors, help messages
 * and failed attempts are forwarded as they arrive. On success it first posts AuthStartRunnable,
 * then loads key bytes for the wrapper's UUID through KeyHelper, packs them into an AuthSession
 * and posts that for onAuthSucceeded; an AuthFailure thrown during loading is posted instead.
 */
package util.auth.prompt;

import android.hardware.biometrics.BiometricPrompt;
import android.view.ViewConfiguration;

import util.auth.core.keys.AuthSession;
import util.auth.KeyHelper;
import util.codec.CharCipher;
import util.auth8.AuthCallback;
import util.auth8.AuthResultException;
import util.error3.AuthFailure;
import util.auth11.AuthCallbackWrapper;

class PromptCallbackAdapter extends BiometricPrompt.AuthenticationCallback {

    /**
     * helper provides the main-thread hop, callback receives every event, and wrapper supplies the
     * UUID for key loading.
     */
    final BiometricHelper helper;
    final AuthCallback callback;
    final AuthCallbackWrapper wrapper;


    // Counters used only for internal flow checks.
    private static int counter;
    private static int round;
    private static int base;
    private static int parity;


    PromptCallbackAdapter(BiometricHelper helper, AuthCallback callback, AuthCallbackWrapper wrapper) {
        this.helper = helper;
        this.callback = callback;
        this.wrapper = wrapper;
    }


    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        helper.runOnMainThread(new AuthErrorRunnable(this, errorCode, errString));

        int next = round;
        counter = (next + 103) % 128;
        int sum = base + 53;
        parity = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        next += 25;
        counter = next % 128;

    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        counter = (round + 91) % 128;
        helper.runOnMainThread(new AuthHelpRunnable(this, helpCode, helpString));

        round = (counter + 65) % 128;
        base = (parity + 47) % 128;

    }

    @Override
    public void onAuthenticationFailed() {
        counter = (round + 7) % 128;
        helper.runOnMainThread(new AuthFailedRunnable(this));

        int sum = base + 7;
        parity = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        round = (counter + 51) % 128;

    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Handed over before the key lookup, so on the main thread onAuthCancelled runs ahead of
        // onAuthSucceeded or onAuthStarted for the same success.
        helper.runOnMainThread(new AuthStartRunnable(this));

        try {
            // A null key becomes AuthResultException with category 4000 and detail 6215.
            byte[] multiplier = KeyHelper.loadKey(wrapper.getUUID());
            if (multiplier == null) throw new AuthResultException(4000, 6215,
                    decodeString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 19).intern());

            // The session carries the same UUID used for the lookup, plus the loaded bytes.
            AuthSession result2 = new AuthSession(wrapper.getUUID());
            result2.setData(multiplier);

            helper.runOnMainThread(new AuthResultRunnable(this, result2));

            int next = (counter + 33) % 128;
            round = next;
            int sum = base + 25;
            parity = sum % 128;
            if (sum % 2 == 0) {
                next += 87;
                counter = next % 128;
            }
        }
        catch (AuthFailure e) {
            // Only AuthFailure is caught here; the main thread then receives onAuthStarted with it
            // instead of a session.
            helper.runOnMainThread(new AuthExceptionRunnable(this, e));
        }

        int sum = base + 73;
        parity = sum % 128;
        if (sum % 2 == 0) {
            round = (counter + 13) % 128;
            throw null;
        }
        int next = counter + 109;
        round = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

    }


    /**
     * Sets the four 16-bit keys used by decodeString; the static block calls it after their
     * declarations, which have no initializers, so nothing resets them.
     */
    private static void initKeys() {
        keyA = '\ue39b';
        keyB = '\ufe4e';
        keyC = '\u17e1';
        keyD = '\u582e';
    }

    /**
     * Decodes chars in pairs with 16 rounds of a TEA-style Feistel step over 16-bit values, keyed
     * by keyA to keyD; the input length must be even, and only the first size chars are returned.
     */
    private static String decodeString(String message, int size) {
        // CharCipher.position is shared static loop state, hence the lock around the whole decode.
        synchronized (CharCipher.lock) {
            char[] input = (message != null) ? message.toCharArray() : null;
            char[] result = new char[input.length];

            for (CharCipher.position = 0; CharCipher.position < input.length; CharCipher.position += 2) {
                // 58224 is 16 × 0x9e37 = 0x9E370 cut to 16 bits (0xE370); sum drops by 0x9e37 each
                // round, reaching 0 modulo 65536 after 16 rounds, and the char updates keep all
                // arithmetic modulo 65536.
                int sum = 58224;
                char n1 = input[CharCipher.position + 0];
                char n2 = input[CharCipher.position + 1];
                for (int i = 0; i < 16; i += 1) {
                    n2 -= ((n1 << 4) + keyA) ^ (n1 + sum) ^ ((n1 >>> 5) + keyB);
                    n1 -= ((n2 << 4) + keyC) ^ (n2 + sum) ^ ((n2 >>> 5) + keyD);
                    sum -= 0x9e37;
                }
                result[CharCipher.position + 0] = n1;
                result[CharCipher.position + 1] = n2;
            }

            return new String(result, 0, size);
        }
    }

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;



    static {
        round = 1;
        initKeys();
        base = 0;
        parity = 1;
        int next = counter + 31;
        round = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

}
