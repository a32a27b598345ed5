// Stand-in for the token SDK's biometric-key failure (util.listener.AuthError): the constructor its caller uses.
package util.listener;

import util.error3.AuthFailure;

public class AuthError extends AuthFailure {
    public AuthError(int baseCode, int code, String message) { super(baseCode, code, message); }
}
