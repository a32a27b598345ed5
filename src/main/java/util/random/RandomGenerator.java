/*
 * Produces random values two ways: nextInt, nextLong and nextBytes ask an AuthLib instance chosen
 * at construction, while nextString draws from a SecureRandom that createRandom obtains through
 * reflection. Class and method names for the reflective calls come from buildString, which sums
 * offsets out of keyBytes, and the algorithm and report names come from transform, which unpacks
 * charTable. The static counters are shared by every instance, updated modulo 128 on each call,
 * and their parity selects branches, so behaviour depends on prior calls across all instances.
 */
package util.random;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import util.codec.CharCodec;
import util.cipher.StringDecoder;
import util.auth.result.AuthException;
import util.auth.result.AuthLib;
import util.auth.result.ErrorReporter;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.errors.AuthDenied;
import util.errors.AuthWrapperException;

public class RandomGenerator {
    /**
     * counter starts at 0 by default; the static initializer overwrites all four fields before
     * first use.
     */
    private static int stateA = 1, stateB, stateC, counter;
    private static char[] charTable;
    /**
     * Offset table read by buildString and indexed directly by createRandom and nextString; it is
     * public and mutable, so any class can replace it.
     */
    public static byte[] keyBytes = null;
    public static int rounds;
    /**
     * Assigned null in the static initializer; the constructor falls back to AuthLib.DEFAULT while
     * it stays null.
     */
    private static AuthLib sharedLib = null;

    /**
     * Fixed at construction; nextInt, nextBytes and nextLong all delegate to it.
     */
    private AuthLib lib;

    static void initChars() { charTable = new char[]{}; }
    /**
     * From counter 0 this sets stateA to 77 and counter to (77 + 63) % 128 = 12.
     */
    static void initBytes() { stateA = (counter + 77) % 128; keyBytes = new byte[]{}; rounds = 12; counter = (stateA + 63) % 128; }

    static {
        initChars();
        initBytes();
        // Continuing from counter 12: i is 65, odd, so stateB becomes 0 and stateC 1; then i1 is
        // 75, odd, so stateA ends as (12 + 101) % 128 = 113.
        int i = counter + 53;
        stateA = i % 128;
        if (i % 2 == 0) {
            stateB = 1;
            stateC = 0;
        } else {
            stateB = 0;
            stateC = 1;
        }
        sharedLib = null;
        int i1 = stateB + 75;
        stateC = i1 % 128;
        if (i1 % 2 == 0) {
            int zero = 4 / 0;
        } else {
            stateA = (counter + 101) % 128;
        }
    }

    public int nextInt() {
        counter = (stateA + 27) % 128;
        int low = stateC & 0x1f;
        int high = stateC | 0x1f;
        // (low ^ high) + ((high & low) << 1) equals stateC + 31, so stateB becomes (stateC + 31) %
        // 128.
        stateB = ((low ^ high) + ((high & low) << 1)) % 128;
        // The returned int comes straight from the library; the counter updates around it do not
        // alter it.
        int m = lib.read();
        int i3 = stateB;
        // i4 reduces to stateB + 55.
        int i4 = (i3 & ~0x37 | ~i3 & 0x37) - ~-(-((i3 & 0x37) << 1)) - 1;
        stateC = i4 % 128;
        if (i4 % 2 != 0) {
            counter = (stateA + 3) % 128;
        }
        return m;
    }

    public byte[] nextBytes(int length) throws AuthException {
        int i1 = (stateA + 93) % 128;
        counter = i1;
        // (c & 0x25) + (c | 0x25) equals stateC + 37.
        int i2 = (stateC & 0x25) + (stateC | 0x25);
        int i3 = i2 % 128;
        stateB = i3;
        if (i2 % 2 != 0) {
            byte[] data = new byte[length];
            throw null;
        }
        // Allocated before any fill: a negative length throws NegativeArraySizeException here, and
        // zero returns an empty array without calling the library.
        byte[] data = new byte[length];
        if (length > 0) {
            i3 += 81;
            stateC = i3 % 128;
            decoding:
            {
                if (i3 % 2 == 0) {
                    int spin = lib.fill(data);
                    try {
                        StringDecoder.check(spin);
                    } catch (AuthCallbackException | AuthCancelledException | AuthDenied e) {
                        break decoding;
                    }
                    throw null;
                }
                i1 += 19;
                stateA = i1 % 128;
                // The library fills data in place and returns a status code that
                // StringDecoder.check turns into an exception.
                int spin = lib.fill(data);
                try {
                    StringDecoder.check(spin);
                } catch (AuthCallbackException | AuthCancelledException | AuthDenied e) {
                    // Callback, cancel and denial errors are rethrown as AuthException keeping
                    // their code and message; any other exception from check propagates as is.
                    throw new AuthException(e.getCode(), e.getMessage());
                }
            }
        } else {
            i1 += 55;
            stateA = i1 % 128;
        }
        stateA = (counter + 55) % 128;
        int i4 = stateB;
        int i5 = i4 | 0x27;
        // (i5 << 1) - (~(b & 0x27) & i5) equals stateB + 39.
        stateC = ((i5 << 1) - (~(i4 & 0x27) & i5)) % 128;
        return data;
    }

    public String nextString(int length) {
        // A length of zero or less skips the loop and returns an empty string; the outer catch
        // lets checked exceptions from reflection escape through sneakyThrow.
        try {
            // A fresh SecureRandom is created on every call, so algorithm lookup failures surface
            // here rather than at construction.
            SecureRandom random = this.createRandom();
            StringBuilder builder = new StringBuilder();
            int state = stateC;
            int i1 = state & 0x29;
            int i2 = state ^ 0x29 | i1;
            // i3 equals stateC + 41.
            int i3 = (i1 & i2) + (i2 | i1);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                stateA = (counter + 9) % 128;
            }
            while (builder.length() < length) {
                int current = stateC;
                int i4 = (current ^ 0x7d | current & 0x7d) << 1;
                int i5 = -(~current & 0x7d | current & ~0x7d);
                // i4 + i5 equals stateC + 125.
                stateB = ((i4 & i5) + (i5 | i4)) % 128;
                stateA = (counter + 53) % 128;
                int value;
                try {
                    // The reflective method takes one int and is called on random with argument
                    // 96; its Integer result becomes value.
                    Object[] args = {96};
                    byte[] key = keyBytes;
                    value = (Integer) Class.forName(buildString((byte) (key[5] + 1), (byte) key[9],
                            (byte) key[29]))
                            .getMethod(buildString((byte) key[27], (byte) -key[41], (byte) key[30]), int.class)
                            .invoke(random, args);
                } catch (Throwable e) {
                    // Reflection wraps the invoked method's exception in
                    // InvocationTargetException, so the cause is rethrown when present to expose
                    // the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i6 = value & 0x20;
                int i7 = (value ^ 0x20 | i6) << 1;
                int i8 = -((value | 0x20) & ~i6);
                // The bit terms sum to value + 32, so value 10 appends char 42, '*'.
                builder.append((char) ((i7 ^ i8) + ((i8 & i7) << 1)));
                counter = (stateA + 81) % 128;
                int i9 = stateB;
                int i10 = i9 & 0x49;
                // Reduces to stateB + 73.
                stateC = (i10 - ~-(-(i9 ^ 0x49 | i10)) - 1) % 128;
            }
            stateA = (counter + 111) % 128;
            String string = builder.toString();
            int i4 = stateB;
            // Reduces to stateB + 47.
            stateC = (((i4 | 0x30) << 1) - (i4 ^ 0x30) - 1) % 128;
            return string;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public SecureRandom createRandom() {
        try {
            int state = stateC;
            // Reduces to stateC + 119.
            stateB = (((state | 0x78) << 1) - (state ^ 0x78) - 1) % 128;
            SecureRandom random;
            try {
                // The algorithm name is unpacked by transform with reversal enabled.
                String algorithm = transform(true, new int[]{}, "").intern();
                try {
                    Object[] args = {algorithm};
                    byte[] key = keyBytes;
                    Class<?> randomClass = Class.forName(buildString((byte) (key[5] + 1), (byte) key[9], (byte) key[29]));
                    byte pieceA = (byte) key[49];
                    byte pieceB = (byte) key[27];
                    // A static factory taking a String is invoked with a null receiver and its
                    // result cast to SecureRandom; a NoSuchAlgorithmException it throws reaches
                    // the catch below because the cause is unwrapped first.
                    random = (SecureRandom) randomClass.getMethod(buildString(pieceA, pieceB, (byte) (pieceB | 0x27)), String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (NoSuchAlgorithmException exception) {
                String message;
                try {
                    Class exceptionClass = NoSuchAlgorithmException.class;
                    byte[] key = keyBytes;
                    // Reads the exception's text through a no-argument reflective call to form the
                    // wrapper message.
                    message = (String) exceptionClass.getMethod(buildString((byte) key[9], (byte) key[27], (byte) key[15]), null)
                            .invoke(exception, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] args = new Object[0];
                // The original exception is kept as the cause, and it is reported before being
                // thrown so the report happens even if a caller swallows it.
                AuthWrapperException wrapped = new AuthWrapperException(exception, message, args);
                ErrorReporter.report(transform(true, new int[]{}, "").intern(), wrapped);
                throw wrapped;
            }
            int current = stateC;
            // Reduces to stateC + 61.
            int i = ((current & ~0x3d | ~current & 0x3d) + ((current & 0x3d) << 1)) % 128;
            stateB = i;
            int i1 = i & 0x57;
            int i2 = (i | 0x57) & ~i1;
            int i3 = -(-(i1 << 1));
            // i4 equals stateB + 87.
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateC = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return random;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Captures sharedLib when set, otherwise AuthLib.DEFAULT; later changes to sharedLib do not
     * affect existing instances.
     */
    public RandomGenerator() { this.lib = sharedLib != null ? sharedLib : AuthLib.DEFAULT; }

    public long nextLong() {
        int i = stateA + 55;
        counter = i % 128;
        if (i % 2 != 0) {
            int state = stateC;
            int i1 = state & 0x29;
            int i2 = -(-(state | 0x29));
            stateB = ((i1 ^ i2) << (i2 & i1)) + 24226;
        } else {
            int state = stateC;
            int i1 = state & 0x55;
            int i2 = -(-(state ^ 0x55 | i1));
            // Reduces to stateC + 85.
            stateB = ((i1 & i2) + (i2 | i1)) % 128;
        }
        // The long is the library's value unchanged.
        long m = lib.readLong();
        int i1 = stateA;
        int i2 = i1 + 109;
        counter = i2 % 128;
        stateC = i2 % 2 != 0 ? stateB % -104 / 13262 : (stateB + 41) % 128;
        i1 += 7;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return m;
    }

    // Builds a string from running sums over the key bytes
    private static String buildString(byte pieceA, byte pieceB, byte pieceC) {
        // Writes bytes forward: the first is charCode, and each next one adds key[++keyIndex] - 3
        // to the previous, until position equals gate. In the odd branch the array has pieceA + 7
        // slots and gate is pieceA + 6, so every slot is written; starting at 100 with key bytes 5
        // and 1 gives 100, 102, 100.
        int i = counter + 77;
        stateA = i % 128;
        int charCode;
        int keyIndex;
        byte[] key;
        byte[] data;
        int gate;
        int position;
        if (i % 2 == 0) {
            charCode = pieceB + 85;
            keyIndex = pieceC + 22;
            key = keyBytes;
            data = new byte[pieceA + 85];
            gate = pieceA + 207;
            position = 1;
            if (key == null) {
                charCode = keyIndex + charCode - 3;
                stateA = (counter + 109) % 128;
            }
        } else {
            charCode = pieceB + 103;
            keyIndex = pieceC + 4;
            key = keyBytes;
            data = new byte[pieceA + 7];
            gate = pieceA + 6;
            position = 0;
            if (key == null) {
                charCode = keyIndex + charCode - 3;
                stateA = (counter + 109) % 128;
            }
        }
        while (true) {
            data[position] = (byte) charCode;
            if (position == gate) {
                // String(byte[], 0) maps each byte to the char with that unsigned value, so bytes
                // become chars 0 to 255.
                return new String(data, 0);
            }
            keyIndex++;
            position++;
            // charCode is an int, so the sum is only truncated when stored as a byte above.
            charCode = charCode + key[keyIndex] - 3;
            stateA = (counter + 109) % 128;
        }
    }

    private static String transform(final boolean flag0, int[] ints, String string) {
        try {
            byte[] input = string != null ? string.getBytes("") : null;
            String sub;
            // CharCodec.index is shared static scratch space, so all decoding steps run under
            // CharCodec.lock.
            synchronized (CharCodec.lock) {
                // ints supplies, in order, the start offset into charTable, the count of chars, a
                // value subtracted from each char, and a rotation amount.
                int initialLength = ints[0], lastNonDecodedIndex = ints[1], finalLength = ints[2], keyLength = ints[3];
                char[] raw = charTable;
                char[] chars = new char[lastNonDecodedIndex];
                System.arraycopy(raw, initialLength, chars, 0, lastNonDecodedIndex);
                if (input != null) {
                    char[] buffer = new char[lastNonDecodedIndex];
                    CharCodec.index = 0;
                    char previous = '\0';
                    while (CharCodec.index < lastNonDecodedIndex) {
                        int index = CharCodec.index;
                        // Each char becomes 2 * char + bit - previous output, where bit is 1 only
                        // when the input byte is 1; from previous 0, 'a' (97) with bit 0 gives
                        // 194.
                        if (input[index] == 1) {
                            buffer[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            buffer[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = buffer[index];
                        CharCodec.index = index + 1;
                    }
                    chars = buffer;
                }
                if (keyLength > 0) {
                    char[] keys = new char[lastNonDecodedIndex];
                    System.arraycopy(chars, 0, keys, 0, lastNonDecodedIndex);
                    int remaining = lastNonDecodedIndex - keyLength;
                    // Rotates left by keyLength: with count 5 and keyLength 2, abcde becomes
                    // cdeab.
                    System.arraycopy(keys, 0, chars, remaining, keyLength);
                    System.arraycopy(keys, keyLength, chars, 0, remaining);
                }
                if (flag0) {
                    char[] keys = new char[lastNonDecodedIndex];
                    for (CharCodec.index = 0; CharCodec.index < lastNonDecodedIndex; CharCodec.index++) {
                        // Reverses the order, so cdeab becomes baedc.
                        keys[CharCodec.index] = chars[(lastNonDecodedIndex - CharCodec.index) - 1];
                    }
                    chars = keys;
                }
                if (finalLength > 0) {
                    for (CharCodec.index = 0; CharCodec.index < lastNonDecodedIndex; CharCodec.index++) {
                        // Subtracts ints[2] from every char; since it is tested above as
                        // finalLength, a zero or negative value leaves the chars unchanged.
                        chars[CharCodec.index] -= ints[2];
                    }
                }
                sub = new String(chars);
            }
            return sub;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at runtime, so the original throwable propagates
        // as is; the RuntimeException return type lets callers write throw sneakyThrow(e) to
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
