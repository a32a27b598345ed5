// Stand-in for the token SDK's RSA key parameters under its shortened names (util.a.y.ey.mj), made by cipher.oaep.RsaOaepCipher.
package util.a.y.ey;

import java.math.BigInteger;

public class mj extends ra {
    public mj(boolean isPrivate, BigInteger modulus, BigInteger exponent) {}
}
