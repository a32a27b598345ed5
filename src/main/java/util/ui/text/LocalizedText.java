/*
 * An AuthException with code 10 whose message template comes from decrypt and is filled with an
 * integer tag and a type name through String.format in the default locale. decrypt takes the int
 * array two ints at a time and runs each pair through a 16-round Feistel network keyed by a copy
 * of keySchedule. CipherState2.permuteKeys rearranges that copy before and after each block. The
 * working halves and the index are statics of CipherState2, so the whole decryption holds its
 * lock.
 */
package util.ui.text;

import android.graphics.Color;

import java.util.Locale;

import util.auth.result.AuthException;
import util.codec.CipherState2;

public class LocalizedText extends AuthException {
    /**
     * decrypt works on a clone of this array, so permuteKeys receives the copy, not this array.
     */
    private static int[] keySchedule = new int[0];

    // Block decryption: 16 Feistel rounds over pairs of ints, each yielding four chars
    private static String decrypt(int[] cipherData, int length) {
        synchronized (CipherState2.lock) {
            char[] temp = new char[4];
            // The buffer holds two chars per input int (4 ints give 8 chars), and only the first
            // length chars are returned.
            char[] result = new char[cipherData.length << 1];
            int[] keys = keySchedule.clone();
            CipherState2.index = 0;
            while (true) {
                int i2 = CipherState2.index;
                if (i2 >= cipherData.length) {
                    return new String(result, 0, length);
                }
                // Splitting each int into its high and low chars and rejoining them gives back the
                // int, which forms one 32-bit half of the block.
                temp[0] = (char) (cipherData[i2] >> 16);
                temp[1] = (char) cipherData[i2];
                temp[2] = (char) (cipherData[i2 + 1] >> 16);
                temp[3] = (char) cipherData[i2 + 1];
                CipherState2.left = (temp[0] << 16) + temp[1];
                CipherState2.right = (temp[2] << 16) + temp[3];
                CipherState2.permuteKeys(keys);
                int i3 = 0;
                // Each round xors left with that round's key, mixes it into right through round,
                // and swaps the halves.
                while (i3 < 16) {
                    CipherState2.left ^= keys[i3];
                    CipherState2.right = CipherState2.round(CipherState2.left) ^ CipherState2.right;
                    int swap = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = swap;
                    i3++;
                }
                // This swap undoes the last round's swap, and keys 16 and 17 then whiten the
                // output, so the schedule needs at least 18 entries.
                int swap = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = swap;
                CipherState2.right ^= keys[16];
                CipherState2.left ^= keys[17];
                temp[0] = (char) (CipherState2.left >>> 16);
                temp[1] = (char) CipherState2.left;
                temp[2] = (char) (CipherState2.right >>> 16);
                temp[3] = (char) CipherState2.right;
                CipherState2.permuteKeys(keys);
                // index advances by two ints per block, so the block that starts at index 2 writes
                // result[4..7].
                result[CipherState2.index << 1] = temp[0];
                result[(CipherState2.index << 1) + 1] = temp[1];
                result[(CipherState2.index << 1) + 2] = temp[2];
                result[(CipherState2.index << 1) + 3] = temp[3];
                CipherState2.index += 2;
            }
        }
    }

    public LocalizedText(int tlvTag, String tlvTypeName) {
        super(10, String.format(Locale.getDefault(), decrypt(new int[0], Color.argb(0, 0, 0, 0) + 58).intern(), Integer.valueOf(tlvTag), tlvTypeName));
    }
}
