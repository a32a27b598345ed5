// Stand-in for the token SDK's key-and-IV parameter (util.security.crypto.params.KeyWithIv), made by cipher2.ByteCipher.
package util.security.crypto.params;

public class KeyWithIv {
    public KeyWithIv(CipherKey key, byte[] iv) {}
}
