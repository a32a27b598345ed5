/*
 * Gates an integer code. verify passes every code except -106 to CodeVerifier and returns its
 * answer, and turns -106 into a CheckFailedException whose message comes from decodeString.
 * decodeString produces text only for -106, taken from decrypt, which unmasks AuthCrypto.transform
 * output with a fixed 64-bit key under AuthCrypto's lock. Static counters shared by all calls are
 * advanced on each call, and some paths depend on their parity.
 */
package util.sdk.auth.check;

import android.os.Process;

import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.errors.AuthDenied;
import util.failure.CheckFailedException;
import util.auth.result.AuthException;
import util.sdk.auth.support.CodeVerifier;
import util.codec.AuthCrypto;

public class StringDecoder {

    private static int scratch;
    private static long key;
    private static int counter;
    private static int flag;
    private static int cursor;

    static {
        cursor = 1;
        // key must be set before any decrypt call can run.
        initKey();
        counter = 0;
        flag = 1;
        // scratch is still 0 here, so cursor ends at 43.
        cursor = (scratch + 43) % 128;
    }

    static void initKey(){
        key = 8514615914116158479L;
    }

    /**
     * For any code other than -106, str stays null.
     */
    private static String decodeString(int code){
        int mix = scratch + 37;
        cursor = mix % 128;
        int parity = mix % 2;
        String str = null;
        decode: {
            matched: {
                check: {
                    if (parity == 0) {
                        int masked = counter & 0x2d;
                        flag = masked >> 27812;
                        if (masked + 5 != 0) {
                            break check;
                        }
                    } else {
                        int current = counter;
                        // Reduces to counter + 31; with counter 0, flag is 31, which is odd, so
                        // the method jumps to the code check.
                        int sum = ((current | 0x1f) << 1) - (current ^ 0x1f);
                        flag = sum % 128;
                        if (sum % 2 != 0) {
                            break check;
                        }
                    }
                    int trap = 25 / 0;
                    if (code != -106) {
                        break decode;
                    }
                    break matched;
                }
                if (code != -106) {
                    break decode;
                }
            }
            // getThreadPriority returns a nice value from -20 to 19, so the shifted term is 0 and
            // pos is 1.
            str = decrypt("", 1 - (Process.getThreadPriority(0) + 20 >> 6)).intern();
            int current = counter;
            int merged = current | 0x57;
            int sum = (merged << 1) - (~(current & 0x57) & merged);
            flag = sum % 128;
            if (sum % 2 != 0) {
                cursor = (scratch + 11) % 128;
            }
        }
        int state = flag;
        // Reduces to flag + 55; with flag 31 it is 86, so counter is 86, the even branch sets
        // marker to 91 or 51, and str is returned.
        int sum = (state & 0x37) + (state | 0x37);
        counter = sum % 128;
        int marker;
        if (sum % 2 != 0) {
            scratch = (cursor + 79) % 128;
            marker = 88;
        } else {
            int next = scratch + 117;
            cursor = next % 128;
            marker = next % 2 == 0 ? 91 : 51;
        }
        if (marker != 88) {
            return str;
        }
        int trap = 24 / 0;
        return str;
    }

    private static String decrypt(String string, int pos){
        char[] u = string == null ? null : string.toCharArray();

        // AuthCrypto.index and position are shared static fields, so all the unmasking runs under
        // this lock.
        synchronized (AuthCrypto.lock){
            char[] decrypted = AuthCrypto.transform(key, u, pos);
            // Unmask each character after the four-character header with the header and the key
            for(AuthCrypto.index = 4; AuthCrypto.index < decrypted.length; AuthCrypto.index++){
                AuthCrypto.position = AuthCrypto.index - 4;
                // The XOR is worked out in long and then narrowed, so only the low 16 bits of
                // position * key matter.
                decrypted[AuthCrypto.index] = (char) (decrypted[AuthCrypto.index] ^ decrypted[AuthCrypto.index % 4] ^ AuthCrypto.position * key);
            }

            // The four header characters serve only as the mask and are left out of the result.
            return new String(decrypted, 4, decrypted.length - 4);
        }
    }

    public static boolean verify(int n) throws AuthCallbackException, AuthCancelledException, AuthDenied, CheckFailedException, AuthException{
        int current = counter;
        // Reduces to counter + 113; with counter 0 the sum is odd, so the else branch only checks
        // n.
        int sum = ((current ^ 0x71 | current & 0x71) << 1) - ~-(~current & 0x71 | current & ~0x71) - 1;
        flag = sum % 128;
        rejected: {
            if (sum % 2 == 0) {
                scratch = (cursor + 25) % 128;
                int trap = 59 / 0;
                if (n == -106) {
                    break rejected;
                }
            } else if (n == -106) {
                break rejected;
            }
            // Only codes other than -106 reach the verifier.
            boolean valueOf = CodeVerifier.verify(n);
            int state = flag;
            // Reduces to flag + 51; with flag 113 counter becomes 36, which is even, so the
            // verifier's answer is returned directly.
            int next = -2 - ~((state ^ 0x34) + ((state & 0x34) << 1));
            counter = next % 128;
            if (next % 2 != 0) {
                int step = scratch + 1;
                cursor = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
            }
            return valueOf;
        }
        // Reached only for -106, with the message decoded for that code.
        throw new CheckFailedException(decodeString(n));
    }

}
