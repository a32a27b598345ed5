/*
 * Unchecked SDK exception for the DRATAREL ONE not-signed case; the two-argument constructor lets
 * a caller replace the default code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

/**
 * The one-argument constructor uses DRATAREL_ONE_NOT_SIGNED, code 88.
 */
public class IPQRDratarelOneNotSignedException extends IPQRSDKException {
    public IPQRDratarelOneNotSignedException(String message) {
        super(IPQRExceptionCodes.DRATAREL_ONE_NOT_SIGNED, message);
    }

    public IPQRDratarelOneNotSignedException(int code, String message) {
        super(code, message);
    }
}
