// Stand-in for the token SDK's asymmetric block cipher interface under its shortened names (util.a.y.el.b), used by cipher.oaep.RsaOaepCipher.
package util.a.y.el;

public interface b {
    void AuthResultCode(boolean encrypt, Object parameters);
    byte[] AuthInput(byte[] in, int offset, int length) throws md;
}
