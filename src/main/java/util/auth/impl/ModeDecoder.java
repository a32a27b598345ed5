/*
 * Sets the Builder's value mode from a node's value. The value's hashCode picks a case, and within
 * that case, equals checks against decoded strings and the parity of counters set a selector.
 * Selector 0 maps to PROMPT_CONSUMER, 1 to FIXED and 2 to PERCENTAGE; any other value throws
 * InvalidValueException. decode runs a 16-round Feistel-style transform over pairs of ints, using
 * the key table and CipherState2's shared fields under their lock. Four static counters are
 * stepped along the way, mostly by adding a constant written as bit operations and reducing the
 * result mod 128.
 */
package util.auth.impl;

import android.graphics.ImageFormat;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;

import util.codec.CipherState2;
import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.core.error.InvalidValueException;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;
import util.common.ValueMode;

public class ModeDecoder implements AuthHandler {
    /**
     * decode clones this array, so whatever permute does to its argument touches only the copy.
     */
    private static int[] keyTable;
    // Obfuscation counters.
    private static int flowCounter;
    private static int branchCounter;
    private static int stepCounter;
    private static int mixCounter;

    static {
        // flowCounter is still 0 at the end of this block, so mixCounter finishes at 123, and
        // handle recomputes the same value first.
        mixCounter = 1;
        initTable();
        branchCounter = 0;
        stepCounter = 1;
        mixCounter = (flowCounter + 123) % 128;
    }

    static void initTable() {
        keyTable = new int[]{};
    }

    // Decodes an encoded string with a 16-round block cipher keyed by keyTable.
    private static String decode(int[] encoded, int length) {
        String str;
        // CipherState2's index, left and right are shared static fields, so the whole pass holds
        // CipherState2.lock; a concurrent decode would otherwise overwrite them in the middle of a
        // block.
        synchronized (CipherState2.lock) {
            int[] keys = keyTable.clone();
            CipherState2.index = 0;
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so output is twice the length of encoded; the
            // length argument later decides how many of these chars are kept.
            char[] output = new char[(encoded.length << 1)];
            while (CipherState2.index < encoded.length) {
                // Each step reads the ints at index and index + 1, high half first, so encoded is
                // consumed in pairs.
                block[0] = (char) (encoded[CipherState2.index] >> 16);
                block[1] = (char) encoded[CipherState2.index];
                block[2] = (char) (encoded[CipherState2.index + 1] >> 16);
                block[3] = (char) encoded[CipherState2.index + 1];
                // Adding the shifted high char to the low char gives back the same 32 bits as each
                // source int.
                CipherState2.left = (block[0] << 16) + block[1];
                CipherState2.right = (block[2] << 16) + block[3];
                CipherState2.permute(keys);
                // Each round XORs keys[round] into left, XORs mix(left) into right and then swaps
                // the halves, so keys 0 to 15 are each used once.
                for (int round = 0; round < 16; round++) {
                    CipherState2.right = CipherState2.mix(CipherState2.left ^= keys[round]) ^ CipherState2.right;
                    int previousLeft = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = previousLeft;
                }
                // This swap undoes the last round's swap before keys 16 and 17 are XORed into
                // right and left.
                int swappedLeft = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = swappedLeft;
                CipherState2.right ^= keys[16];
                CipherState2.left ^= keys[17];
                int finalRight = CipherState2.right;
                int leftHalf = CipherState2.left;
                block[0] = (char) (leftHalf >>> 16);
                block[1] = (char) leftHalf;
                int rightHalf = CipherState2.right;
                block[2] = (char) (rightHalf >>> 16);
                block[3] = (char) rightHalf;
                CipherState2.permute(keys);
                // index counts ints, so the block read at index 2 goes to output positions 4
                // through 7.
                output[CipherState2.index << 1] = block[0];
                output[(CipherState2.index << 1) + 1] = block[1];
                output[(CipherState2.index << 1) + 2] = block[2];
                output[(CipherState2.index << 1) + 3] = block[3];
                CipherState2.index += 2;
            }
            str = new String(output, 0, length);
        }
        return str;
    }

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) throws InvalidValueException {
        mixCounter = (flowCounter + 123) % 128;
        int seed = stepCounter;
        // flipped is seed ^ 0x41 and carry is 2 * (seed & 0x41), so start is seed + 0x41; with
        // stepCounter 1 this gives 66, which is even, and branchCounter becomes 66.
        int flipped = seed & ~0x41 | ~seed & 0x41;
        int carry = -(-((seed & 0x41) << 1));
        int start = ((flipped | carry) << 1) - (carry ^ flipped);
        branchCounter = start % 128;
        if (start % 2 != 0) {
            configNode.getValue().hashCode();
            throw null;
        }
        String value = configNode.getValue();
        // selected stays -1 unless a case sets it, and -1 ends in the InvalidValueException.
        int selected = -1;
        switch (value.hashCode()) {
            case 1537:
                if (value.equals(decode(new int[]{}, 2 - (Process.myTid() >> 22)).intern())) {
                    // On a match, stepCounter becomes branchCounter + 0x31 and branchCounter then
                    // adds 0x7d: from 66 that gives 115, and then 240 mod 128, which is 112.
                    int current = branchCounter;
                    int low = current & 0x31;
                    int next = (low + (current ^ 0x31 | low)) % 128;
                    stepCounter = next;
                    branchCounter = ((next & ~0x7d | ~next & 0x7d) + ((next & 0x7d) << 1)) % 128;
                    selected = 0;
                }
                break;
            case 1538:
                {
                    int[] encoded = {};
                    // complexToFraction of 0 is 0, so the sign term is 0 and decode is asked for 2
                    // chars.
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (!value.equals(decode(encoded, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 2)
                            .intern())) {
                        // When the value differs, the parity of flowCounter + 37 decides: odd
                        // breaks out with selected still -1, and even goes on to set selected to
                        // 1. With flowCounter 0 the sum is 37, so it breaks.
                        int next = flowCounter + 37;
                        mixCounter = next % 128;
                        if (next % 2 != 0) {
                            break;
                        }
                    }
                    int current = stepCounter;
                    // This adds 9 to stepCounter: current ^ 9, minus ~(2 * (current & 9)), minus
                    // 1.
                    branchCounter = ((current & ~9 | ~current & 9) - ~((current & 9) << 1) - 1) % 128;
                    selected = 1;
                    break;
                }
            case 1539:
                // getBitsPerPixel returns -1 for format 0, ImageFormat.UNKNOWN, so the length
                // argument is 2.
                if (value.equals(decode(new int[]{}, 1 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    int current = stepCounter;
                    // The parity of stepCounter + 105 picks the selector: odd gives 4, which
                    // throws later, and even gives 2. With stepCounter 1 the sum is 106, so 2 is
                    // chosen and flowCounter becomes (123 + 113) mod 128 = 108.
                    int next = current + 105;
                    branchCounter = next % 128;
                    if (next % 2 != 0) {
                        selected = 4;
                    } else {
                        flowCounter = (mixCounter + 113) % 128;
                        selected = 2;
                    }
                    // low + (current ^ 0x53 | low) is current + 0x53, and the result is reduced
                    // into branchCounter.
                    int low = current & 0x53;
                    int high = -(-(current ^ 0x53 | low));
                    branchCounter = ((low ^ high) + ((high & low) << 1)) % 128;
                }
                break;
            default:
                break;
        }
        // Nested tests map selector 0, 1 and 2 to their modes; every other value, including -1 and
        // 4, throws before any mode is set.
        if (selected != 0) {
            if (selected != 1) {
                if (selected != 2) {
                    // getOffsetBefore returns 0 for offset 0, so the message is decoded with
                    // length 47.
                    throw new InvalidValueException(configNode,
                            decode(new int[]{}, TextUtils.getOffsetBefore("", 0) + 47).intern());
                }
                ((Builder) resultSource).setMode(ValueMode.PERCENTAGE);
                int current = stepCounter;
                // Twice (current | 0x14) minus (current ^ 0x14) minus 1 is current + 19.
                branchCounter = (((current | 0x14) << 1) - (current ^ 0x14) - 1) % 128;
            } else {
                ((Builder) resultSource).setMode(ValueMode.FIXED);
                int current = branchCounter;
                int low = current & 0x19;
                int high = -(-(current ^ 0x19 | low));
                // next is current + 0x19; an even next also moves mixCounter to flowCounter + 37.
                int next = (low ^ high) + ((high & low) << 1);
                stepCounter = next % 128;
                if (next % 2 == 0) {
                    mixCounter = (flowCounter + 37) % 128;
                }
            }
        } else {
            ((Builder) resultSource).setMode(ValueMode.PROMPT_CONSUMER);
            int current = mixCounter;
            flowCounter = (current + 53) % 128;
            int step = stepCounter;
            int shifted = (step | 0x67) << 1;
            int negated = -(step ^ 0x67);
            // next is stepCounter + 0x67; with stepCounter 1 it is 104, which is even, so
            // flowCounter keeps mixCounter + 53.
            int next = (shifted ^ negated) + ((negated & shifted) << 1);
            branchCounter = next % 128;
            if (next % 2 != 0) {
                current += 39;
                flowCounter = current % 128;
            }
        }
        // This line overwrites whatever the branches above stored in flowCounter.
        flowCounter = (mixCounter + 7) % 128;
        int last = branchCounter;
        int lastLow = last & 0x5f;
        // stepCounter becomes branchCounter + 0x5f mod 128; for example, 112 + 95 = 207 leaves 79.
        stepCounter = (((last | 0x5f) & ~lastLow) - ~(lastLow << 1) - 1) % 128;
    }
}
