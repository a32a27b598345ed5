// Stand-in for the token SDK's key parameter (util.security.crypto.params.CipherKey), made by cipher2.ByteCipher.
package util.security.crypto.params;

public class CipherKey {
    public CipherKey(byte[] key) {}
}
