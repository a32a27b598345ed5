/*
 * Parses a node's value with Integer.decode, which allows a sign and hex or octal prefixes, and
 * stores the int on the Builder.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class IntParser implements AuthHandler {
    private static int state = 1;
    private static int seed;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) {
        int current = seed;
        // (current & 0x51) + (current | 0x51) equals current + 0x51; with seed 0 that is 81, so
        // state is 81 and parity is 1.
        int next = (current & 0x51) + (current | 0x51);
        state = next % 128;
        int parity = next % 2;
        ((Builder) resultSource).setIntValue(Integer.decode(configNode.getValue()).intValue());
        if (parity == 0) {
            int unused = 85 / 0;
        }
    }
}
