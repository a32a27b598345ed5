/*
 * Parses the node's text as a double and stores it in the MerchantInfo target as a BigDecimal, so
 * "0.1" stays 0.1 rather than its binary expansion.
 */
package util.auth.impl;

import java.math.BigDecimal;
import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.session4.MerchantInfo;
import util.auth.tree.ConfigNode;

/**
 * 小数结果处理器
 */
public class DecimalResultHandler implements AuthHandler {

    @Override
    public void AuthInput(ConfigNode node, ResultSource source) {
        ((MerchantInfo) source).valueOf(BigDecimal.valueOf(Double.parseDouble(node.AuthResultCode())));
    }
}
