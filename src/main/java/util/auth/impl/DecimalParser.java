/*
 * Parses a node's value with Double.parseDouble, wraps it through BigDecimal.valueOf and stores it
 * on the Builder; text that is not a number throws NumberFormatException before anything is set.
 */
package util.auth.impl;

import java.math.BigDecimal;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class DecimalParser implements AuthHandler {
    private static int seed = 1;
    private static int state;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) {
        int current = seed;
        // This is seed + 0x27 in bit form: with seed 1, 1 ^ 0x27 is 38, and subtracting ~2 then 1
        // adds 2, giving 40.
        state = ((current & ~0x27 | ~current & 0x27) - ~((current & 0x27) << 1) - 1) % 128;
        ((Builder) resultSource).setDecimalValue(BigDecimal.valueOf(Double.parseDouble(configNode.getValue())));
        int next = seed + 11;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }
}
