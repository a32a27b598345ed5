// Stand-in for the token SDK's asymmetric block cipher type (util.auth.crypto.cipher.AsymmetricBlockCipher).
package util.auth.crypto.cipher;

public interface AsymmetricBlockCipher {
    void init(boolean forEncryption, Object parameters);

    byte[] process(byte[] in, int offset, int length) throws CipherDataException;
}
