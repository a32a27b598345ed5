// Stand-in for the token SDK's provisioning failure (util.errors.AuthFailureException): the constructors its caller uses.
package util.errors;

public class AuthFailureException extends AuthWrapperException {
    public AuthFailureException(String message) { super(message); }
    public AuthFailureException(Throwable cause, String message) { super(cause, message); }
}
