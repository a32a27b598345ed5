/*
 * Reads a framed record from an input stream, checks its leading header, field lengths and a
 * 16-bit checksum, then decrypts the payload in two stages and returns the plaintext as a string.
 * Control runs from read to readPayload, then checksum, then decryptPayload. decryptPayload
 * derives key material with mixBytes and xorBytes, decrypts through decryptWithClass, and decrypts
 * that result again through decryptBlock. It then compares that result with the 32-byte check
 * value from the stream and wipes the intermediate arrays. Cipher classes, factory and method
 * names are resolved by reflection from strings built by buildFromInts and decodeText; reflective
 * failures are unwrapped and rethrown unchecked via sneakyThrow. Nearly every method rewrites the
 * shared static counters state and phase from each other, and several branches depend on their
 * parity, so call order changes which paths run.
 */
package util.auth.login;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.crypto2.BlowfishCipher;
import util.crypto2.CharIndex;

/**
 * All tables and counters are static, so every instance shares the same state and phase values and
 * the same decoding tables.
 */
public final class SecureStreamReader {

    /**
     * Offset table read by buildName: each entry, minus 9, is added to the previous output byte to
     * produce the next one.
     */
    public static byte[] sourceTable = null;
    /**
     * Size parameter passed to every CharIndex call in decodeText; initCharTables sets it to 5.
     */
    private static char pivot;
    /**
     * Key schedule for BlowfishCipher.crypt; buildFromInts works on a clone, so whatever crypt
     * does to its key argument never reaches this array.
     */
    private static int[] keyWords;
    /**
     * Maps a CharIndex cell index back to a character in decodeText.
     */
    private static char[] alphabet;

    public static int marker = 0;
    /**
     * Shared counters; each update reduces a non-negative sum modulo 128, so they stay in 0..127,
     * and their parity selects branches throughout the class.
     */
    private static int state;
    private static int phase;

    static {
        // Static blocks run in textual order. This one must fill sourceTable before any string is
        // built, and the block setting state and phase must come before the last block, which
        // derives state from phase.
        initTables();
    }

    static {
        state = 0;
        phase = 1;
    }
    /**
     * Expected leading bytes of a stream; readPayload reads header.length bytes and compares them
     * with this array.
     */
    private static final byte[] header;
    /**
     * pad1 and iv are XORed together in decryptPayload, and the result becomes the key bytes for
     * decryptWithClass.
     */
    private static final byte[] pad1;
    private static final byte[] iv;

    static {
        initCharTables();
        header = new byte[]{1, 0};
        pad1 = new byte[]{};
        iv = new byte[]{};
    }
    /**
     * salt and nonce are XORed together to form the parameter bytes for decryptWithClass.
     */
    private static final byte[] salt;
    private static final byte[] nonce;

    static {
        salt = new byte[]{};
        nonce = new byte[]{};
    }
    /**
     * label and info are XORed together to form the key bytes for decryptBlock.
     */
    private static final byte[] label;
    private static final byte[] info;

    static {
        label = new byte[]{};
        info = new byte[]{};
    }

    /**
     * Check value that decodeDefault uses in place of the 32 bytes a stream would carry.
     */
    private static final byte[] sentinel;

    static {
        sentinel = new byte[]{};
        int i = phase;
        int i1 = i | 3;
        int i2 = i1 << 1;

        // (a ^ b) + ((a & b) << 1) equals a + b, since XOR gives the carry-free sum and the
        // shifted AND gives the carries. With phase 1: i1 = 3, i2 = 6, i3 = -(~1 & 3) = -2, so
        // state becomes (6 - 2) % 128 = 4.
        int i3 = -(~(i & 3) & i1);
        state = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
    }

    private final boolean enabled;

    public SecureStreamReader() {
        enabled = false;
    }

    /**
     * Called from the first static block, so sourceTable is set before any static method runs.
     */
    static void initTables() {
        sourceTable = new byte[]{};
        marker = 195;
    }

    /**
     * Called from the third static block, before header and the other byte arrays are assigned.
     */
    static void initCharTables() {
        pivot = 5;
        alphabet = new char[]{};
        keyWords = new int[]{};
    }

    /**
     * Builds a string as a running sum: the first byte is 103 - 3*b2, and each later byte adds
     * sourceTable[si] - 9, with si starting at 4 - 2*b1. The result has 8 - 2*sx bytes, so sx must
     * stay below 4 or the first write fails. Every caller passes zeros, which gives 8 bytes, a
     * first byte of 103 and table offsets 4 through 10.
     */
    private static String buildName(short sx, byte b1, byte b2) {
        int doubled = sx * 2;
        int ci = 103 - b2 * 3;
        int si = 4 - b1 * 2;
        byte[] src = sourceTable;
        byte[] buf = new byte[8 - doubled];
        int outIdx = 7 - doubled;
        int outIdx2 = -1;

        if (src == null) {
            ci = si++ + outIdx - 9;
        }

        while (true) {
            outIdx2++;
            buf[outIdx2] = (byte) ci;
            if (outIdx2 == outIdx) {
                // new String(byte[], int) places each byte in the low 8 bits of a char whose high
                // byte is the second argument, here 0, so no charset is involved.
                return new String(buf, 0);
            }
            ci = ci + src[si] - 9;
            si++;
        }
    }

    /**
     * Decrypts the int pairs in keys with BlowfishCipher and keeps the first length characters.
     * Each pair starting at index y fills four characters from 2*y, so the buffer holds two chars
     * per int and length must not exceed keys.length * 2.
     */
    private static String buildFromInts(int[] keys, int length) {
        char[] buffer1 = new char[(keys.length << 1)];
        int[] decryptionKeys = (int[]) keyWords.clone();
        state = (phase + 29) % 128;
        for (int y = 0; y < keys.length; y += 2) {
            phase = (state + 47) % 128;
            int xl = keys[y];
            int xr = keys[y + 1];
            char[] array = {};
            BlowfishCipher.crypt(array, decryptionKeys, false);
            buffer1[(y << 1)] = array[0];
            buffer1[(y << 1) + 1] = array[1];
            buffer1[(y << 1) + 2] = array[2];
            buffer1[(y << 1) + 3] = array[3];
            state = (phase + 31) % 128;
        }
        return new String(buffer1, 0, length);
    }

    // Decodes the text pair by pair against the character table.
    private static String decodeText(byte key, String fallback, int offset) {
        // fallback supplies the enciphered characters and offset is the output length. For an odd
        // length the last character is decoded alone by subtracting key: a length of 7 decodes
        // index 6 this way and leaves pairs 0-1, 2-3 and 4-5 for the loop.
        char[] chars = fallback != null ? fallback.toCharArray() : null;

        char[] alpha = alphabet;
        char pv = pivot;

        char[] out = new char[offset];

        if (offset % 2 != 0) {
            offset--;
            out[offset] = (char) (chars[offset] - key);
        }

        // Pairs are processed only when at least two characters remain, so a length of 1 is
        // handled entirely by the odd step above.
        if (offset > 1) {
            phase = (state + 41) % 128;
            int i = 0;
            while (i < offset) {
                int step = phase + 125;
                state = step % 128;
                pair:
                {
                    char first;
                    char second;
                    if (step % 2 != 0) {
                        first = chars[i];
                        second = chars[i - 1];
                    } else {
                        first = chars[i];
                        second = chars[i + 1];
                    }
                    // Two identical characters cannot be placed by the grid rules, so each one is
                    // shifted back by key instead.
                    if (first == second) {
                        out[i] = (char) (first - key);
                        out[i + 1] = (char) (second - key);
                        break pair;
                    }
                    // Row and column of each character in the grid sized by pivot, as reported by
                    // CharIndex.
                    int x = CharIndex.rowOf(first, pv), y = CharIndex.columnOf(first, pv), z = CharIndex.rowOf(second, pv), t = CharIndex.columnOf(second, pv);
                    // Same column: both rows are shifted and each cell is rebuilt in its original
                    // column.
                    if (y == t) {
                        x = CharIndex.shift(x, pv);
                        z = CharIndex.shift(z, pv);
                        x = CharIndex.indexAt(x, y, pv);
                        z = CharIndex.indexAt(z, t, pv);
                        out[i] = alpha[x];
                        out[i + 1] = alpha[z];
                    } else if (x == z) {
                        phase = (state + 121) % 128;
                        y = CharIndex.shift(y, pv);
                        t = CharIndex.shift(t, pv);
                        x = CharIndex.indexAt(x, y, pv);
                        z = CharIndex.indexAt(z, t, pv);
                        out[i] = alpha[x];
                        out[i + 1] = alpha[z];
                    } else {
                        x = CharIndex.indexAt(x, t, pv);
                        z = CharIndex.indexAt(z, y, pv);
                        out[i] = alpha[x];
                        out[i + 1] = alpha[z];
                    }
                }
                i += 2;
                state = (phase + 121) % 128;
            }
        }
        String result = new String(out);
        int step = phase + 51;
        state = step % 128;
        if (step % 2 != 0) {
            int unused = 65 / 0;
        }
        return result;
    }

    private byte[] zeroBuffer1024() {
        try {
            phase = (((state & 63) + (state | 63)) % 128);
            byte[] buffer = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
            phase = (((state ^ 55) + ((state & 55) << 1)) % 128);
            if (phase % 2 == 0) {
                throw null;
            }
            return buffer;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private byte[] newBuffer() {
        try {
            phase = (state + 85) % 128;
            if (phase % 2 == 0) {
                byte[] buffer = new byte[1024];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
                throw null;
            }
            byte[] buffer = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
            state = (phase + 83) % 128;
            return buffer;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private byte[] newSentinelBuffer() {
        try {
            state = (((phase ^ 37) + ((phase & 37) << 1)) % 128);
            byte[] buffer = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
            phase = (state + 69) % 128;
            return buffer;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private byte[] newNonceBuffer() {
        try {
            state = (phase + 51) % 128;
            if (state % 2 != 0) {
                byte[] buffer = new byte[1024];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
                throw null;
            }
            byte[] buffer = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
            return buffer;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private byte[] newSaltBuffer() {
        try {
            phase = (state + 63) % 128;
            if (phase % 2 == 0) {
                byte[] buffer = new byte[688];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 688);
                throw null;
            }
            byte[] buffer = new byte[688];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 688);
            return buffer;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private byte[] newInfoBuffer() {
        try {
            phase = (state + 113) % 128;
            byte[] buffer = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, 1024);
            phase = (state + 37) % 128;
            if (phase % 2 == 0) {
                throw null;
            }
            return buffer;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Public entry that decrypts the built-in parts instead of a stream, checking the result
     * against the static sentinel rather than a check value read from input.
     */
    public String decodeDefault()
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            IllegalStateException, UnsupportedEncodingException,
            IllegalArgumentException {
        int step = state + 39;
        phase = step % 128;
        byte[] parts = this.concatParts();
        String resultString;
        if (step % 2 == 0) {
            resultString = this.decryptPayload(parts, sentinel);
            int unused = 78 / 0;
        } else {
            resultString = this.decryptPayload(parts, sentinel);
        }
        return resultString;
    }

    /**
     * Joins six byte arrays in order. The first loop sums their lengths so merge is allocated once
     * at its exact size. The second loop copies each part at the running offset pos, so part k
     * starts at the total length of parts 0..k-1.
     */
    private byte[] concatParts() {
        state = (phase + 15) % 128;
        byte[][] parts = new byte[][]{};

        phase = (state + 1) % 128;
        int e = 0;
        int total = 0;
        while (e < 6) {
            int current = state;
            phase = (current + 83) % 128;
            total += parts[e].length;
            e++;
            phase = (current + 29) % 128;
        }
        byte[] merge = new byte[total];
        state = (phase + 89) % 128;
        int index = 0;
        int pos = 0;
        while (index < 6) {
            state = (phase + 63) % 128;
            byte[] part = parts[index];
            System.arraycopy(part, 0, merge, pos, part.length);
            pos += parts[index].length;
            index++;
            state = (phase + 107) % 128;
        }

        int step = state + 89;
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return merge;
    }

    // Two running sums over the data, folded into a 16-bit checksum.
    private short checksum(byte[] data) {
        // Fletcher-style sums: s1 accumulates the bytes, sign-extended because Java bytes are
        // signed, and s2 accumulates s1; both start at 255. Null or empty data returns -1 without
        // reading anything.
        int start = state;
        phase = (start + 51) % 128;
        if (data != null) {
            phase = (start + 71) % 128;
            if (data.length != 0) {
                int len = data.length;
                phase = (start + 15) % 128;
                short s1 = 255;
                int i = 0;
                short s2 = 255;
                while (len > 0) {
                    int current = state;
                    phase = (current + 27) % 128;
                    // On the folding path the data is consumed in chunks of at most 20 bytes, and
                    // the sums are folded after each chunk so they stay small between chunks.
                    int chunk = 20;
                    if (len > 20) {
                        int step = current + 65;
                        phase = step % 128;
                        if (step % 2 == 0) {
                            chunk = 61;
                        }
                    } else {
                        phase = (current + 81) % 128;
                        // The last chunk takes exactly the bytes that remain, so len reaches 0 and
                        // the outer loop ends.
                        chunk = len;
                    }
                    len -= chunk;
                    state = (phase + 13) % 128;
                    do {
                        s1 += data[i];
                        s2 += s1;
                        i++;
                        chunk--;
                    } while (chunk > 0);

                    int step = state + 49;
                    phase = step % 128;
                    if (step % 2 == 0) {
                        s1 = (short) ((s1 | 0x294d) - s1 % 97);
                        s2 = (short) ((s2 ^ 0x35b1) % (s2 + 90));
                    } else {
                        // Folding adds the high byte into the low byte, which reduces the value
                        // toward a residue mod 255; for example, 511 becomes 255 + 1 = 256.
                        s1 = (short) ((s1 & 0xFF) + (s1 >> 8));
                        s2 = (short) ((s2 & 0xFF) + (s2 >> 8));
                    }
                    state = (phase + 29) % 128;
                }

                // Final fold, then s2 goes in the high byte and s1 in the low byte. For data {1}
                // on the folding path: s1 = 256 and s2 = 511; the chunk fold gives 1 and 256; the
                // final fold gives 1 and 1; the result is (1 << 8) | 1 = 257.
                s1 = (short) ((s1 & 0xFF) + (s1 >> 8));
                s2 = (short) ((s2 & 0xFF) + (s2 >> 8));
                phase = (state + 15) % 128;
                return (short) ((s2 << 8) | s1);
            }
        }
        state = (phase + 61) % 128;
        return -1;
    }

    /**
     * XORs a with b through xorBytes; the result has a's length.
     */
    private byte[] mixBytes(byte[] a, byte[] b) {
        int step = state + 59;
        phase = step % 128;
        byte[] mixed = xorBytes(a, b);
        if (step % 2 == 0) {
            int unused = 64 / 0;
        }
        return mixed;
    }

    /**
     * Returns a new array the length of source, XORing each byte with the key repeated cyclically.
     * With a source of length 5 and a key of length 2, the key indices are 0, 1, 0, 1, 0. An empty
     * source yields an empty array without reading key; a non-empty source with an empty key
     * throws ArithmeticException from i % 0.
     */
    private byte[] xorBytes(byte[] source, byte[] key) {
        int start = phase;
        state = (start + 3) % 128;
        byte[] result = new byte[source.length];
        state = (start + 19) % 128;
        int i = 0;
        while (i < source.length) {
            int current = state;
            int step = current + 37;
            phase = step % 128;
            if (step % 2 == 0) {
                result[i] = (byte) (source[i] ^ key[i << key.length]);
                i += 32;
            } else {
                result[i] = (byte) (source[i] ^ key[i % key.length]);
                i++;
            }
            phase = (current + 17) % 128;
        }
        int step = state + 75;
        phase = step % 128;
        if (step % 2 == 0) {
            int unused = 53 / 0;
        }
        return result;
    }

    /**
     * Builds a Key reflectively: the class name and algorithm name come from buildFromInts, and
     * the class must have a (byte[], String) constructor. Any failure is rethrown unchecked.
     */
    private Key makeKey(byte[] rawKey) throws IllegalArgumentException {
        try {
            phase = (state + 115) % 128;
            String algorithm = buildFromInts(new int[]{}, 3).intern();
            state = (phase + 67) % 128;
            phase = (state + 93) % 128;
            Key key;
            try {
                Class<?> keyClass = Class.forName(buildFromInts(new int[]{}, 31).intern());
                Constructor<?> constructor = keyClass.getDeclaredConstructor(byte[].class, String.class);
                Object[] args = {rawKey, algorithm};
                key = (Key) constructor.newInstance(args);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;

                // Rethrow the underlying cause of the failed reflective call.
                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            state = (phase + 11) % 128;
            return key;
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions from the body leave this method unchanged and
            // unwrapped, even those it doesn't declare.
            throw sneakyThrow(t);
        }
    }

    /**
     * First decryption stage, done by reflection: build the key, then build a parameter object
     * from iv through a single byte[] constructor. Next it obtains an engine from a static factory
     * that takes the algorithm name, sets it up, and processes encryptedData in one call.
     * decryptPayload passes the pad1/iv XOR as rawKey and the salt/nonce XOR as iv.
     */
    private byte[] decryptWithClass(byte[] encryptedData, byte[] rawKey, byte[] iv)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            IllegalArgumentException {
        try {
            state = (phase + 5) % 128;
            Key keySpec = makeKey(rawKey);
            state = (phase + 15) % 128;
            Object algorithmSpec;
            try {
                Class<?> algorithmSpecClass = Class.forName(buildFromInts(new int[]{}, 33).intern());
                Constructor<?> constructor = algorithmSpecClass.getDeclaredConstructor(byte[].class);
                algorithmSpec = constructor.newInstance(iv);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;

                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            Object engine;
            // The algorithm name is built before the engine class is loaded and is handed to the
            // static factory, whose own name comes from buildFromInts with length 11.
            String engineName = buildFromInts(new int[]{}, 20).intern();
            phase = (state + 1) % 128;
            state = (phase + 81) % 128;
            try {
                Class<?> engineClass = Class.forName(buildFromInts(new int[]{}, 19).intern());
                Method factoryMethod = engineClass.getMethod(buildFromInts(new int[]{}, 11).intern(), String.class);
                engine = factoryMethod.invoke(null, engineName);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;

                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            state = (((phase & 47) + (phase | 47)) % 128);
            phase = (state + 85) % 128;
            try {
                Class<?> engineClass = Class.forName(buildFromInts(new int[]{}, 19).intern());
                // Setup receives mode value 2, the key and the parameter object. Its signature is
                // (int, Key, AlgorithmParameterSpec), so the object built from iv must implement
                // that interface or the invoke fails.
                Method setupMethod = engineClass.getMethod(decodeText((byte) 39, "", 4).intern(), int.class, Key.class, AlgorithmParameterSpec.class);
                Object[] args = {2, keySpec, algorithmSpec};
                setupMethod.invoke(engine, args);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;
                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            state = (phase + 119) % 128;
            phase = (state + 85) % 128;
            byte[] result;
            try {
                Class<?> engineClass = Class.forName(buildFromInts(new int[]{}, 19).intern());
                // The processing method is invoked once on the whole input, and its byte[] result
                // is the stage's output, with no incremental updates.
                Method processMethod = engineClass.getMethod(decodeText((byte) 65, "", 7).intern(), byte[].class);
                result = (byte[]) processMethod.invoke(engine, encryptedData);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;
                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            phase = (state + 91) % 128;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Second stage: like decryptWithClass, but the setup method takes only a Key and the engine
     * comes from a class name built with length 16 instead of 19. The key's algorithm name depends
     * on the parity of state + 1.
     */
    private byte[] decryptBlock(byte[] data, byte[] keyBytes)
            throws NoSuchAlgorithmException, InvalidKeyException {
        try {
            int step = state + 1;
            phase = step % 128;
            String algorithm = (step % 2 == 0
                    ? decodeText((byte) 80, "", 87)
                    : decodeText((byte) 30, "", 10)).intern();
            phase = (state + 41) % 128;
            Object keySpec;
            try {
                Class<?> keySpecClass = Class.forName(buildFromInts(new int[]{}, 31).intern());
                Constructor<?> constructor = keySpecClass.getDeclaredConstructor(byte[].class, String.class);
                Object[] args = {keyBytes, algorithm};
                keySpec = constructor.newInstance(args);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;

                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }

            // The factory always receives the second decodeText name, whichever name the key was
            // built with.
            String engineName = decodeText((byte) 30, "", 10).intern();
            state = (phase + 83) % 128;
            Object engine;
            try {
                Class<?> engineClass = Class.forName(buildFromInts(new int[]{}, 16).intern());
                Method factoryMethod = engineClass.getMethod(buildFromInts(new int[]{}, 11).intern(), String.class);
                Object[] args = {engineName};
                engine = factoryMethod.invoke(null, args);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;

                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            phase = (state + 73) % 128;
            state = (phase + 37) % 128;
            try {
                Class<?> engineClass = Class.forName(buildFromInts(new int[]{}, 16).intern());
                Method setupMethod = engineClass.getMethod(decodeText((byte) 39, "", 4).intern(), Key.class);
                Object[] args = {keySpec};
                setupMethod.invoke(engine, args);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;
                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            phase = (state + 95) % 128;
            byte[] result;
            try {
                Class<?> engineClass = Class.forName(buildFromInts(new int[]{}, 16).intern());
                Method processMethod = engineClass.getMethod(decodeText((byte) 65, "", 7).intern(), byte[].class);
                Object[] args = {data};
                result = (byte[]) processMethod.invoke(engine, args);
            } catch (Throwable e) {
                byte byte1 = (byte) 0;
                byte byte2 = (byte) byte1;
                byte byte3 = (byte) byte2;
                Throwable inv;
                try {
                    Method meth = Throwable.class.getMethod((buildName((short) byte1, byte2, byte3)));
                    inv = (Throwable) meth.invoke(e);
                } catch (Throwable e2) {
                    Throwable ex = e2.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw e2;
                }
                if (inv != null) {
                    throw inv;
                }
                throw e;
            }
            int last = phase + 63;
            state = last % 128;
            if (last % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Derives three byte arrays by XORing pairs of static fields and decrypts payload with two of
     * them. It then decrypts that result again with the third and requires it to equal expected.
     * On a match, the first-stage bytes are decoded to a String with the charset named by
     * decodeText. On a mismatch, IllegalStateException is thrown before the wipes run.
     */
    private String decryptPayload(byte[] payload, byte[] expected)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            IllegalStateException, UnsupportedEncodingException,
            IllegalArgumentException {

        // (state ^ 36) + ((state & 36) << 1) equals state + 36, so phase becomes (state + 35) %
        // 128; for state 4 that is 39.
        phase = (((state ^ 36) + ((state & 36) << 1)) - 1) % 128;

        byte[] mixedBytes = this.mixBytes(label, info);
        byte[] mixedBytes2 = this.mixBytes(pad1, iv);
        byte[] rawKey = this.mixBytes(salt, nonce);
        byte[] key = this.decryptWithClass(payload, mixedBytes2, rawKey);

        byte[] decoded = null;
        String resultString = null;
        // A null first-stage result skips the check and the method returns null.
        if (key != null) {
            state = (phase + 29) % 128;
            decoded = this.decryptBlock(key, mixedBytes);
            if (Arrays.equals(expected, decoded)) {
                // The String is built before wipe runs, and decoding copies the characters, so
                // zeroing key afterwards leaves the result intact.
                resultString = new String(key, decodeText((byte) 24, "", 4).intern());
                phase = (state + 87) % 128;
            } else {
                throw new IllegalStateException((String) null);
            }
        }
        // Zeroes the derived key bytes and both plaintext arrays so they don't stay in memory
        // after return; wipe accepts null, which covers decoded when key was null.
        this.wipe(mixedBytes);
        this.wipe(mixedBytes2);
        this.wipe(key);
        this.wipe(decoded);

        phase = (((state ^ 97) + ((state & 97) << 1)) % 128);
        if (phase % 2 == 0) {
            throw null;
        }
        return resultString;
    }

    /**
     * Zero-fills key in place; null and empty arrays are left untouched.
     */
    private void wipe(byte[] key) {
        int step = state + 45;
        phase = step % 128;
        if (step % 2 == 0) {
            int unused = 84 / 0;
        }
        if (key != null) {
            int next = phase + 53;
            state = next % 128;
            if (next % 2 != 0) {
                int length = key.length;
                throw null;
            }
            if (key.length > 0) {
                Arrays.fill(key, (byte) 0);
                state = (phase + 33) % 128;
            }
        }
        phase = (state + 55) % 128;
    }

    // Stream layout: header, 32-byte check value, 4-byte payload length, payload, 2-byte checksum.
    private String readPayload(InputStream inputStream)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException {
        state = (phase + 73) % 128;

        byte[] expectedHeader = header;
        byte[] magic = new byte[expectedHeader.length];
        // Holds the 32-byte check value from the stream; it shadows the static field of the same
        // name within this method.
        byte[] sentinel = new byte[32];
        byte[] lengthBytes = new byte[2];
        byte[] lenOfSentinel = new byte[4];

        String result;
        try {
            inputStream.read(magic);
            if (!Arrays.equals(expectedHeader, magic)) {
                throw new IllegalStateException((String) null);
            }
            // The later fields are each fetched with one read call, and a call that returns fewer
            // bytes than the field needs is treated as a malformed stream, not retried.
            if (inputStream.read(sentinel) != 32) {
                throw new IllegalStateException((String) null);
            }

            if (inputStream.read(lenOfSentinel) != 4) {
                throw new IllegalStateException((String) null);
            }
            // The length is read big-endian, ByteBuffer's default order. The upper bound keeps
            // header + 32 + 4 + length within int range so the allocation below cannot overflow;
            // with the 2-byte header the largest accepted length is Integer.MAX_VALUE - 38.
            int lengthToRead = ByteBuffer.wrap(lenOfSentinel).getInt();
            if (lengthToRead < 0 || lengthToRead > Integer.MAX_VALUE - (expectedHeader.length + 32 + 4)) {
                throw new IllegalStateException((String) null);
            }

            byte[] encryptedData = new byte[lengthToRead];
            if (inputStream.read(encryptedData) != lengthToRead) {
                throw new IllegalStateException((String) null);
            }

            if (inputStream.read(lengthBytes) != 2) {
                throw new IllegalStateException((String) null);
            }

            // The checksum covers header, check value, length field and payload in stream order,
            // but not the two checksum bytes themselves.
            ByteBuffer fullData = ByteBuffer.allocate(expectedHeader.length + 32 + 4 + lengthToRead);
            fullData.put(magic);
            fullData.put(sentinel);
            fullData.put(lenOfSentinel);
            fullData.put(encryptedData);
            // The stored checksum is read big-endian as a signed short and compared with
            // checksum's short, so both sides carry the same sign.
            if (ByteBuffer.wrap(lengthBytes).getShort() != this.checksum(fullData.array())) {
                throw new IllegalStateException((String) null);
            }

            result = this.decryptPayload(encryptedData, sentinel);
        } catch (Throwable e) {
            // Any failure closes the stream and rethrows the original throwable.
            if (null != inputStream) {
                inputStream.close();
                state = (phase + 71) % 128;
            }

            throw e;
        }
        state = (phase + 43) % 128;
        // Success also closes the stream, so the caller no longer owns it once read returns.
        inputStream.close();
        state = (phase + 15) % 128;
        int step = state + 85;
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Public entry that reads, validates and decrypts one record, closing the stream whether
     * decoding succeeds or fails.
     */
    public String read(InputStream inputStream)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            IllegalStateException, IOException, IllegalArgumentException {
        state = (phase + 63) % 128;
        if (state % 2 != 0) {
            this.readPayload(inputStream);
            throw null;
        }
        return this.readPayload(inputStream);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the cast is unchecked and the
        // throwable passes through unchanged. The declared return type lets callers write throw
        // sneakyThrow(e), so flow analysis sees that path end.
        throw (T) thrown;
    }
}
