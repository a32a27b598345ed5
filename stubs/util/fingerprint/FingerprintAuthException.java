// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.fingerprint;

import util.core.IdpException;

public class FingerprintAuthException extends IdpException {
    public FingerprintAuthException(String message) {
        super(message);
    }
}
