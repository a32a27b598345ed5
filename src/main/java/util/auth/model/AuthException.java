/*
 * Auth failure that always passes code 5019 to AuthBaseException, with a meta string and an
 * optional cause.
 */
package util.auth.model;

import util.oob.AuthBaseException;

public class AuthException extends AuthBaseException {
    public AuthException(Throwable cause, String meta) {
        super(5019, cause, meta);
    }

    public AuthException(String meta) {
        super(5019, meta);
    }
}
