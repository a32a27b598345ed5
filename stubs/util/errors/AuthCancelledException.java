// Stands in for the token SDK's "authentication cancelled" failure (with its error code), not in the tree.
package util.errors;

import util.error3.AuthFailure;

public class AuthCancelledException extends AuthFailure {
    public AuthCancelledException(int code, String format, Object... args) { super(0, code, format, args); }
}
