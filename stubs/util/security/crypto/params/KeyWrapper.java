// Stand-in for the token SDK's key parameter (util.security.crypto.params.KeyWrapper), made by cipher2.ByteCipher.
package util.security.crypto.params;

public class KeyWrapper {
    public KeyWrapper(byte[] key) {}
}
