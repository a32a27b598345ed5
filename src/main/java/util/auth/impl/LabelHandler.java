/*
 * Copies a node's value text unchanged into the Builder's label.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class LabelHandler implements AuthHandler {
    private static int seed = 1;
    private static int state;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) {
        // With seed 1, next is 86, so state becomes 86 and parity is 0.
        int next = seed + 85;
        state = next % 128;
        int parity = next % 2;
        ((Builder) resultSource).setLabel(configNode.getValue());
        if (parity != 0) {
            int unused = 10 / 0;
        }
    }
}
