// Stands in for the token SDK's "authentication denied" failure, not in the tree (its callers name it under
// several packages).
package util.errors;

import util.error3.AuthFailure;

public class AuthDenied extends AuthFailure {
    public AuthDenied(String format, Object... args) { super(format, args); }
}
