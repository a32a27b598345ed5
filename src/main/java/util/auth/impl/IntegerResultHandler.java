/*
 * Stores the node's text, parsed by Integer.decode, in the MerchantInfo target.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.MerchantInfo;
import util.auth.tree.ConfigNode;

/**
 * 整数结果处理器
 */
public class IntegerResultHandler implements AuthHandler {

    /**
     * Hex and octal forms are accepted: "0x1F" gives 31 and "010" gives 8.
     */
    @Override
    public void AuthInput(ConfigNode node, ResultSource source) {
        ((MerchantInfo) source).AuthResultCode(Integer.decode(node.AuthResultCode()));
    }
}
