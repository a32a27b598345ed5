// Stand-in for the token SDK's cipher context (util.security.crypto.context.CipherContext), read by cipher2.ByteCipher.
package util.security.crypto.context;

public class CipherContext {
    public String getType() { return null; }
    public byte[] getKey() { return null; }
    public boolean isValid() { return false; }
}
