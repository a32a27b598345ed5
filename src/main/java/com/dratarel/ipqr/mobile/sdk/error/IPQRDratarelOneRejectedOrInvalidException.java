/*
 * Unchecked SDK exception for a rejected or invalid DRATAREL ONE result; the two-argument
 * constructor lets a caller supply a different code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

/**
 * The one-argument constructor uses DRATAREL_ONE_REJECTED_OR_INVALID, code 82.
 */
public class IPQRDratarelOneRejectedOrInvalidException extends IPQRSDKException {
    public IPQRDratarelOneRejectedOrInvalidException(String message) {
        super(IPQRExceptionCodes.DRATAREL_ONE_REJECTED_OR_INVALID, message);
    }

    public IPQRDratarelOneRejectedOrInvalidException(int code, String message) {
        super(code, message);
    }
}
