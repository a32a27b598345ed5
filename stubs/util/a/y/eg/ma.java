// Stand-in for the token SDK's public-key info under its shortened names (util.a.y.eg.ma), read by cipher.oaep.RsaOaepCipher.
package util.a.y.eg;

public class ma {
    public static ma AuthResultCode(Object object) { return null; }
    public Object valueOf() { return null; }
}
