/*
 * Numeric codes from 1 to 8 that the communicator puts in its exceptions. getErrorCode unboxes a
 * value that is never null, because the constructor takes an int.
 */
package com.dratarel.mobile.halcomone.communicator.models;

public enum ApplicationStatusCodes {

    DRATAREL_ONE_NOT_INSTALLED(1),
    ERROR_STARTING_INTENT(2),
    WRONG_SIGN_REQUEST_ID_FORMAT(3),
    WRONG_REQUEST_TYPE_FORMAT(4),
    SIGN_REQUEST_IDS_DO_NOT_MATCH(5),
    SIGN_REQUEST_STATUS_UNKNOWN(6),
    LAST_SIGN_REQUEST_MISSING(7),
    SIGN_REQUEST_STATUS_MISSING(8),;

    private final Integer errorCode;
    ApplicationStatusCodes(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
