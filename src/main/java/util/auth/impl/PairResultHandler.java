/*
 * Stores a PrimitiveDataObject pairing the node's number with its text in the MerchantInfo target,
 * the same pair ListResultHandler builds for lower-numbered children.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.dataset.PrimitiveDataObject;
import util.auth.session4.MerchantInfo;
import util.auth.tree.ConfigNode;

/**
 * 键值对结果处理器
 */
public class PairResultHandler implements AuthHandler {

    @Override
    public void AuthInput(ConfigNode node, ResultSource source) {
        PrimitiveDataObject kv = new PrimitiveDataObject(node.valueOf(), node.AuthResultCode());
        ((MerchantInfo) source).AuthResultCode(kv);
    }
}
