/*
 * Copies a node's value unchanged into the Builder's string value.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class StringHandler implements AuthHandler {
    private static int seed;
    private static int state = 1;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) {
        int current = seed;
        // (current ^ 0x39) + 2 * (current & 0x39) equals current + 0x39; with seed 0, next is 57
        // and parity is 1.
        int next = (current ^ 0x39) + ((current & 0x39) << 1);
        state = next % 128;
        int parity = next % 2;
        ((Builder) resultSource).setStringValue(configNode.getValue());
        if (parity == 0) {
            throw null;
        }
    }
}
