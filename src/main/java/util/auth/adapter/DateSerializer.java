/*
 * Writes a java.util.Date as a JSON number of its getTime() milliseconds, or returns a Java null
 * for a null date. serialize casts the source and hands it to toNode. Each method derives its
 * counter values from what the other left, so the order of calls changes what the counters hold.
 */
package util.auth.adapter;

import java.lang.reflect.Type;
import java.util.Date;

import util.auth.json.JsonElement;
import util.auth.json.JsonNode;
import util.auth.json.ObjectSerializer;
import util.auth.json.SerializeContext;

public class DateSerializer implements ObjectSerializer {
    // control-flow counters used only by the parity checks
    private static int flowSeed = 1;
    private static int flowState;

    public JsonNode toNode(Date src, Type typeOfSrc, SerializeContext context) {
        int seed = flowSeed;
        int mask = seed & 0x7b;
        // This reduces to flowSeed + 0x7b; from a seed of 1 it is 124, which is even.
        int step = ((seed ^ 0x7b | mask) << 1) - ~-((seed | 0x7b) & ~mask) - 1;
        int next = step % 128;
        flowState = next;
        if (step % 2 != 0) {
            throw null;
        }
        // A null date gives a Java null rather than a JSON null node, and flowSeed is still
        // recomputed.
        if (src == null) {
            flowSeed = ((next & 0x24) + (next | 0x24) - 1) % 128;
            return null;
        }
        // getTime() uses the same millisecond unit that DateDeserializer reads back with asLong,
        // so a date written here reads back unchanged there.
        JsonElement element = new JsonElement(src.getTime());
        int state = flowState;
        int sum = (state & 0x47) + (state | 0x47);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return element;
    }

    @Override
    public JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context) {
        int seed = flowSeed;
        // As in toNode, the arithmetic amounts to flowSeed + 0x6b, which is 108 from a seed of 1,
        // so parity is 0.
        int mask = seed & 0x6b;
        int doubled = (seed ^ 0x6b | mask) << 1;
        int negated = -((seed | 0x6b) & ~mask);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = sum % 128;
        int parity = sum % 2;
        // A source that is not a Date throws ClassCastException here, before toNode is reached.
        Date date = (Date) src;
        if (parity != 0) {
            toNode(date, typeOfSrc, context);
            throw null;
        }
        JsonNode result = toNode(date, typeOfSrc, context);
        int current = flowSeed;
        int step = ((current | 3) << 1) - ~-(~current & 3 | current & ~3) - 1;
        flowState = step % 128;
        if (step % 2 != 0) {
            int fault = 55 / 0;
        }
        return result;
    }
}
