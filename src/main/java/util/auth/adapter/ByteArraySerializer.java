/*
 * Writes a ByteSequence as a JSON string produced by AuthUtils.encode, or returns a Java null when
 * the sequence is null. serialize casts the source and delegates to toNode. Both methods recompute
 * the static counters, and toNode's null branch also writes flowSeed.
 */
package util.auth.adapter;

import java.lang.reflect.Type;

import util.auth.json.JsonElement;
import util.auth.json.JsonNode;
import util.auth.json.ObjectSerializer;
import util.auth.json.SerializeContext;
import util.cipher.AuthUtils;
import util.data.ByteSequence;

public class ByteArraySerializer implements ObjectSerializer {
    // control-flow counters used only by the parity checks
    private static int flowState;
    private static int flowSeed = 1;

    @Override
    public JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context) {
        // From flowSeed 1, step is -2 - ~125 = 124, so parity is 0 and control falls through to
        // the single delegation at the end.
        int step = -2 - ~(flowSeed + 124);
        flowState = step % 128;
        int parity = step % 2;
        ByteSequence sequence = (ByteSequence) src;
        if (parity != 0) {
            toNode(sequence, typeOfSrc, context);
            throw null;
        }
        return toNode(sequence, typeOfSrc, context);
    }

    public JsonNode toNode(ByteSequence sequence, Type typeOfSrc, SerializeContext context) {
        int mask = flowSeed;
        // The expression is flowSeed + 0x73, written as XOR plus doubled AND. From seed 1 it gives
        // 114 + 2 = 116, which is even.
        int step = (mask & ~0x73 | ~mask & 0x73) + ((mask & 0x73) << 1);
        int next = step % 128;
        flowState = next;
        if (step % 2 != 0) {
            throw null;
        }
        // A null sequence produces a Java null rather than a JSON null node, and flowSeed is
        // recomputed here too.
        if (sequence == null) {
            int low = next & 0xd;
            int s = low + (next ^ 0xd | low);
            flowSeed = s % 128;
            if (s % 2 == 0) {
                throw null;
            }
            return null;
        }
        // The JSON text is exactly what AuthUtils.encode returns; this class adds nothing around
        // it.
        JsonElement element = new JsonElement(AuthUtils.encode(sequence));
        int current = flowSeed;
        flowState = (((current | 0xe) << 1) - (current ^ 0xe) - 1) % 128;
        return element;
    }
}
