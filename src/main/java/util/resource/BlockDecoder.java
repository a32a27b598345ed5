/*
 * Checks that a config node carries at least one attribute and otherwise raises ValueLabel with a
 * message produced by decode. Decode runs under CipherState2.lock, because it keeps its block
 * index and both block halves in CipherState2's static fields. Relay, set by initKeySchedule from
 * the static initializer, supplies the key schedule; static counters pick the path validate takes.
 */
package util.resource;

import android.graphics.ImageFormat;

import java.util.Locale;
import java.util.Map;

import util.codec.CipherState2;
import util.ui.text.ValueLabel;
import util.auth.tree.ConfigNode;

public class BlockDecoder implements Rule {
    // Branch counters; the parity of each update picks the path taken
    private static int conversionState, modeState, inputState, valueState;
    /**
     * Key schedule for decode, which reads entries 0 to 15 in the rounds and 16 and 17 for the
     * final XOR.
     */
    private static int[] Relay;

    static void initKeySchedule() {
        Relay = new int[]{};
    }

    @Override
    public void validate(ConfigNode node) throws ValueLabel {
        // Equals inputState + 105; with the initial inputState of 1 it is 106, even, so the check
        // goes on. An odd value calls getAttributes once and then throws NullPointerException.
        int next = ((inputState & 105) + (inputState | 105));
        modeState = (next % 128);
        if (next % 2 != 0) {
            node.getAttributes();
            throw null;
        }
        Map<?, ?> attributes = node.getAttributes();
        // A null map and an empty map both fail; only a map with at least one entry passes.
        if (attributes != null && !attributes.isEmpty()) {
            conversionState = (((valueState & 95) + (valueState | 95)) % 128);
            modeState = (((inputState & 51) + (inputState | 51)) % 128);
        } else {
            if (attributes == null) {
                conversionState = (((valueState & 11) + (valueState | 11)) % 128);
            }
            throw new ValueLabel(node,
                String.format(
                    Locale.getDefault(),
                    decode(new int[]{}, 82 - ImageFormat.getBitsPerPixel(0)).intern()));
        }
    }

    static {
        valueState = 1;
        initKeySchedule();
        modeState = 0;
        inputState = 1;
        // Runs after the lines above in textual order: conversionState is still 0, so next is 21,
        // odd, and class setup completes with valueState 21.
        int next = conversionState + 21;
        valueState = (next % 128);
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Treats k as pairs of ints, each pair the left and right halves of one block. Each block goes
     * through 16 Feistel rounds and yields four 16-bit chars. The output is then cut to length
     * chars.
     */
    private static String decode(int[] k, int length) {
        synchronized (CipherState2.lock) {
            char[] inputBuffer = new char[4];
            char[] outputBuffer = new char[k.length << 1];
            // Works on a clone, so Relay itself is never passed to reverseKeySchedule, which is
            // called before and after each block.
            int[] keySchedule = Relay.clone();
            
            // The index is a shared static field, so it is reset under the lock at the start of
            // every run.
            CipherState2.index = 0;
            
            while (CipherState2.index < k.length) {
                // k needs an even length, because each step reads k[index] and k[index + 1] and
                // splits each into high and low chars.
                inputBuffer[0] = (char) (k[CipherState2.index] >> 16);
                inputBuffer[1] = (char) (k[CipherState2.index]);
                inputBuffer[2] = (char) (k[CipherState2.index + 1] >> 16);
                inputBuffer[3] = (char) (k[CipherState2.index + 1]);

                CipherState2.left = (inputBuffer[0] << 16) + inputBuffer[1];
                CipherState2.right = (inputBuffer[2] << 16) + inputBuffer[3];

                CipherState2.reverseKeySchedule(keySchedule);

                // Each round XORs left with one schedule entry, mixes roundFunction(left) into
                // right and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    CipherState2.left ^= keySchedule[round];
                    CipherState2.right = CipherState2.roundFunction(CipherState2.left) ^ CipherState2.right;
                    int temp = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = temp;
                }

                // Undoes the last round's swap before entries 16 and 17 are applied.
                int temp = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = temp;

                CipherState2.right ^= keySchedule[16];
                CipherState2.left ^= keySchedule[17];

                inputBuffer[0] = (char) (CipherState2.left >>> 16);
                inputBuffer[1] = (char) (CipherState2.left);
                inputBuffer[2] = (char) (CipherState2.right >>> 16);
                inputBuffer[3] = (char) (CipherState2.right);

                CipherState2.reverseKeySchedule(keySchedule);

                // index grows by 2 per block, so block n fills chars 2n to 2n+3; the second block
                // (index 2) fills chars 4 to 7.
                outputBuffer[CipherState2.index << 1] = inputBuffer[0];
                outputBuffer[(CipherState2.index << 1) + 1] = inputBuffer[1];
                outputBuffer[(CipherState2.index << 1) + 2] = inputBuffer[2];
                outputBuffer[(CipherState2.index << 1) + 3] = inputBuffer[3];
                
                CipherState2.index += 2;
            }
            return new String(outputBuffer, 0, length);
        }
    }
}
