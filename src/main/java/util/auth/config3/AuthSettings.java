/*
 * Maps a status of 1 or 2 to fixed int codes or AuthRef constants, keeping two static counters,
 * authCursor and authIndex, in the range 0 to 127 as they are shared across calls. Each public
 * method reads one counter, rewrites both with bit formulas that reduce to adding a constant, and
 * picks its result from the status. Any other status throws AuthException with a message built by
 * decode. In isConfigured and authRefFor, whether status 0 or 1 is accepted depends on counter
 * parity, so the order of calls changes outcomes.
 */
package util.auth.config3;

import util.auth.api.refs.AuthRef;
import util.auth.api.constants.AuthConstants;
import util.auth.api.registry.AuthRegistry;
import util.session.codec.AuthException;

// authCursor and authIndex are scrambled on every call; some parity states deliberately fault.
public class AuthSettings {

    /**
     * Starts at the int default of 0, so the static block's first computation begins from zero.
     */
    private static int authCursor;
    private static char[] authChars;
    private static final AuthRef fingerprintMode;
    private static final AuthRef biometricInput;
    private static final AuthRef exceptionRef;
    private static final AuthRef authenticateRef;
    /**
     * This initializer runs before the static block, which then replaces 1 with 29 while
     * authCursor is still 0.
     */
    private static int authIndex = 1;

    static {

        // Runs first so that authChars is set before anything reads it in decode.
        initChars();
        fingerprintMode = AuthConstants.BioFingerprintAuthMode;
        biometricInput = AuthConstants.BiometricAuthInput;
        exceptionRef = AuthRegistry.setException;
        authenticateRef = AuthRegistry.authenticateUser;

        int cursor = authCursor;
        int low = cursor & 0x1d;
        int high = cursor ^ 0x1d | low;
        // low plus high equals cursor + 0x1d, since (cursor & k) + (cursor | k) is cursor + k, and
        // the xor-plus-shifted-and form is plain addition; with cursor 0 this gives 29.
        authIndex = ((low ^ high) + ((high & low) << 1)) % 128;

    }

    static void initChars() {

        authChars = new char[]{};

    }

    // Slices the shared char table, unfolds it by the given bits, rotates, optionally reverses and shifts it.
    private static String decode(String string, int[] keys, boolean reverse) {

        try {

            byte[] convertedBytes = string == null ? null : string.getBytes("");
            // keys holds start, length, offset and rotation in that order.
            int authStart = keys[0];
            int authLength = keys[1];
            int offset = keys[2];
            int rotation = keys[3];

            char[] chars = authChars;
            char[] c = new char[authLength];
            System.arraycopy(chars, authStart, c, 0, authLength);
            if (convertedBytes != null) {
                char[] unfolded = new char[authLength];
                char sum = 0;
                // Each output char is twice the input char, plus the bit from convertedBytes,
                // minus the previous output, so each char depends on the one before it.
                for (int index = 0; index < authLength; index++) {
                    if (convertedBytes[index] == 1) {
                        unfolded[index] = (char) (((c[index] << 1) + 1) - sum);
                    } else {
                        unfolded[index] = (char) ((c[index] << 1) - sum);
                    }
                    sum = unfolded[index];
                }
                c = unfolded;
            }
            if (rotation > 0) {
                char[] copy = new char[authLength];
                System.arraycopy(c, 0, copy, 0, authLength);
                // Rotates left by rotation; for length 5 and rotation 2, "abcde" becomes "cdeab".
                int split = authLength - rotation;
                System.arraycopy(copy, 0, c, split, rotation);
                System.arraycopy(copy, rotation, c, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[authLength];
                for (int index = 0; index < authLength; index++) {
                    // Writes the same value on every pass, since authCursor does not change inside
                    // the loop.
                    authIndex = (authCursor + 25) % 128;
                    reversed[index] = c[(authLength - index) - 1];
                }
                c = reversed;
            }
            if (offset > 0) {
                for (int index = 0; index < authLength; index++) {
                    // Subtracts the offset from every char after reversal, so the reversal does
                    // not affect which chars are shifted.
                    c[index] -= keys[2];
                }
            }
            String decodeString = new String(c);

            // This counter update happens after the string is built but before it is returned.
            int next = authCursor + 37;
            authIndex = next % 128;
            if (next % 2 == 0) {
                int fault = 64 / 0;
            }

            return decodeString;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    public static int authInput(int status) throws AuthException {

        int sum = authCursor + 80;
        // ~sum + (sum << 1) equals sum - 1, so index is (authCursor + 79) % 128; from 0 it is 79,
        // status 1 then gives 148, which is even, so 16 is returned and authCursor becomes 20.
        int index = (~sum + (sum << 1)) % 128;
        authIndex = index;
        if (status == 1) {
            index += 69;
            authCursor = index % 128;
            return index % 2 != 0 ? 39 : 16;
        }
        if (status != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        // Reduces to index + 107; its parity picks 94 or 48, and authCursor is then overwritten
        // with (index + 87) % 128.
        int next = ((index | 0x6c) << 1) - (index ^ 0x6c) - 1;
        authCursor = next % 128;
        int i = next % 2 != 0 ? 94 : 48;
        index += 87;
        authCursor = index % 128;

        return i;
    }

    public static int isConfigured(int status) throws AuthException {

        int index = authIndex;
        int low = index & 0x4b;
        // Equals index + 75; when it is odd only status 0 returns 1, and when it is even only
        // status 1 does, so the other value falls through to the throw.
        int sum = low + (index ^ 0x4b | low);
        authCursor = sum % 128;
        if (sum % 2 != 0 ? status == 0 : status == 1) {
            int masked = index & 5;
            int cleared = (index | 5) & ~masked;
            int carry = -(-(masked << 1));
            // cleared is index ^ 5 and carry is twice index & 5, so this stores (index + 5) % 128.
            authCursor = ((cleared ^ carry) + ((carry & cleared) << 1)) % 128;
            return 1;
        }
        if (status != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        int masked = index & 0x11;
        int merged = -(-(index | 0x11));
        // Simplifies to index + 17; for index 29 that is 46, which is even, so 384 is returned.
        int next = ((masked | merged) << 1) - (masked ^ merged);
        authCursor = next % 128;

        return next % 2 != 0 ? 9224 : 384;
    }

    public static AuthRef resultCode(int status) throws AuthException {

        int sum = authIndex + 76;
        int mixed = ~sum + (sum << 1);
        int cursor = mixed % 128;
        authCursor = cursor;
        // Both arms test status == 1, so the parity of mixed, which is authIndex + 75, does not
        // change the branch.
        if (mixed % 2 != 0 ? status == 1 : status == 1) {
            AuthRef i = fingerprintMode;
            int low = cursor & 0x6b;
            int high = cursor ^ 0x6b | low;
            // Equals cursor + 107; an even value ends in a NullPointerException instead of a
            // return.
            int next = (low & high) + (high | low);
            authIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return i;
        }
        if (status != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        AuthRef i = biometricInput;
        int flipped = cursor ^ 9;
        // ~-flipped is flipped - 1, so this reduces to cursor + 9.
        authIndex = (((cursor & 9 | flipped) << 1) - ~-flipped - 1) % 128;

        return i;
    }

    public static int authMode(int status) throws AuthException {

        int cursor = authCursor;
        int flipped = cursor & ~0x47 | ~cursor & 0x47;
        int carry = -(-((cursor & 0x47) << 1));
        // Sets authIndex to (authCursor + 71) % 128 before the status is checked.
        authIndex = ((flipped ^ carry) + ((flipped & carry) << 1)) % 128;
        if (status == 1) {
            int low = cursor & 1;
            int high = cursor ^ 1 | low;
            int next = (low & high) + (low | high);
            authIndex = next % 128;
            return next % 2 == 0 ? 82 : 16;
        }
        if (status != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        cursor += 41;
        // authIndex becomes (cursor + 41) % 128 and authCursor that value plus 43; only an even
        // sum reaches the return of 32.
        int next = (authIndex = cursor % 128) + 43;
        authCursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

        return 32;
    }

    public static int modeCode(int status) throws AuthException {
        int cursor = authCursor;
        int low = cursor & 0x67;
        // Reduces to (cursor + 103) % 128.
        int index = (low + (cursor ^ 0x67 | low)) % 128;
        authIndex = index;
        if (status == 1) {
            int masked = index & 0x11;
            int merged = -(-(index | 0x11));
            int next = (((masked | merged) << 1) - (masked ^ merged)) % 128;
            authCursor = next;
            // -2 - ~x equals x - 1, so check is next + 121; only an odd check returns 256.
            int check = -2 - ~(((next | 0x7a) << 1) - (next ^ 0x7a));
            authIndex = check % 128;
            if (check % 2 == 0) {
                throw null;
            }
            return 256;
        }
        if (status != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        int next = (((index | 0x3f) << 1) - (index ^ 0x3f)) % 128;
        authCursor = next;
        // Equals next + 123, so an even next gives an odd check and returns 384.
        int check = (next ^ 0x7b) + ((next & 0x7b) << 1);
        authIndex = check % 128;
        if (check % 2 == 0) {
            int fault = 32 / 0;
        }
        return 384;
    }

    public static AuthRef authRefFor(int authRef) throws AuthException {

        int cursor = authCursor;
        int doubled = (cursor ^ 0x6f | cursor & 0x6f) << 1;
        int negated = -(cursor & ~0x6f | ~cursor & 0x6f);
        // doubled minus (cursor ^ 0x6f) reduces to cursor + 111, and its parity decides whether
        // status 0 or 1 returns exceptionRef.
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        authIndex = sum % 128;
        if (sum % 2 == 0 ? authRef == 0 : authRef == 1) {
            AuthRef reference = exceptionRef;
            int low = cursor & 0x1b;
            authIndex = (low + (cursor ^ 0x1b | low)) % 128;
            return reference;
        }
        if (authRef != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        int low = cursor & 0xb;
        int shifted = (cursor ^ 0xb | low) << 1;
        int inverted = -((cursor | 0xb) & ~low);
        // Equals cursor + 11; both branches choose authenticateRef, and only an odd value returns
        // it.
        int next = (shifted ^ inverted) + ((shifted & inverted) << 1);
        authIndex = next % 128;
        AuthRef reference;
        if (next % 2 == 0) {
            reference = authenticateRef;
            int fault = 99 / 0;
        } else {
            reference = authenticateRef;
        }

        return reference;
    }

    public static int valuesFor(int values) throws AuthException {

        int cursor = authCursor;
        int sum = ((cursor | 0xa) << 1) - (cursor ^ 0xa);
        // ~sum + (sum << 1) is sum - 1, so authIndex becomes (cursor + 9) % 128.
        authIndex = (~sum + (sum << 1)) % 128;
        if (values == 1) {
            int next = (cursor & ~0x5d | ~cursor & 0x5d) + ((cursor & 0x5d) << 1);
            authIndex = next % 128;
            // next is cursor + 93; from cursor 0 it is 93, which is odd, so 256 is returned.
            return next % 2 == 0 ? 7346 : 256;
        }
        if (values != 2) {
            throw new AuthException(decode("",
                    new int[]{}, true).intern());
        }
        int flipped = cursor & ~0x71 | ~cursor & 0x71;
        int carry = (cursor & 0x71) << 1;
        // Stores (cursor + 113) % 128, for example 113 when cursor is 0.
        authIndex = ((flipped ^ carry) + ((flipped & carry) << 1)) % 128;

        return 384;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
