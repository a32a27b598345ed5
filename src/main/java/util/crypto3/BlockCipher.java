/*
 * Runs a 16-round Feistel network on one 64-bit block held as four 16-bit chars, using 18 subkeys
 * and the substitution tables in CipherTables. transform packs data into halves l and r, applies
 * the rounds and the final keys[16] and keys[17] step, writes the block back into data and also
 * returns it as two ints. Deciphering runs the same rounds over the reversed key array.
 */
package util.crypto3;

public class BlockCipher {

    public static int[] transform(char[] data, int[] keys, boolean encipher) {
        int l = (data[0] << 16) + data[1];
        int r = (data[2] << 16) + data[3];

        // The key array is reversed in place for the call and restored afterwards, so it must not
        // be shared with a concurrent caller.
        if (!encipher)
            reverse(keys);

        for (int i = 0; i < 16; i++) {
            int xor = l ^ keys[i];
            l = r ^ substitute(xor);
            r = xor;
        }

        int xor = l ^ keys[16];
        l = keys[17] ^ r;
        r = xor;

        data[0] = (char) (l >>> 0x10);
        data[1] = (char) (l);
        data[2] = (char) (r >>> 0x10);
        data[3] = (char) (r);

        if (!encipher)
            reverse(keys);

        return new int[]{l, r};
    }

    public static void reverse(int[] keys) {
        for (int i = 0; i < (keys.length / 2); i++) {
            int val = keys[i];
            keys[i] = keys[keys.length - i - 1];
            keys[keys.length - i - 1] = val;
        }
    }

    // round function over the four substitution tables
    public static int substitute(int val) {
        int[][] table = CipherTables.instance.sBoxes;
        // >>> 0x18 is unsigned, so the top-byte index stays in 0..255 without a mask.
        return (table[0][(val >>> 0x18)] + table[1][(val >>> 0x10) & 0xFF] ^
                table[2][(val >>> 0x8) & 0xFF]) + table[3][val & 0xFF];
    }
}
