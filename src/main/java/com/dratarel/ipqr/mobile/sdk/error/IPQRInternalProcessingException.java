/*
 * Unchecked SDK exception that defaults to INTERNAL_SERVER_EXCEPTION, code 99, with a constructor
 * that takes any other code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public final class IPQRInternalProcessingException extends IPQRSDKException {
    public IPQRInternalProcessingException(String message) {
        super(IPQRExceptionCodes.INTERNAL_SERVER_EXCEPTION, message);
    }

    public IPQRInternalProcessingException(int code, String message) {
        super(code, message);
    }
}
