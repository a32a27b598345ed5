// Stand-in for the token SDK's asymmetric key parameter under its shortened names (util.a.y.ey.ra), used by cipher.oaep.RsaOaepCipher.
package util.a.y.ey;

public class ra {
}
