/*
 * Supplies an empty ByteSequence whenever the JSON layer asks for an instance of that type.
 * createInstance delegates to createSequence, which writes flowSeed, so the check in
 * createInstance reads the value that call left behind.
 */
package util.auth.adapter;

import java.lang.reflect.Type;

import util.auth.json.TypeDeserializer;
import util.cipher.ByteStreamPayload;
import util.data.ByteSequence;

public class ByteArrayDeserializer implements TypeDeserializer {
    // control-flow counters used only by the parity checks
    private static int flowState;
    private static int flowSeed = 1;

    @Override
    public Object createInstance(Type type) {
        int seed = flowSeed;
        flowState = (((seed | 5) << 1) - (seed ^ 5)) % 128;
        ByteSequence result = createSequence(type);
        int current = flowSeed;
        int mask = current & 0x29;
        int step = mask - ~-(-(current ^ 0x29 | mask)) - 1;
        flowState = step % 128;
        if (step % 2 != 0) {
            int fault = 87 / 0;
        }
        return result;
    }

    /**
     * The type argument is ignored and each call returns a new zero-length payload. On the first
     * call createInstance has set flowState to 10 - 4 = 6, so flowSeed becomes -2 - ~46 = 45.
     */
    public ByteSequence createSequence(Type sequenceType) {
        ByteStreamPayload payload = new ByteStreamPayload(new byte[0], true);
        flowSeed = (-2 - ~(flowState + 40)) % 128;
        return payload;
    }
}
