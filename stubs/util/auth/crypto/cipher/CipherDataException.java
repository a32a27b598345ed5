// Stand-in for the token SDK's invalid cipher text failure (util.auth.crypto.cipher.CipherDataException).
package util.auth.crypto.cipher;

public class CipherDataException extends Exception {
}
