/*
 * Writes a StringValue as a JSON string of its toString() form, or returns a Java null when the
 * value is null. serialize writes flowState and then delegates to toNode, which reads that
 * flowState and writes flowSeed, so the two counters alternate between the methods.
 */
package util.auth.adapter;

import java.lang.reflect.Type;

import util.auth.json.JsonElement;
import util.auth.json.JsonNode;
import util.auth.json.ObjectSerializer;
import util.auth.json.SerializeContext;
import util.data.StringValue;

public class EntitySerializer implements ObjectSerializer {
    // control-flow counters used only by the parity checks
    private static int flowSeed = 1;
    private static int flowState;

    @Override
    public JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context) {
        int shifted = flowSeed + 40;
        // ~shifted + (shifted << 1) equals shifted - 1, so from seed 1 the step is 40 and parity
        // is 0.
        int step = ~shifted + (shifted << 1);
        flowState = step % 128;
        int parity = step % 2;
        StringValue value = (StringValue) src;
        if (parity != 0) {
            toNode(value, typeOfSrc, context);
            throw null;
        }
        return toNode(value, typeOfSrc, context);
    }

    public JsonNode toNode(StringValue src, Type typeOfSrc, SerializeContext context) {
        int state = flowState;
        // Receiving flowState 40 from serialize, step is 40 + 0x57 = 127, which is odd, so the
        // conversion goes ahead and flowSeed becomes 127.
        int step = ((state | 0x57) << 1) - (state ^ 0x57);
        int next = step % 128;
        flowSeed = next;
        if (step % 2 == 0) {
            throw null;
        }
        if (src == null) {
            next += 71;
            flowState = next % 128;
            return null;
        }
        // The JSON text is whatever StringValue's toString() returns.
        JsonElement element = new JsonElement(src.toString());
        int current = flowState;
        flowSeed = (((current | 0x2e) << 1) - (current ^ 0x2e) - 1) % 128;
        return element;
    }
}
