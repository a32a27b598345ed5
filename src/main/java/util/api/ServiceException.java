/*
 * Defines an AuthFailure whose constructors both pass 3000 and ErrorCodes.BASE_CODE, differing
 * only in whether a cause is attached.
 */
package util.api;

import util.error3.AuthFailure;

public class ServiceException extends AuthFailure {
    public ServiceException(final Throwable cause, String message) {
        super(3000, ErrorCodes.BASE_CODE, cause, message);
    }

    public ServiceException(final String message) {
        super(3000, ErrorCodes.BASE_CODE, message);
    }
}
