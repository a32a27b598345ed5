/*
 * Unchecked SDK exception that defaults to WRONG_AUTHENTICATION_EXCEPTION, code 400, or uses a
 * code the caller passes.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRWrongAuthenticationException extends IPQRSDKException {
    public IPQRWrongAuthenticationException(String message) {
        super(IPQRExceptionCodes.WRONG_AUTHENTICATION_EXCEPTION, message);
    }

    public IPQRWrongAuthenticationException(int code, String message) {
        super(code, message);
    }
}
