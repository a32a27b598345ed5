/*
 * Unchecked SDK exception that defaults to UNAUTHORIZED_EXCEPTION, code 50, which is separate from
 * the HTTP-style 401 code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public final class IPQRUnauthorizedException extends IPQRSDKException {
    public IPQRUnauthorizedException(String message) {
        super(IPQRExceptionCodes.UNAUTHORIZED_EXCEPTION, message);
    }

    public IPQRUnauthorizedException(int code, String message) {
        super(code, message);
    }
}
