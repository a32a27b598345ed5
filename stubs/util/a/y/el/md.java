// Stand-in for the token SDK's invalid-ciphertext exception under its shortened names (util.a.y.el.md), caught by cipher.oaep.RsaOaepCipher.
package util.a.y.el;

public class md extends Exception {
}
