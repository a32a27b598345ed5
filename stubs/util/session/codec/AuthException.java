// Stand-in for the token SDK's codec failure (util.session.codec.AuthException): the constructor its callers use.
package util.session.codec;

public class AuthException extends Exception {
    public AuthException(String message) { super(message); }
}
