/*
 * Reads a JSON string into a StringValue. It wraps the string in an AuthResult together with a
 * second string taken from decode, a pair-wise cipher over chars keyed by four static key words. A
 * static initializer sets the keys and the first counters. deserialize and readValue then step two
 * counter pairs, flowSeed/flowState and checkSeed/checkState, and a labelled block in readValue
 * decides whether the result is returned.
 */
package util.auth.adapter;

import android.view.View;

import java.lang.reflect.Type;

import util.auth.json.DeserializeContext;
import util.auth.json.JsonDeserializer;
import util.auth.json.JsonException;
import util.auth.json.JsonNode;
import util.cipher.AuthResult;
import util.codec.CharCipher;
import util.data.StringValue;

public class KeyedPayloadReader implements JsonDeserializer {
    // key words for decode()
    private static char key2;
    // control-flow counters used only by the parity checks
    private static int flowState;
    private static char key3;
    private static char key1;
    private static char key0;
    /**
     * Second counter pair: deserialize writes checkState and readValue's check block writes
     * checkSeed.
     */
    private static int checkState;
    private static int checkSeed;
    private static int flowSeed;

    static {
        flowSeed = 1;
        // The keys must be in place before decode runs. decode's only caller is the instance
        // method readValue, so this initializer always finishes first.
        initKeys();
        checkState = 0;
        checkSeed = 1;
        // flowState is still 0 here, so flowSeed starts at 117.
        flowSeed = (flowState + 117) % 128;
    }

    @Override
    public Object deserialize(JsonNode node, Type type, DeserializeContext context) throws JsonException {
        // On the first call flowState becomes (117 + 119) % 128 = 108, and checkState becomes 1 +
        // 33 = 34.
        flowState = (flowSeed + 119) % 128;
        int seed = checkSeed;
        checkState = ((seed & 0x21) + (seed | 0x21)) % 128;
        StringValue result = readValue(node, type, context);
        // After a first call, checkSeed is 47, so checkState ends at 98.
        checkState = (checkSeed + 51) % 128;
        return result;
    }

    // TEA-style decryption of a packed string, two chars per block
    private static String decode(String str, int length) {
        char[] charData = (char[]) (str != null ? str.toCharArray() : str);
        // The lock is needed because the loop uses the shared static CharCipher.position as its
        // cursor, which would be corrupted if two threads ran at once.
        synchronized (CharCipher.lock) {
            char[] copy = new char[charData.length];
            CharCipher.position = 0;
            char[] buffer = new char[2];
            while (true) {
                int offset = CharCipher.position;
                // The output is cut to the requested length, which must not exceed the input
                // length.
                if (offset >= charData.length) {
                    return new String(copy, 0, length);
                }
                buffer[0] = charData[offset];
                offset++;
                // Input is consumed two chars at a time, so its length is expected to be even.
                buffer[1] = charData[offset];
                int sum = 58224;
                // Each round undoes one mixing step: the second char is recovered from the first,
                // then the first from the new second. The char casts keep every result to 16 bits.
                for (int round = 0; round < 16; round++) {
                    char second = buffer[1];
                    char first = buffer[0];
                    char decoded = (char) (second - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    buffer[1] = decoded;
                    int mixed = decoded + sum ^ (decoded << 4) + key0;
                    buffer[0] = (char) (first - ((decoded >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                int idx = CharCipher.position;
                copy[idx] = buffer[0];
                copy[idx + 1] = buffer[1];
                CharCipher.position = idx + 2;
            }
        }
    }

    static void initKeys() {
        key2 = '\u12ac';
        key3 = '\u1feb';
        key1 = '\uf03b';
        key0 = '\u4adb';
    }

    public StringValue readValue(JsonNode json, Type type, DeserializeContext context) throws JsonException {
        // On the first call after class load this leaves flowState 40 and flowSeed 107.
        flowSeed = ((flowState = (flowSeed + 51) % 128) + 67) % 128;
        String content = json.asValue().asString();
        int passed = 0;
        // View.combineMeasuredStates(0, 0) ORs two zero masks, so decode is asked for 5 chars. Its
        // interned result becomes the second part of the AuthResult.
        AuthResult result = new AuthResult(content, decode("", View.combineMeasuredStates(0, 0) + 5).intern());
        int seed = flowSeed;
        int next = seed + 29;
        int computed = next % 128;
        flowState = computed;
        check:
        {
            // From flowSeed 107, next is 136, which is even, so the else branch runs. With
            // checkState 34 the combined value is 94 + (-47) = 47, which is odd, so passed becomes
            // 1 and flowSeed becomes 8 + 89 = 97.
            if (next % 2 != 0) {
                int masked = checkState ^ 0x6c;
                int lower = masked - 1;
                int negated = -masked;
                int combined = ((lower ^ negated) << 1) + (negated & lower);
                checkSeed = combined / 11249;
                // This check passes unless combined is exactly 2; in that case control reaches the
                // fallback below.
                if (combined - 2 != 0) {
                    computed += 89;
                    flowSeed = computed % 128;
                    passed = 1;
                    break check;
                }
            } else {
                int state = checkState;
                int doubled = (state | 0xd) << 1;
                int negated = -(state ^ 0xd);
                int combined = ((doubled | negated) << 1) - (negated ^ doubled);
                checkSeed = combined % 128;
                if (combined % 2 != 0) {
                    computed += 89;
                    flowSeed = computed % 128;
                    passed = 1;
                    break check;
                }
            }
            // The fallback passes only when the flowSeed read before the branch was even, since
            // adding 93 then makes it odd.
            seed += 93;
            flowState = seed % 128;
            if (seed % 2 != 0) {
                passed = 1;
            }
        }
        // The AuthResult is returned only if some path in the check block set passed.
        if (passed != 1) {
            throw null;
        }
        return result;
    }
}
