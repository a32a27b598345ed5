/*
 * Turns a JSON value into a java.util.Date by reading it as a long count of milliseconds since the
 * epoch. deserialize delegates to toDate, and the two methods hand the static counters flowSeed
 * and flowState between them.
 */
package util.auth.adapter;

import java.lang.reflect.Type;
import java.util.Date;

import util.auth.json.DeserializeContext;
import util.auth.json.JsonDeserializer;
import util.auth.json.JsonException;
import util.auth.json.JsonNode;

public class DateDeserializer implements JsonDeserializer {
    // control-flow counters used only by the parity checks
    private static int flowSeed = 1;
    private static int flowState;

    @Override
    public Object deserialize(JsonNode json, Type type, DeserializeContext context) throws JsonException {
        int seed = flowSeed;
        // From the initial flowSeed of 1, sum is 1 + 37 = 38, so flowState becomes 38 and the
        // direct path to toDate runs.
        int sum = (seed & 0x25) + (seed | 0x25);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            toDate(json, type, context);
            throw null;
        }
        Date result = toDate(json, type, context);
        int state = flowState;
        flowSeed = ((state ^ 0x65) + ((state & 0x65) << 1)) % 128;
        return result;
    }

    public Date toDate(JsonNode json, Type type, DeserializeContext context) throws JsonException {
        // The node must hold a value that asValue().asLong() can read; any JsonException it raises
        // propagates out through deserialize.
        Date date = new Date(json.asValue().asLong());
        int seed = flowSeed;
        // Together these lines compute flowSeed + 3 as XOR plus doubled AND; a seed of 1 gives 6 +
        // (-2) = 4, which is even.
        int doubled = (seed ^ 3 | seed & 3) << 1;
        int negated = -(~seed & 3 | seed & ~3);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return date;
    }
}
