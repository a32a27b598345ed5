package com.dratarel.ipqr.mobile.sdk.error;

/**
 * Wrong or missing JWT token exception
 * The code for this exception is: 70
 */
public class IPQRTokenException extends IPQRSDKException {
    public IPQRTokenException(String message) {
        super(IPQRExceptionCodes.MISSING_OR_INVALID_JWT_TOKEN, message);
    }

    public IPQRTokenException(int code, String message) {
        super(code, message);
    }
}
