// Stand-in for the token SDK's key-derivation parameters (util.core.crypto.digest.BlockSpec), read by crypto.CbcCipher and crypto.engine.CipherWrapper.
package util.core.crypto.digest;

public class BlockSpec {
    public static final BlockSpec DEFAULT = new BlockSpec();

    public int blockSize() { return 0; }
    public Object encryptor() { return null; }
}
