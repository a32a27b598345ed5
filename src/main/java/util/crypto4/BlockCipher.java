/*
 * Runs a 16-round Feistel network over a 64-bit block held as four 16-bit chars, using an 18-entry
 * subkey array and the S-box tables of CipherContext.current. Decryption reuses the same loop by
 * reversing the subkeys in place before the rounds and again afterwards.
 */
package util.crypto4;

public class BlockCipher {
    /**
     * Performs Feistel encryption or decryption.
     *
     * @param buff 4-char input block
     * @param key subkeys
     * @param encrypt true=encrypt, false=decrypt
     * @return 2-int output
     */
    public static int[] process(char[] buff, int[] key, boolean encrypt) {
        int l = (buff[0] << 16) + buff[1];
        int r = (buff[2] << 16) + buff[3];
        int rm = 0;
        if (!encrypt)
            reverse(key);
        for (int n=0 ; n<16 ; n++) {
            rm = l ^ key[n];
            l = r ^ feistel(rm);
            r = rm;
        }
        // The halves are swapped back: out[0] becomes r xor key[17] and out[1] becomes l xor
        // key[16].
        rm = l ^ key[16];
        l = r ^ key[17];
        int[] out = new int[2];
        out[0] = l;
        out[1] = rm;
        // The result also overwrites buff in place.
        buff[0] = (char) (l >>> 16);
        buff[1] = (char) (l);
        buff[2] = (char) (rm >>> 16);
        buff[3] = (char) (rm);
        if (!encrypt)
            reverse(key);
        return out;
    }

    public static int feistel(int t) {
        int[][] m = CipherContext.current.sBoxes;

        int x =  m[0][(t >>> 24)] +
                m[1][(t >>> 16) & 0xff];
        int y = x ^ m[2][(t >>> 8) & 0xff];
        return   y + m[3][t & 0xff];
    }

    public static void reverse(int[] a) {
        int tmp;
        for (int n=0 ; n<(a.length/2) ; n++) {
            tmp = a[n];
            a[n] = a[a.length - n - 1];
            a[a.length - n - 1] = tmp;
        }
    }
}
