/*
 * Parses a config node's value with Byte.decode, which accepts decimal, 0x, 0X or # hex, or
 * leading-zero octal text, and stores the byte on the result source cast to Builder.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.Builder;
import util.auth.tree.ConfigNode;

public class ByteParser implements AuthHandler {
    private static int state;
    private static int seed = 1;

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) {
        int current = seed;
        // The bit steps add 13 to seed: with seed 1, low is 1, rest 12 and doubled 2, so next is
        // 14, state 14 and parity 0.
        int low = current & 0xd;
        int rest = (current | 0xd) & ~low;
        int doubled = low << 1;
        int next = (rest ^ doubled) + ((rest & doubled) << 1);
        state = next % 128;
        int parity = next % 2;
        ((Builder) resultSource).setByteValue(Byte.decode(configNode.getValue()).byteValue());
        if (parity != 0) {
            int unused = 60 / 0;
        }
    }
}
