// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

public class ActivationException extends IdpException {
    public ActivationException(String message) {
        super(message);
    }

    public ActivationException(String message, Throwable cause) {
        super(message, cause);
    }
}
