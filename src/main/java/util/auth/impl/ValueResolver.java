/*
 * Turns a config node with children into GuiTemplateData. The node's name, cast to byte, becomes
 * the index id, and each child becomes a PrimitiveDataObject built from its byte-cast name and its
 * value. A node without a children map raises InvalidValueException with a decoded message, and a
 * node whose children lack the ErrorCode.REQUIRED key raises MissingKeyException. decode is a
 * 16-round two-char transform keyed by four static chars and run on CharCipher's shared fields
 * under their lock. Static counters are advanced throughout, mostly by adding a constant written
 * as bit operations and reducing the result mod 128.
 */
package util.auth.impl;

import android.view.KeyEvent;

import java.util.Iterator;
import java.util.Map;

import util.codec.CharCipher;
import util.auth.result.AuthException;
import util.dataset.DataObjectIndex;
import util.dataset.GuiTemplateData;
import util.dataset.PrimitiveDataObject;
import util.auth.core.error.InvalidValueException;
import util.ui.text.MissingKeyException;
import util.auth.core.spec.ErrorCode;
import util.auth.tree.ConfigNode;

public class ValueResolver {
    /**
     * key0 to key3 are set by initKeys in the static initializer before decode can run.
     */
    private static char key3;
    private static char key0;
    private static char key1;
    // Obfuscation counters.
    private static int mixCounter = 1;
    private static char key2;
    private static int stepCounter;
    private static int branchCounter;
    private static int flowCounter;

    static {
        // Counters start at mixCounter 1, stepCounter 0 and branchCounter 1, so flowCounter begins
        // at 82.
        initKeys();
        stepCounter = 0;
        branchCounter = 1;
        flowCounter = (mixCounter + 81) % 128;
    }

    static void initKeys() {
        key0 = '\u643c';
        key1 = '\uc4e6';
        key3 = '\u78cc';
        key2 = '\u5358';
    }

    // Decodes an encoded string two chars at a time with a 16-round TEA-style cipher.
    private static String decode(String encoded, int length) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CharCipher.index is shared static state, so the whole pass holds CharCipher.lock to keep
        // concurrent decodes from moving it.
        synchronized (CharCipher.lock) {
            char[] output = new char[chars.length];
            CharCipher.index = 0;
            char[] block = new char[2];
            while (true) {
                // Each step reads the chars at index and index + 1 as one block and writes the
                // result to the same two output positions.
                int index = CharCipher.index;
                if (index >= chars.length) {
                    return new String(output, 0, length);
                }
                block[0] = chars[index];
                index++;
                block[1] = chars[index];
                // sum starts at 58224 and drops by 40503 each round, 648048 in all over 16 rounds;
                // the char casts keep each half to 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    // block[1] is reduced using block[0], sum, key0 and key1, then block[0] is
                    // reduced using the new block[1], key2 and key3.
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + key0 ^ (first >>> 5) + key1));
                    block[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + key2;
                    block[0] = (char) (first - ((newSecond >>> 5) + key3 ^ mixed));
                    sum -= 40503;
                }
                int position = CharCipher.index;
                output[position] = block[0];
                output[position + 1] = block[1];
                CharCipher.index = position + 2;
            }
        }
    }

    public static GuiTemplateData resolve(ConfigNode configNode) throws AuthException {
        // With flowCounter at 82, mixCounter becomes 169 mod 128, which is 41.
        mixCounter = (flowCounter + 87) % 128;
        int seed = stepCounter;
        int seedLow = seed & 0x15;
        // This equals stepCounter + 0x15, as twice (seed | 0x15) minus (seed ^ 0x15); with
        // stepCounter 0, branchCounter becomes 21.
        branchCounter = (((seed ^ 0x15 | seedLow) << 1) - ~-((seed | 0x15) & ~seedLow) - 1) % 128;
        // The check runs before getChildren is used as a map, so a leaf node fails here.
        if (configNode.getChildren() == null) {
            throw new InvalidValueException(configNode,
                    decode("",
                    KeyEvent.normalizeMetaState(0) + 30).intern());
        }
        flowCounter = (mixCounter + 121) % 128;
        Map children = configNode.getChildren();
        // Only the presence of the REQUIRED key's entry is checked; its value is not read.
        ErrorCode code = ErrorCode.REQUIRED;
        if (children.get(code.getKey()) == null) {
            throw new MissingKeyException(code, configNode.getName());
        }
        // After flowCounter became (41 + 121) mod 128 = 34, check is 47, which is odd, so the
        // normal path continues.
        int check = flowCounter + 13;
        mixCounter = check % 128;
        if (check % 2 == 0) {
            DataObjectIndex.builder().withId((byte) configNode.getName());
            configNode.getChildren().values().iterator();
            throw null;
        }
        // The cast keeps the low 8 bits of the name, so a name of 300 gives id 44.
        DataObjectIndex.ObjectAdder adder = DataObjectIndex.builder().withId((byte) configNode.getName());
        Iterator<ConfigNode> iterator = configNode.getChildren().values().iterator();
        // With stepCounter 0, step is 51, which is odd, so mixCounter becomes (34 + 91) mod 128 =
        // 125.
        int step = stepCounter + 51;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            mixCounter = (flowCounter + 91) % 128;
        }
        // Children are added in the map's iteration order; the counter updates below run after
        // each add and never skip one.
        while (iterator.hasNext()) {
            ConfigNode child = iterator.next();
            adder.add(new PrimitiveDataObject((byte) child.getName(), child.getValue()));
            int loopNext = mixCounter + 49;
            int loopState = loopNext % 128;
            flowCounter = loopState;
            // With mixCounter 125, loopNext is 174 and flowCounter becomes 46; that is even, so
            // stepCounter becomes 51 + 31 = 82, also even, and the loop continues without touching
            // mixCounter.
            if (loopNext % 2 != 0) {
                int branch = branchCounter;
                int quotient = (branch | 0x35) / (branch & 0x35);
                // Java uses only the low five bits of an int shift count, so >>> 28526 shifts by
                // 14; quotient * 3 is 0 only when quotient is 0.
                stepCounter = quotient >>> 28526;
                if (quotient * 3 == 0) {
                    continue;
                }
            } else {
                int branch = branchCounter;
                int low = branch & 0x1f;
                int sum = low + (branch ^ 0x1f | low);
                stepCounter = sum % 128;
                if (sum % 2 == 0) {
                    continue;
                }
            }
            // loopState holds (mixCounter + 49) mod 128, so mixCounter advances by 78 mod 128.
            loopState += 29;
            mixCounter = loopState % 128;
        }
        // build runs only after the loop has added every child.
        GuiTemplateData data = GuiTemplateData.create(adder.build());
        int branch = branchCounter;
        int masked = branch & 0x6f;
        // masked - ~X - 1, with X = branch | 0x6f, equals masked + X, which is branch + 0x6f; from
        // 51 that is 162, so stepCounter becomes 34.
        int result = masked - ~-(-(branch ^ 0x6f | masked)) - 1;
        stepCounter = result % 128;
        if (result % 2 != 0) {
            mixCounter = (flowCounter + 71) % 128;
        }
        return data;
    }
}
