// Stand-in for the token SDK's padded RSA block cipher (util.auth.crypto.encoding.PaddedBlockCipher): it transforms nothing.
package util.auth.crypto.encoding;

import util.auth.crypto.cipher.AsymmetricBlockCipher;

public class PaddedBlockCipher implements AsymmetricBlockCipher {
    public PaddedBlockCipher(AsymmetricBlockCipher engine, Object padding) {}

    @Override public void init(boolean forEncryption, Object parameters) {}
    @Override public byte[] process(byte[] in, int offset, int length) { return null; }
}
