/*
 * Copies a node's value into the Builder's name and steps two static counters.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class NameHandler implements AuthHandler {
    private static int state;
    private static int seed = 1;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) {
        int current = seed;
        // The steps add 0x5b to seed: with seed 1, shifted is 182 and negated is -90, so state
        // becomes 92.
        int shifted = (current | 0x5b) << 1;
        int negated = -(~current & 0x5b | current & ~0x5b);
        state = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
        ((Builder) resultSource).setName(configNode.getValue());
        int last = state;
        int low = last & 0x53;
        // This adds 0x53 to state, so from 92 the seed becomes 175 mod 128, which is 47, and the
        // next call starts from that seed.
        int rest = (last | 0x53) & ~low;
        int doubled = low << 1;
        seed = ((rest ^ doubled) + ((rest & doubled) << 1)) % 128;
    }
}
