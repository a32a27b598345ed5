/*
 * Unchecked SDK exception that defaults to BAD_REQUEST_EXCEPTION, code 1, unless the caller passes
 * its own code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public final class IPQRBadRequestException extends IPQRSDKException {
    public IPQRBadRequestException(String message) {
        super(IPQRExceptionCodes.BAD_REQUEST_EXCEPTION, message);
    }

    public IPQRBadRequestException(int code, String message) {
        super(code, message);
    }
}
