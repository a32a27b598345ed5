// Stand-in for the token SDK's session failure (util.session.holder.AuthException): the constructor its callers use.
package util.session.holder;

public class AuthException extends Exception {
    public AuthException(String message, Object... args) { super(message); }
}
