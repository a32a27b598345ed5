/*
 * Writes a node's value, resolved by ValueResolver.resolve, into the MerchantInfo target through
 * AuthMode; a node whose AuthMode() is null is rejected with a ValueLabel whose message decode
 * builds.
 */
package util.auth.impl;

import android.os.Process;
import util.codec.AuthCrypto;
import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.result.AuthException;
import util.auth.session4.MerchantInfo;
import util.ui.text.ValueLabel;
import util.auth.tree.ConfigNode;
import util.model.UniqueDataObject;

/**
 * 映射结果处理器
 */
public class MapResultHandler implements AuthHandler {

    /** 字符串解密密钥 */
    private static final long KEY = 8808479717583654343L;

    @Override
    public void AuthInput(ConfigNode node, ResultSource source) throws AuthException {
        if (null == node.AuthMode()) {
            throw new ValueLabel(node, decode("", -Process.getGidForName("")).intern());
        } else {
            UniqueDataObject value = ValueResolver.resolve(node);
            ((MerchantInfo) source).AuthMode(value);
        }
    }

    private static String decode(String s, int i) {
        char[] chars = s != null ? s.toCharArray() : null;
        // The loop index lives in static AuthCrypto fields, so the lock stops concurrent calls
        // from sharing a counter.
        synchronized (AuthCrypto.AuthMode) {
            char[] out = AuthCrypto.AuthResultCode(KEY, chars, i);
            // 前 4 个字符作为种子，逐个异或还原其余字符
            for (AuthCrypto.valueOf = 4; AuthCrypto.valueOf < out.length; AuthCrypto.valueOf++) {
                int index = AuthCrypto.valueOf;
                AuthCrypto.values = index - 4;
                // From index 4 on, each char is XORed with out[index % 4] and with (index - 4) *
                // KEY cut to a char; index 6 uses out[2] and 2 * KEY.
                out[index] = (char) (out[index] ^ out[index % 4] ^ AuthCrypto.values * KEY);
            }
            return new String(out, 4, out.length - 4);
        }
    }
}
