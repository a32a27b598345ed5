// Stands in for the token SDK's failure of a callback (with its error code), not in the tree.
package util.errors;

import util.error3.AuthFailure;

public class AuthCallbackException extends AuthFailure {
    public AuthCallbackException(String format, Object... args) { super(format, args); }

    public AuthCallbackException(int code, Throwable cause, String format, Object... args) { super(0, code, cause, format, args); }
}
