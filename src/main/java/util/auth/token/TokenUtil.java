/*
 * Sets up the native layer in two calls. scramble runs LibraryLoader's prepare, discarding
 * anything it throws, and then initializes NativeBridge. process prepares the loader again and
 * passes NativeBridge.configure a string rebuilt by decodeString. decodeString reads relative
 * character steps from byteTable, or from shortTable when byteTable is null, and combines them
 * with the key, offsetBase and baseIndex values that initTables sets in the static initializer.
 * Static counters choose the branch each call takes and are shared without locking.
 */
package util.auth.token;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;

import util.app.auth.loader.LibraryLoader;
import util.app.auth.natives.NativeBridge;
import util.codec.CipherState;

public final class TokenUtil {

    private static int stateA = 1;
    private static int stateB = 0;
    private static int stateC = 1;
    private static int stateD = (stateA + 87) % 128;
    private static int offsetBase;
    private static int baseIndex;
    /**
     * key, offsetBase and baseIndex are fixed by initTables and combined with each call's
     * arguments in decodeString.
     */
    private static int key;
    /**
     * Read only when byteTable is null; initTables never assigns it.
     */
    private static short[] shortTable;
    private static byte[] byteTable;

    static {
        // The tables must be filled before any decodeString call, so they are set up in the static
        // initializer.
        initTables();
        if ((stateA + 87) % 2 != 0) {
            throw null;
        }
    }

    static void initTables() {
        byteTable = new byte[]{};
        key = 70;
        offsetBase = 214254736;
        baseIndex = -1180516281;
    }

    public static void scramble() {
        stateA = (stateD + 93) % 128;
        stateC = (stateB + 107) % 128;

        // Any failure from LibraryLoader.prepare is caught and discarded, so
        // NativeBridge.initialize runs regardless.
        try {
            if (stateC % 2 == 0) {
                LibraryLoader.instance.prepare();
                throw null;
            }
            LibraryLoader.instance.prepare();
        } catch (Throwable t) {
        }

        NativeBridge.initialize();

        int sum = stateD + 39;
        stateA = sum % 128;
        if (sum % 2 == 0) {
            int shift = (stateC | 100) % 1;
            int rotate = shift >>> (stateC & 100);
            stateB = rotate >> 446;
            if (rotate >> 5 != 0) {
                stateA = (stateD + 79) % 128;
                throw null;
            }
        } else {
            int shift = (stateC | 57) << 1;
            int rotate = shift - (stateC ^ 57);
            stateB = rotate % 128;
            if (rotate % 2 != 0) {
                stateA = (stateD + 79) % 128;
                throw null;
            }
        }
        stateD = (stateA + 27) % 128;
        if (stateD % 2 != 0) {
            int constF = 65 / 0;
        }

    }

    public static void process() throws IOException {
        int sum = stateA + 113;
        stateD = sum % 128;
        boolean failed;
        if (sum % 2 != 0) {
            int shiftCount = (stateC & 50) + 1;
            int rotate = -(stateC | 50);
            shiftCount = ((shiftCount | rotate) % 1) / (rotate ^ shiftCount);
            stateB = shiftCount >> 18121;
            failed = shiftCount >>> 3 != 0;
        } else {
            int constA = stateC;
            int iterations = (constA | 15) << 1;
            int rotate = -(constA ^ 15);
            rotate = iterations + rotate;
            stateB = rotate % 128;
            failed = rotate % 2 != 0;
        }
        // When the counter branch leaves failed false, process prepares the loader, configures
        // NativeBridge with a decoded string and returns.
        if (!failed) {
            stateD = (stateA + 41) % 128;
            LibraryLoader.instance.prepare();
            String decoded = decodeString(-214254652 - TextUtils.getCapsMode("", 0, 0),
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1180516281,
                    (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (short) (TextUtils.lastIndexOf("", '0') - 54),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) - 65);
            NativeBridge.configure(decoded.intern());
            stateC = (stateB + 5) % 128;
            if (stateC % 2 == 0) {
                stateA = (stateD + 99) % 128;
                if ((stateD + 99) % 2 != 0) {
                    throw null;
                }
            } else {
                stateA = (stateD + 85) % 128;
            }
            return;
        }
        // The other path builds its decodeString arguments from different framework calls and
        // configures NativeBridge the same way.
        LibraryLoader.instance.prepare();
        int constA = (ViewConfiguration.getEdgeSlop() >> 16) - 214254652;
        int baseOffset = 1180516281 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        byte channel = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        short tag = (short) (-55 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
        int decode = KeyEvent.getDeadChar(0, 0) - 65;

        String value = decodeString(constA, baseOffset, channel, tag, decode);
        value = value.intern();
        NativeBridge.configure(value);
        throw null;
    }

    // Rebuilds a string from the encoded tables, each character relative to the previous one.
    private static String decodeString(int constant, int baseOffset, byte channel, short tag, int decode) {
        StringBuilder builder;

        // The work runs under CipherState.lock because index, current, previous and count are
        // shared statics that the loop reads and writes.
        synchronized (CipherState.lock) {
            builder = new StringBuilder();
            // The char count is key plus decode. When that sum is exactly -1, the count is read
            // instead from the table at baseIndex + baseOffset, adjusted by key, and defaultChar
            // becomes 1.
            int offset = key + decode;
            int defaultChar = offset == -1 ? 1 : 0;

            if (defaultChar != 0) {
                if (byteTable != null) {
                    offset = (byte) (byteTable[baseIndex + baseOffset] + key);
                } else {
                    offset = (short) (shortTable[baseIndex + baseOffset] + key);
                }
            }

            // A count of zero or less gives an empty string.
            if (offset > 0) {
                // Reading starts at baseOffset + count - 2 + baseIndex + defaultChar and moves
                // back one table entry per char.
                CipherState.index = baseOffset + offset - 2 + baseIndex + defaultChar;
                // The first char comes directly from constant + offsetBase. Each later char is the
                // previous char plus the narrowed sum of table element and tag, XORed with
                // channel. For example, previous 97, element 3, tag 0 and channel 0 give 100.
                CipherState.current = (char) (constant + offsetBase);
                builder.append(CipherState.current);
                CipherState.previous = CipherState.current;
                CipherState.count = 1;

                // The loop stops when count reaches the computed length, so it reads count - 1
                // table entries.
                while (CipherState.count < offset) {
                    if (byteTable != null) {
                        byte element = byteTable[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((byte) (element + tag) ^ channel));
                    } else {
                        short element = shortTable[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((short) (element + tag) ^ channel));
                    }

                    builder.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                    CipherState.count++;
                }
            }
        }

        return builder.toString();
    }
}
