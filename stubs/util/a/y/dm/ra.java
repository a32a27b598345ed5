// Stand-in for the token SDK's Base64 decoder under its shortened names (util.a.y.dm.ra), called by cipher.oaep.RsaOaepCipher.
package util.a.y.dm;

public class ra {
    public static byte[] AuthMode(String text) { return null; }
}
