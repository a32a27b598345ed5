/*
 * Computes a keyed hash: process uses buff as the key for a KeyedHash over DefaultHash, feeds all
 * of okay into it, and returns a digest whose length is the hash's output size. A null or empty
 * key, or null or empty data, raises IllegalArgumentException with a message built by
 * decodeString. decodeString maps codes through a static character table under a shared lock. Each
 * call to process also advances the static stateCounter and stateIndex fields.
 */
package util.codec2;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import util.codec.CipherState3;
import util.lib.security.digest.HashFunction;
import util.lib.security.digests.DefaultHash;
import util.lib.security.keys.ByteKey;
import util.lib.security.mac.KeyedHash;

public final class Hasher {

    private static int stateCounter = 0;
    private static int xorKey = 163;
    private static boolean preferChars = true;
    private static int stateIndex = 1;
    private static boolean preferBytes = true;
    private static char[] charTable = new char[0];

    // Rebuilds a string from the character table, reading the input from its end.
    private static String decodeString(String encoded, int[] codes, String text, int offset) {
        // Of the three branches, only one runs per call: bytes when preferBytes is set, else chars
        // when preferChars is set, else the int codes.
        try {
            char[] chars = text != null ? text.toCharArray() : null;
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            // The loop counters live in the static fields CipherState3.length and
            // CipherState3.index, so the lock keeps concurrent callers from overwriting each
            // other's positions.
            synchronized (CipherState3.lock) {
                char[] table = charTable;
                char[] lookup = table;
                int key = xorKey;
                int mask = key;
                String result = "";

                if (preferBytes) {
                    CipherState3.length = bytes.length;
                    char[] decoded = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        // Input is read from the end, so the output is reversed. With length 3,
                        // position 0 reads bytes[2] and position 2 reads bytes[0]. Each value plus
                        // offset indexes the table, and the mask is subtracted from the entry
                        // found there.
                        decoded[CipherState3.index] = (char) (lookup[offset + bytes[(-CipherState3.index + CipherState3.length) - 1]] - mask);
                        ++CipherState3.index;
                    }
                    result = new String(decoded);
                } else if (preferChars) {
                    CipherState3.length = chars.length;
                    char[] decoded = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        // Here offset is subtracted from the code before the lookup, unlike the
                        // byte branch, where it is added.
                        decoded[CipherState3.index] = (char) (lookup[chars[(-CipherState3.index + CipherState3.length) - 1] - offset] - mask);
                        ++CipherState3.index;
                    }
                    result = new String(decoded);
                } else {
                    CipherState3.length = codes.length;
                    char[] decoded = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        decoded[CipherState3.index] = (char) (lookup[codes[(-CipherState3.index + CipherState3.length) - 1] - offset] - mask);
                        ++CipherState3.index;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        } catch (Throwable t) {
            // Any failure, including a checked one from the charset lookup, leaves through rethrow
            // without being wrapped.
            throw rethrow(t);
        }
    }

    public static byte[] process(byte[] buff, byte[] okay) {
        // The counters are stepped modulo 128, so both stay within 0 to 127.
        int ex = (stateCounter + 87) % 128;
        stateIndex = ex;
        int step = ex;
        // The key must be present; a null key is rejected before any hashing starts.
        if (buff == null) {
            throw new IllegalArgumentException(decodeString("", (int[]) null, (String) null, 127 + (ViewConfiguration.getTouchSlop() >> 8)).intern());
        }
        step += 63;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            int poo = buff.length;
            int mu = 80 / 0;
            if (poo == 0) {
                throw new IllegalArgumentException(decodeString("", (int[]) null, (String) null, 127 + (ViewConfiguration.getTouchSlop() >> 8)).intern());
            }
        } else if (buff.length == 0) {
            throw new IllegalArgumentException(decodeString("", (int[]) null, (String) null, 127 + (ViewConfiguration.getTouchSlop() >> 8)).intern());
        }
        step = stateIndex + 67;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // The data to hash must be non-null and non-empty, and is checked only after the key
        // checks.
        if (okay == null || okay.length == 0) {
            throw new IllegalArgumentException(decodeString("", (int[]) null, (String) null, TextUtils.indexOf("", '0') + 128).intern());
        }
        HashFunction hash = new DefaultHash();
        KeyedHash keyedHash = new KeyedHash(hash);
        // The whole of buff, from offset 0 to its length, becomes the key.
        ByteKey tk = new ByteKey(buff, 0, buff.length);
        keyedHash.init(tk);
        keyedHash.update(okay, 0, okay.length);
        // The output array is sized from the hash rather than fixed, so a different HashFunction
        // changes the returned length.
        byte[] sky = new byte[hash.outputSize()];
        // finish writes the digest into sky starting at index 0.
        keyedHash.finish(sky, 0);
        return sky;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure of T lets any throwable pass through without being declared.
        throw (T) thrown;
    }
}
