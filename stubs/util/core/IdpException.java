// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

public class IdpException extends Exception {
    public IdpException(String message) {
        super(message);
    }

    public IdpException(String message, Throwable cause) {
        super(message, cause);
    }
}
