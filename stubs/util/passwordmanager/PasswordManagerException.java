// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.passwordmanager;

import util.core.IdpException;

public class PasswordManagerException extends IdpException {
    public PasswordManagerException(String message) {
        super(message);
    }
}
