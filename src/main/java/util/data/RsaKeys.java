/*
 * Builds a public key from raw modulus and exponent bytes through an RSAPublicKeySpec, and reads
 * the current time from a Calendar. The KeyFactory algorithm and time zone names come from
 * decryptString at run time, and decodeString supplies the names of methods called reflectively on
 * a KeyFactory failure. The static block runs initKeys first because decryptString reads the four
 * mix keys. stateA and stateB are static counters kept modulo 128; calendarTimeMillis and
 * decodeString update them, and only decodeString uses one, stateB's parity, to choose a branch.
 */
package util.data;

import android.view.View;
import android.view.ViewConfiguration;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;
import java.util.TimeZone;

import util.codec.CharCipher;

public final class RsaKeys {
    /**
     * Four 16-bit keys for decryptString's rounds: A and B go into the update of the first char, C
     * and D into the update of the second.
     */
    private static char mixKeyA;
    private static char mixKeyB;
    private static char mixKeyC;
    private static char mixKeyD;

    private static int stateA;
    private static int stateB = 1;
    public static final byte[] emptyBytes;
    public static final int lengthSeed;

    static {
        initKeys();
        emptyBytes = new byte[]{};
        lengthSeed = 89;
        // stateA still holds its default of zero here, so stateB becomes 71.
        stateB = (stateA + 71) % 128;
    }

    private RsaKeys() {
    }

    static void initKeys() {
        mixKeyC = (char) 29637;
        mixKeyD = (char) 18222;
        mixKeyB = (char) 2487;
        mixKeyA = (char) 50935;
    }

    public static PublicKey createPublicKey(byte[] modulus, byte[] exponent) {
        try {
            // BigInteger(byte[]) reads big-endian two's complement, so a modulus whose first byte
            // has its top bit set comes out negative unless a leading zero byte is present.
            BigInteger modulusValue = new BigInteger(modulus);
            BigInteger exponentValue = new BigInteger(exponent);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusValue, exponentValue);

            try {
                // MeasureSpec.getSize(0) is zero, so three chars of the decrypted name are kept.
                return KeyFactory.getInstance(decryptString("", View.MeasureSpec.getSize(0) + 3).intern()).
                        generatePublic(keySpec);
            } catch (Exception e) {
                // These give the arguments (-1, 1, 0): length 10 and start index 3 on
                // decodeString's even branch, or length 126 and start index 31 on the odd branch.
                byte nameSeed = (byte) -1;
                byte nameOffset = (byte) (-nameSeed);
                byte nameStep = (byte) (nameOffset - 1);
                String message;
                try {
                    message = (String) Exception.class.getMethod(decodeString(nameSeed, nameOffset, nameStep), null).invoke(e, null);
                } catch (Throwable th) {
                    // When invoke wraps an error thrown by the called method, the wrapped cause is
                    // rethrown; otherwise the throwable itself is rethrown.
                    Throwable cause = th.getCause();
                    if (cause != null) throw cause;
                    throw th;
                }
                Throwable reason;
                try {
                    // lengthSeed & 46 is 8, so the arguments are (8, 0, 0): length 8 and start
                    // index 12 on the even branch, or length 127 and start index 40 on the odd
                    // one.
                    reason = (Throwable) Exception.class.getMethod(decodeString((byte) (lengthSeed & 46), (byte) 0, (byte) 0), null).invoke(e, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) throw cause;
                    throw th;
                }
                throw new IllegalArgumentException(message, reason);
            }
        } catch (Throwable thrown) {
            // Rethrows anything, the IllegalArgumentException included, unchanged and with no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static long calendarTimeMillis() {
        stateB = (stateA + 9) % 128;
        // The shift yields zero for any fade duration under 65536 ms, so three chars of the zone
        // name are kept.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decryptString("",
                3 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()));
        long timeInMillis = calendar.getTimeInMillis();
        stateA = (stateB + 125) % 128;
        return timeInMillis;
    }

    private static String decryptString(String input, int length) {
        char[] source = (char[]) (input != null ? input.toCharArray() : null);
        // CharCipher.index is shared static state and serves as the loop counter, so the lock
        // stops concurrent callers from moving it under each other.
        synchronized (CharCipher.lock) {
            char[] result = new char[source.length];
            CharCipher.index = 0;
            char[] block = new char[2];
            while (CharCipher.index < source.length) {
                block[0] = source[CharCipher.index];
                // Chars are read in pairs, so the input length must be even.
                block[1] = source[CharCipher.index + 1];
                // sum starts at 58224 and drops by 40503 each round. The char casts wrap each half
                // modulo 65536.
                int sum = 58224;
                int round = 0;
                // 16 rounds of a block decipher over two chars
                while (round < 16) {
                    char second = (char) (block[1] - ((block[0] + sum) ^
                            ((block[0] << 4) + mixKeyC) ^
                            ((block[0] >>> 5) + mixKeyD)));
                    block[1] = second;
                    block[0] = (char) (block[0] - (((block[1] + sum) ^
                            ((block[1] << 4) + mixKeyA)) ^
                            ((block[1] >>> 5) + mixKeyB)));
                    sum -= 40503;
                    round++;
                }
                result[CharCipher.index] = block[0];
                result[CharCipher.index + 1] = block[1];
                CharCipher.index += 2;
            }
            // Only the first length chars are returned, so length must not exceed the input
            // length.
            return new String(result, 0, length);
        }
    }

    private static String decodeString(short seed, byte offset, byte step) {
        // stateB's parity picks one of two parameter sets.
        int parity = stateB + 11;
        stateA = parity % 128;
        int length;
        int delta;
        int startIndex;
        byte[] srcArr;
        byte[] destArr;
        int i;
        if (parity % 2 != 0) {
            length = (2 >> offset) + 125;
            delta = 124 / (5 - step);
            startIndex = seed + 32;
            srcArr = emptyBytes;
            destArr = new byte[length];
            i = 1;
            if (srcArr == null) {
                delta = startIndex + -delta - 9;
            }
        } else {
            length = offset * 2 + 8;
            delta = 103 - step * 3;
            startIndex = seed + 4;
            srcArr = emptyBytes;
            destArr = new byte[length];
            i = 0;
            if (srcArr == null) {
                delta = startIndex + -delta - 9;
            }
        }
        // Each step writes delta, then derives the next value as delta minus the next source byte
        // minus 9. startIndex is bumped before each read, so reading starts one past its initial
        // value.
        while (true) {
            startIndex++;
            destArr[i] = (byte) delta;
            if (++i == length) {
                String s = new String(destArr, 0);
                stateA = (stateB + 69) % 128;
                return s;
            }
            delta = delta + (-srcArr[startIndex]) - 9;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
