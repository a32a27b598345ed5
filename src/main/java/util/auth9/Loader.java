/*
 * load registers the given Options with AuthUtils under a decoded name and returns a Loader; the
 * constructor ignores the options. getFactory builds a new ParserFactory through createFactory on
 * each call. decode runs a keystream over two four-char states seeded from its arguments. It holds
 * CipherScratch.lock because it writes shared scratch fields. The static counters phase and turn
 * are stepped modulo 128 along the way.
 */
package util.auth9;

import android.graphics.Color;

import util.cipher.AuthUtils;
import util.codec.CipherScratch;

public class Loader {
    private static int phase;
    private static int turn = 1;

    private static int keyMask;
    private static long keyPart;

    // Decodes an obfuscated string literal.
    private static String decode(String str, String str2, int i6, char c, String str3) {
        char[] cArr;
        if (null != str3) {
            cArr = str3.toCharArray();
        } else { cArr = null; }
        char[] cArr2 = null != str2 ? str2.toCharArray() : null;
        // str2 and str3 need at least four chars each, since indexes 0 to 3 are read, and all
        // three strings must be non-null or a clone or length call fails. Cloning leaves the
        // caller's arrays unchanged.
        char[] data = null != str ? str.toCharArray() : null;
        synchronized (CipherScratch.lock) {
            char[] cArr3 = (char[]) cArr2.clone();
            char[] cArr5 = (char[]) cArr.clone();
            cArr3[0] = (char) (c ^ cArr3[0]);
            cArr5[2] += (char) i6;
            int length = data.length;
            char[] cArr4 = new char[length];
            CipherScratch.index = 0;
            while (true) {
                int i7 = CipherScratch.index;
                if (i7 >= length) {
                    return new String(cArr4);
                }
                // For position i, the state char at i % 4 times 32718, plus the carry at (i + 2) %
                // 4, gives the new value modulo 65535. The carry and state at (i + 3) % 4 are then
                // replaced. The output char is that value XORed with the input char and the static
                // key values.
                int next = (i7 + 2) % 4;
                int last = (i7 + 3) % 4;
                int product = cArr3[i7 % 4] * 32718;
                char carry = cArr5[next];
                char value = (char) ((product + carry) % 65535);
                CipherScratch.current = value;
                cArr5[last] = (char) ((cArr3[last] * 32718 + carry) / 65535);
                cArr3[last] = value;
                int position = CipherScratch.index;
                cArr4[position] = (char) (int) (value ^ data[position] ^ keyPart ^ keyMask ^ keyChar);
                CipherScratch.index = position + 1;
            }
        }
    }

    public static Loader load(Options options) {
        // Color.argb(0, 0, 0, 0) is 0, so c is 0. Thread priorities lie in -20..19, so priority +
        // 20 is below 64 and the shift yields 0.
        AuthUtils.register(options, decode("", "", 1121021356 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) Color.argb(0, 0, 0, 0), "").intern());
        Loader loader = new Loader(options);
        turn = (phase + 79) % 128;
        return loader;
    }

    private Loader(Options options) {
    }

    private ParserFactory createFactory() {
        ParserFactory factory = new ParserFactory();
        phase = (turn + 49) % 128;
        return factory;
    }

    /**
     * Static fields are initialized when the class loads, before load can run, so keyChar is set
     * even though it is declared after decode.
     */
    private static char keyChar = '\u560e';

    /**
     * Returns a new factory on every call; a parser itself comes from the static
     * ParserFactory.create.
     */
    public ParserFactory getFactory() {
        phase = (turn + 85) % 128;
        ParserFactory factory = createFactory();
        turn = (phase + 1) % 128;
        return factory;
    }
}
