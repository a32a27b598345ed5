// Stand-in for the token SDK's RSA public key structure under its shortened names (util.a.y.ed.a), read by cipher.oaep.RsaOaepCipher.
package util.a.y.ed;

import java.math.BigInteger;

public class a {
    public static a AuthMode(Object object) { return null; }
    public BigInteger valueOf() { return null; }
    public BigInteger AuthInput() { return null; }
}
