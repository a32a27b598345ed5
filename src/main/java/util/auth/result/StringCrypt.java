/*
 * Drives a native bridge: prepare initializes AuthLib.DEFAULT and then loads a native library,
 * fetchBytes reads a byte array from it, and release initializes again, ignores any failure and
 * unloads it. Each name passed to the bridge is produced at call time by decode, from a key byte
 * and a length computed from platform calls. The four static state fields are shared by all
 * methods; each call advances them modulo 128 and their parity picks which branch runs, so
 * behaviour depends on the order of earlier calls.
 */
package util.auth.result;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;

import util.codec.CodecState;
import util.auth.core.bridge.NativeBridge;
import util.errors.AuthCancelledException;

public final class StringCrypt {
    /**
     * Substitution grid that decode reads as rows of width mask, with cell (x, y) at index x *
     * mask + y.
     */
    private static char[] keyTable;
    private static char mask;
    /**
     * Step counters updated modulo 128 and tested for parity; these initial values seed the static
     * initializer below.
     */
    private static int stateA = 0, stateB = 0, stateC = 1, stateD = 1;

    static {
        // Runs first so keyTable and mask are set before any method of this class can call decode.
        initTable();
        // With stateA at 0, i is 39, so stateD becomes 39 and the odd branch is taken.
        int i = stateA + 39;
        stateD = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static void prepare() throws IOException {
        int i = stateA + 35;
        stateD = i % 128;
        int next;
        if (i % 2 == 0) {
            next = (stateB ^ 3) - (stateB & 3) + 18431;
        } else {
            // (b ^ 0x51) + ((b & 0x51) << 1) equals b + 81, so stateC becomes (stateB + 81) % 128;
            // stateB 50 gives 3.
            next = ((stateB ^ 0x51) + ((stateB & 0x51) << 1)) % 128;
        }
        stateC = next;
        // Initialization comes before the native load; if init throws, the load is not reached and
        // the exception leaves prepare.
        AuthLib.DEFAULT.init();
        // View.resolveSize(0, 0) returns 0 for an unspecified measure spec, so the requested
        // length here is 5.
        NativeBridge.load(decode((byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 102),
                "", 5 - View.resolveSize(0, 0)).intern());
        int low = stateB & 0x1f;
        int high = (stateB | 0x1f) & ~low;
        int shifted = low << 1;
        // low is stateB's low five bits and high is stateB ^ 0x1f, so sum equals stateB + 31;
        // stateB 10 gives 41, which is odd.
        int sum = (high & shifted) + (high | shifted);
        stateC = sum % 128;
        if (sum % 2 != 0) {
            stateD = (stateA + 67) % 128;
        }
        stateD = (stateA + 3) % 128;
    }

    // Decodes a string by substituting character pairs through the key table, then XOR-ing every character
    private static String decode(byte key, String data, int length) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        // CodecState fields are static scratch space, so the whole decode holds CodecState.lock to
        // keep other users from changing index and the coordinates mid-loop.
        synchronized (CodecState.lock) {
            char[] key2 = keyTable;
            char keyWidth = mask;
            char[] resultChars = new char[length];
            int pairLength;
            // An odd length leaves the last character unpaired; it only has key subtracted before
            // the final XOR.
            if (length % 2 != 0) {
                pairLength = length - 1;
                resultChars[pairLength] = (char) (dataChars[pairLength] - key);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                CodecState.index = 0;
                while (CodecState.index < pairLength) {
                    CodecState.char1 = dataChars[CodecState.index];
                    CodecState.char2 = dataChars[CodecState.index + 1];
                    // Equal characters bypass the grid and just have key subtracted.
                    if (CodecState.char1 == CodecState.char2) {
                        resultChars[CodecState.index] = (char) (CodecState.char1 - key);
                        resultChars[CodecState.index + 1] = (char) (CodecState.char2 - key);
                    } else {
                        // Each character splits into a row char / mask and a column char % mask;
                        // with mask 3, char 7 gives row 2, column 1.
                        CodecState.x1 = CodecState.char1 / keyWidth;
                        CodecState.y1 = CodecState.char1 % keyWidth;
                        CodecState.x2 = CodecState.char2 / keyWidth;
                        CodecState.y2 = CodecState.char2 % keyWidth;
                        if (CodecState.y1 == CodecState.y2) {
                            // A shared column moves both rows back one, wrapping: row 0 becomes
                            // mask - 1, so 2 when mask is 3.
                            CodecState.x1 = (CodecState.x1 + keyWidth - 1) % keyWidth;
                            CodecState.x2 = (CodecState.x2 + keyWidth - 1) % keyWidth;
                            resultChars[CodecState.index] = key2[CodecState.x1 * keyWidth + CodecState.y1];
                            resultChars[CodecState.index + 1] = key2[CodecState.x2 * keyWidth + CodecState.y2];
                        } else if (CodecState.x1 == CodecState.x2) {
                            // A shared row moves both columns back one, with the same wrap-around.
                            CodecState.y1 = (CodecState.y1 + keyWidth - 1) % keyWidth;
                            CodecState.y2 = (CodecState.y2 + keyWidth - 1) % keyWidth;
                            resultChars[CodecState.index] = key2[CodecState.x1 * keyWidth + CodecState.y1];
                            resultChars[CodecState.index + 1] = key2[CodecState.x2 * keyWidth + CodecState.y2];
                        } else {
                            // Neither row nor column shared: each character takes the other's
                            // column in its own row.
                            resultChars[CodecState.index] = key2[CodecState.x1 * keyWidth + CodecState.y2];
                            resultChars[CodecState.index + 1] = key2[CodecState.x2 * keyWidth + CodecState.y1];
                        }
                    }
                    CodecState.index += 2;
                }
            }
            // The XOR covers every position, including the unpaired last one and pairs of equal
            // characters.
            for (int i = 0; i < length; i++) {
                resultChars[i] ^= 0x359a;
            }
            result = new String(resultChars);
        }
        return result;
    }

    /**
     * Sets the grid consumed by decode: an empty table and width 3.
     */
    static void initTable() { keyTable = new char[]{}; mask = 3; }

    public static byte[] fetchBytes() throws AuthCancelledException, AuthException {
        int i = (stateD + 49) % 128;
        stateA = i;
        int i1 = stateC + 50;
        // ~i1 + (i1 << 1) equals i1 - 1, so stateB becomes (stateC + 49) % 128.
        int i2 = ~i1 + (i1 << 1);
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            // convertQuartSecToDecDegrees(0) returns 0.0, so both sign tests yield 0 and the call
            // uses key 102 and length 5.
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            double degrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            NativeBridge.readBytes(decode((byte) (102
                    - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                    "",
                    5 - (degrees2 > 0.0 ? 1 : degrees2 == 0.0 ? 0 : -1))
                    .intern());
            throw null;
        }
        i += 37;
        stateD = i % 128;
        // resolveOpacity(0, 0) returns 0 because both opacities match, giving key 102.
        byte key = (byte) (Drawable.resolveOpacity(0, 0) + 102);
        long threadTime = SystemClock.currentThreadTimeMillis();
        // A non-negative thread time makes the sign term 1, so the length is 5.
        byte[] m = NativeBridge.readBytes(decode(key, "",
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 4).intern());
        int i3 = stateC;
        int i4 = i3 & 3;
        // i5 equals stateC + 3 written with bit operations.
        int i5 = ((i3 | 3) & ~i4) - ~(i4 << 1) - 1;
        stateB = i5 % 128;
        if (i5 % 2 != 0) {
            stateA = (stateD + 91) % 128;
        }
        return m;
    }

    public static void release() {
        int i = (stateD + 65) % 128;
        stateA = i;
        int i1 = stateB + 33;
        stateC = i1 % 128;
        boolean cc = false;
        if (i1 % 2 == 0) {
            i += 19;
            stateD = i % 128;
            cc = i % 2 != 0;
        }
        // Anything thrown in this block is discarded, so NativeBridge.unload runs even if
        // initialization fails.
        try {
            AuthLib.DEFAULT.init();
            if (cc) {
                int zero = 9 / 0;
            }
        } catch (Throwable e) {
            // initialization failures are ignored here
        }
        NativeBridge.unload();
        int i2 = stateA + 73;
        int i3 = i2 % 128;
        stateD = i3;
        stateC = i2 % 2 == 0 ? stateB + 93 >>> 3955 : (stateB + 91) % 128;
        i3 += 5;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }
}
