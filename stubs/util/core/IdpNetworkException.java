// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

public class IdpNetworkException extends IdpException {
    public IdpNetworkException(String message) {
        super(message);
    }

    public IdpNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
