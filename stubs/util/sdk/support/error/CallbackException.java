// Stand-in for the token SDK's callback failure (util.sdk.support.error.CallbackException): the constructor its callers use.
package util.sdk.support.error;

public class CallbackException extends Exception {
    public CallbackException(String message, int code) { super(message); }
}
