/*
 * Accepts any node and target and writes nothing, leaving the target unchanged.
 */
package util.auth.impl;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.tree.ConfigNode;

/**
 * 占位处理器（不写入任何结果）
 */
public class IdleAuthHandler implements AuthHandler {

    @Override
    public void AuthInput(ConfigNode node, ResultSource source) {
    }
}
