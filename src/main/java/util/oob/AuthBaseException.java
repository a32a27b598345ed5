/*
 * Every constructor passes OobDefaults.BASE_ERROR_CODE as the first argument to AuthFailure along
 * with the given message. The constructors that take no error code substitute
 * OobErrorCodes.CODE_5000. The Throwable variants also forward the cause.
 */
package util.oob;

import util.error3.AuthFailure;

/**
 * OOB Specific Sub System Base Error
 */
public class AuthBaseException extends AuthFailure
{
    public AuthBaseException(int errorCode, Throwable error, String message) {
        super(OobDefaults.BASE_ERROR_CODE, errorCode, error, message);
    }

    public AuthBaseException(int errorCode, String message) {
        super(OobDefaults.BASE_ERROR_CODE, errorCode, message);
    }

    public AuthBaseException(Throwable error, String message) {
        super(OobDefaults.BASE_ERROR_CODE, OobErrorCodes.CODE_5000, error, message);
    }

    public AuthBaseException(String message) {
        super(OobDefaults.BASE_ERROR_CODE, OobErrorCodes.CODE_5000, message);
    }
}
