// Stand-in for the token SDK's key-protocol failure (util.biometric.AuthProtocolException): the constructor its caller uses.
package util.biometric;

public class AuthProtocolException extends Exception {
    public AuthProtocolException(int code, Throwable cause, String message, Object... details) { super(message, cause); }
}
