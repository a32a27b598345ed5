/*
 * Writes an AuthResponseView.Decision as a JSON boolean, true only for ACCEPTED, the same way
 * AcceptedSerializer handles the approval outcome. serialize casts and converts first, then runs
 * its counter checks on flowSeed.
 */
package util.auth.adapter;

import java.lang.reflect.Type;

import util.approval.AuthResponseView;
import util.auth.json.JsonElement;
import util.auth.json.JsonNode;
import util.auth.json.ObjectSerializer;
import util.auth.json.SerializeContext;

public class ResultSerializer implements ObjectSerializer {
    // control-flow counters used only by the parity checks
    private static int flowSeed = 1;
    private static int flowState;

    @Override
    public JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context) {
        // From flowSeed 1, step is -2 - ~71 = 70, and the later value is ~3 + 6 = 2. Both are
        // even, so the node is returned.
        int step = -2 - ~(flowSeed + 70);
        flowState = step % 128;
        int check = step % 2;
        JsonNode result = toNode((AuthResponseView.Decision) src, typeOfSrc, context);
        if (check != 0) {
            int fault = 97 / 0;
        }
        int seed = flowSeed;
        int combined = ((seed | 2) << 1) - (seed ^ 2);
        int next = ~combined + (combined << 1);
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    public JsonNode toNode(AuthResponseView.Decision src, Type typeOfSrc, SerializeContext context) {
        // Identity comparison means a null decision yields false.
        JsonElement element = new JsonElement(src == AuthResponseView.Decision.ACCEPTED);
        return element;
    }
}
