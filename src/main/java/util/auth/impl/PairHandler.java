/*
 * Passes a node's name and value together to the Builder's setPair and steps two static counters.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.core.error.InvalidValueException;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class PairHandler implements AuthHandler {
    private static int state = 1;
    private static int seed;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) throws InvalidValueException {
        int current = seed;
        // (current & 0x13) + (current | 0x13) equals current + 0x13; with seed 0, state is 19.
        state = ((current & 0x13) + (current | 0x13)) % 128;
        ((Builder) resultSource).setPair(configNode.getName(), configNode.getValue());
        int last = state;
        // This adds 0x17 to state, so from 19 the seed becomes 42.
        seed = ((last & ~0x17 | ~last & 0x17) - ~((last & 0x17) << 1) - 1) % 128;
    }
}
