/*
 * Derives a four-word long seed from two ints and advances it one word at a time. seed packs high
 * and low into word 0 and fills words 1 to 3 by mixing each previous word with its index. update
 * rewrites seed[(state + 3) % 4] and the matching temp word on each call.
 */
package util.codec;

public class SeedGenerator {

    static long[] seed(int high, int low) {
        long[] seed = new long[4];
        // The mask stops sign extension: low = -1 contributes 0xffffffff, not sixty-four set bits.
        seed[0] = high & 0xffffffffL;
        seed[0] = (seed[0] << 32) | (low & 0xffffffffL);

        for (int i = 1; i < 4; i++)
            seed[i] = mix(seed[i - 1], i);
        return seed;
    }

    private static long mix(long previous, int seed) {
        return multiplyAdd(previous, 0x6c078965L, 0x1e, seed);
    }

    private static long multiplyAdd(long previous, long multiplier, int shift, int seed) {
        return multiplier * (previous ^ (previous >> shift)) + seed;
    }

    static void update(long[] seed, long[] temp, int state) {
        long val = seed[state % 4] * 2147483085L;
        val += temp[(state + 2) % 4];
        val = val % 2147483647L;
        int next = (state + 3) % 4;
        temp[next] = seed[next] * 2147483085L;
        temp[next] += temp[(state + 2) % 4];
        temp[next] /= 2147483647L;
        seed[next] = val;
    }
}
