// Stand-in for the token SDK's RSA engine under its shortened names (util.a.y.en.mb), made by cipher.oaep.RsaOaepCipher.
package util.a.y.en;

public class mb {
}
