// Stand-in for the token SDK's RSA engine (util.auth.crypto.engine.RsaEngine2): it transforms nothing.
package util.auth.crypto.engine;

import util.auth.crypto.cipher.AsymmetricBlockCipher;

public class RsaEngine2 implements AsymmetricBlockCipher {
    @Override public void init(boolean forEncryption, Object parameters) {}
    @Override public byte[] process(byte[] in, int offset, int length) { return null; }
}
