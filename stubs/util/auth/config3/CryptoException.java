// Stand-in for the token SDK's cipher failure (util.auth.config3.CryptoException): the constructor its callers use.
package util.auth.config3;

public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) { super(message, cause); }
}
