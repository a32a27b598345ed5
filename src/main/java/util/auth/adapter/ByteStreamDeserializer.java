/*
 * Provides a new StringValue whenever one is requested: an AuthResult built from an empty byte
 * array with a false flag. createInstance delegates to createValue, and the two methods pass the
 * static counters flowSeed and flowState back and forth.
 */
package util.auth.adapter;

import java.lang.reflect.Type;

import util.auth.json.TypeDeserializer;
import util.cipher.AuthResult;
import util.data.StringValue;

public class ByteStreamDeserializer implements TypeDeserializer {
    // control-flow counters used only by the parity checks
    private static int flowSeed = 1;
    private static int flowState;

    @Override
    public Object createInstance(Type type) {
        int state = flowState;
        // Starting from flowState 0, step is 166 - 83 = 83, which is odd, so flowSeed becomes 83.
        // The later check then sees 83 + 79 = 162, which is even.
        int step = ((state | 0x53) << 1) - (state ^ 0x53);
        flowSeed = step % 128;
        if (step % 2 == 0) {
            createValue(type);
            throw null;
        }
        StringValue result = createValue(type);
        int next = flowSeed + 79;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    public StringValue createValue(Type valueType) {
        // The requested type is not consulted.
        AuthResult result = new AuthResult(new byte[0], false);
        int seed = flowSeed;
        flowState = ((seed & 0x59) + (seed | 0x59)) % 128;
        return result;
    }
}
