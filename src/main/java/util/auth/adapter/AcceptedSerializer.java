/*
 * Serializes an ApprovalStatus.Outcome as a JSON boolean that is true only for ACCEPTED. serialize
 * casts its argument, delegates to toNode, and works out values for the static counters before and
 * after the call.
 */
package util.auth.adapter;

import java.lang.reflect.Type;

import util.approval.ApprovalStatus;
import util.auth.json.JsonElement;
import util.auth.json.JsonNode;
import util.auth.json.ObjectSerializer;
import util.auth.json.SerializeContext;

public class AcceptedSerializer implements ObjectSerializer {
    // control-flow counters used only by the parity checks
    private static int flowState;
    private static int flowSeed = 1;

    /**
     * Compares by identity against the enum constant, so a null status gives false instead of
     * failing.
     */
    public JsonNode toNode(ApprovalStatus.Outcome status, Type typeOfSrc, SerializeContext context) {
        JsonElement element = new JsonElement(status == ApprovalStatus.Outcome.ACCEPTED);
        return element;
    }

    @Override
    public JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context) {
        // This class only reads flowSeed, so it stays 1. The step is 0 + 117 - 1 = 116, giving
        // parity 0, and the later sum is 34 - 16 = 18, which is also even.
        int seed = flowSeed;
        int step = (seed & 0x74) + (seed | 0x74) - 1;
        flowState = step % 128;
        int parity = step % 2;
        ApprovalStatus.Outcome s = (ApprovalStatus.Outcome) src;
        if (parity != 0) {
            toNode(s, typeOfSrc, context);
            throw null;
        }
        JsonNode result = toNode(s, typeOfSrc, context);
        int current = flowSeed;
        int low = current & 0x11;
        int high = current | 0x11;
        int sum = ((low | high) << 1) - (high ^ low);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            int fault = 3 / 0;
        }
        return result;
    }
}
