// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

public class IdpStorageException extends IdpException {
    public IdpStorageException(String message) {
        super(message);
    }

    public IdpStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
