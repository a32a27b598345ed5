/*
 * Supplies a Configuration whose name is a decoded literal, plus a builder that collects key
 * material and passes it to ConfigurationImpl. The four static counters phase, cursor, state and
 * turn are stepped modulo 128 on every getConfigurationName call. Their parities decide whether
 * that call returns or throws. decrypt uses shared scratch fields in AuthCrypto, so it holds
 * AuthCrypto.lock for the whole decode.
 */
package util.auth9;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import util.config.Configuration;
import util.data.ByteSequence;
import util.cipher.AuthUtils;
import util.cipher.ByteStreamPayload;
import util.internal.impl.config.ConfigurationImpl;
import util.codec.AuthCrypto;

public class Configuration2 implements Configuration {
    /**
     * Shared counters, each kept in 0..127 after every update; phase starts at 1, and the static
     * block then sets state to 0 and cursor to 1.
     */
    private static int phase = 1;
    private static long cipherKey;
    private static int state;
    private static int cursor;
    private static int turn;

    static {
        // cipherKey is set first because decrypt needs it; with phase at 1, i is 18, which is
        // even, so the branch below is skipped.
        initKey();
        state = 0;
        cursor = 1;
        int i = phase + 17;
        turn = i % 128;
        if (i % 2 != 0) {
            int i2 = 97 / 0;
        }
    }

    static void initKey() {
        cipherKey = 8788011015089629364L;
    }

    // Decodes an obfuscated string literal.
    private static String decrypt (String str, int i) {
        char[] cArr;
        if (null != str) {
            cArr = str.toCharArray();
        } else { cArr = null; }
        synchronized (AuthCrypto.lock) {
            // prepare returns a buffer whose first four chars serve as the key for the rest. Each
            // later char is XORed with the key char at index % 4 and with its distance from index
            // 4 times cipherKey, truncated to 16 bits. The four key chars are left out of the
            // result.
            char[] cArr2 = AuthCrypto.prepare(cipherKey, cArr, i);
            AuthCrypto.index = 4;
            while (true) {
                int index = AuthCrypto.index;
                if (index >= cArr2.length) {
                    return new String(cArr2, 4, cArr2.length - 4);
                }
                index -= 4;
                AuthCrypto.offset = index;
                int current = AuthCrypto.index;
                cArr2[current] = (char) (int) (cArr2[current] ^ cArr2[current % 4] ^ AuthCrypto.offset * cipherKey);
                AuthCrypto.index++;
            }
        }
    }

    @Override
    public String getConfigurationName() {
        turn = (phase + 57) % 128;
        int current = cursor;
        // (c ^ 79) + ((c & 79) << 1) equals c + 79, so with cursor 1, state becomes 80.
        state = ((current ^ 79) + ((current & 79) << 1)) % 128;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the selector passed to decrypt is 0.
        String intern = decrypt("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern();
        int i = state + 77;
        cursor = i % 128;
        // Tracing from cursor 1: i is 157 and cursor becomes 29, so the odd branch runs; the
        // literal is returned only if turn + 73 is odd as well.
        if (i % 2 != 0) {
            int i2 = turn + 73;
            phase = i2 % 128;
            if (i2 % 2 != 0) {
                return intern;
            }
        } else {
            phase = (turn + 23) % 128;
        }
        // Every path that misses the return throws a NullPointerException here.
        throw null;
    }

    public static class Builder {
        private List<ByteSequence> keys = null;
        private List<DsaKey> dsaKeys = null;

        /**
         * Replaces any earlier list. Each array is cloned before it is wrapped, so later changes
         * to the caller's arrays do not reach the builder.
         */
        public Builder withKeys(List<byte[]> list) {
            AuthUtils.check(new Object[0]);
            this.keys = new ArrayList<>();
            for (byte[] bArr : list) {
                this.keys.add(new ByteStreamPayload((byte[]) bArr.clone(), true));
            }
            return this;
        }

        /**
         * Passes whichever lists were set; a list that was never set stays null.
         */
        public Configuration2 build() {
            return new ConfigurationImpl(this.keys, this.dsaKeys);
        }

        /**
         * Stores the caller's list itself, not a copy.
         */
        public Builder withDsaKeys(List<DsaKey> list) {
            AuthUtils.check(new Object[0]);
            this.dsaKeys = list;
            return this;
        }
    }
}
