/*
 * Delegates key, provider and channel creation to Channels and builds error text from a static
 * character table. Every public method is synchronized on the class and updates acc, pos or both
 * modulo 128; in connect and cipherKey the parity of the sum chooses a path, and in cipherKey it
 * picks key type 0 or 1. decode copies a slice of the table described by a four-int configuration,
 * then may expand it against a byte string, rotate it, reverse it and shift it, in that order.
 */
package util.session.codec;

import java.security.PublicKey;

import util.auth.config3.Channels;
import util.crypto6.CryptoException;

public final class StringDecoder {

    /**
     * decode copies a slice from here; a start plus length past its end makes arraycopy throw.
     */
    private static char[] table = new char[]{};
    /**
     * acc and pos are shared by all callers and are replaced by values taken modulo 128.
     */
    private static int acc;

    private static int pos = 1;

    /**
     * Decodes a slice of the character table: optional chained bit expansion, rotation, reversal and shift.
     */
    private static String decode(int[] cfg, boolean reverse, String input) {
        byte[] byteStr = null;
        try {
            // ISO-8859-1 maps each char to one byte, and the loop below reads byteStr[i] for every
            // i below length, so input must be at least that long.
            byteStr = input != null ? input.getBytes("ISO-8859-1") : null;
        } catch (Throwable t) {
            // sneaky rethrows the exception unchanged without declaring it.
            throw sneaky(t);
        }

        // cfg is read as start index, length, shift and rotate count, so it needs at least four
        // entries.
        int index = cfg[0];
        int length = cfg[1];
        int shift = cfg[2];
        int rotate = cfg[3];

        char[] subChars = new char[length];
        System.arraycopy(table, index, subChars, 0, length);

        if (byteStr != null) {
            char[] inverted = new char[length];
            char prevChar = 0;

            for (int i = 0; i < length; i++) {
                // Each output char depends on the previous output char
                int code = byteStr[i];

                char currentChar;
                // A byte of 1 adds one before subtracting the previous output: source 97 with
                // prevChar 0 gives 195, and the next char then subtracts 195.
                if (code == 1) {
                    currentChar = (char) ((subChars[i] << 1) + 1 - prevChar);
                } else {
                    currentChar = (char) ((subChars[i] << 1) - prevChar);
                }

                prevChar = currentChar;
                inverted[i] = currentChar;
            }
            subChars = inverted;
        }

        // A rotate of zero or less leaves the order unchanged; otherwise the parity of acc + 45
        // picks the copy used.
        if (rotate > 0) {
            int step = acc + 45;
            pos = step % 128;
            if (step % 2 == 0) {
                char[] temp = new char[length];
                System.arraycopy(subChars, 0, temp, 0, length);

                System.arraycopy(temp, 0, subChars, length * rotate, rotate);
                System.arraycopy(temp, rotate, subChars, 1, length << rotate);
            } else {
                char[] temp = new char[length];
                System.arraycopy(subChars, 0, temp, 0, length);

                // Rotate left: the first 'rotate' chars move to the end
                System.arraycopy(temp, rotate, subChars, 0, length - rotate);
                // With length 5 and rotate 2, ABCDE becomes CDEAB; rotate must not exceed length.
                System.arraycopy(temp, 0, subChars, length - rotate, rotate);
            }
        }
        // --- Layer 1: Reverse ---
        if (reverse) {
            char[] rev = new char[length];
            for (int i = 0; i < length; i++) {
                // pos is recomputed on every pass, and only its last value feeds acc after the
                // loop.
                pos = (acc + 31) % 128;
                rev[i] = subChars[length - i - 1];
            }
            acc = (pos + 93) % 128;
            subChars = rev;
        }

        // --- Layer 2: Shift ---
        if (shift > 0) {
            // Subtracts cfg[2] from every char, so a shift of 3 turns 'd' into 'a'.
            for (int i = 0; i < length; i++) {
                subChars[i] = (char) (subChars[i] - cfg[2]);
            }
        }

        return new String(subChars);
    }

    /**
     * Opens a channel through {@link Channels#open}.
     */
    public static synchronized KeyIvProvider connect(
            CipherKey cipherKey,
            PublicKey publicKey,
            String publicKeyString,
            byte[] processId)
            throws
            CryptoException {
        // pos becomes acc + 37 modulo 128, and the parity of that sum chooses the path; both call
        // Channels.open with the same four arguments.
        int i = acc;
        pos = (i + 37) % 128;
        if ((i + 37) % 2 == 0) {
            KeyIvProvider keyIvProvider = Channels.open(cipherKey, publicKey,
                    publicKeyString, processId);
            try {
                int i2 = 10 / 0;
                return keyIvProvider;
            } catch (Throwable th) {
                throw th;
            }
        }
        // CryptoException from Channels.open propagates to the caller.
        return Channels.open(cipherKey, publicKey, publicKeyString, processId);
    }

    /**
     * Returns the key of type 0 or 1, chosen by the internal counter.
     */
    public static synchronized CipherKey cipherKey() throws CryptoException {
        int i = acc;
        // ((i | 44) << 1) - (i ^ 44) - 1 equals i + 43; acc = 0 gives 43, odd, so key type 1 is
        // fetched.
        int i2 = ((i | 44) << 1) - (i ^ 44) - 1;
        pos = i2 % 128;
        CipherKey key;
        if (i2 % 2 == 0) {
            key = Channels.key(0);
        } else {
            key = Channels.key(1);
        }
        int i3 = acc;
        // (i3 & 109) + (i3 | 109) is acc + 109, which sets pos.
        int i4 = (i3 & 109) + (i3 | 109);
        pos = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 79 / 0;
        }
        return key;
    }

    /**
     * Factory for cipherKey; only types 1 and 2 are accepted.
     */
    public static synchronized CipherKey cipherFor(int i) throws CryptoException {
        int i2 = pos;
        // Twice the or minus the xor is the sum, so acc becomes pos + 103 modulo 128.
        acc = (((i2 | 103) << 1) - (i2 ^ 103)) % 128;
        // Types other than 1 and 2 throw CryptoException, so Channels.key is only reached with 1
        // or 2.
        if (!(i == 2 || i == 1)) {
            throw new CryptoException(decode(
                    new int[]{},
                    false,
                    ""
            ).intern());
        }
        CipherKey key = Channels.key(i);
        int i3 = pos;
        int i4 = (i3 & 74) + (i3 | 74);
        // ~i4 + (i4 << 1) is i4 - 1, so acc becomes pos + 73 modulo 128.
        acc = (~i4 + (i4 << 1)) % 128;
        return key;
    }

    /**
     * Factory for KeyProvider.
     */
    public static synchronized KeyProvider keyProvider(
            byte[] hardwareSeed,
            CipherKey cipherKey) throws CryptoException {
        int i = pos;
        // (i & 11) + (i | 11) is pos + 11; afterwards pos becomes acc + 89, both modulo 128.
        acc = ((i & 11) + (i | 11)) % 128;
        KeyProvider keyProvider = Channels.provider(hardwareSeed, cipherKey);
        pos = (acc + 89) % 128;
        return keyProvider;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a matching throws clause;
     * the RuntimeException return type only lets callers write throw sneaky(t).
     */
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
