/*
 * Unchecked SDK exception that defaults to PAYMENT_EXCEPTION, code 20, or uses an explicitly given
 * code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRPaymentException extends IPQRSDKException {
    public IPQRPaymentException(String message) {
        super(IPQRExceptionCodes.PAYMENT_EXCEPTION, message);
    }

    public IPQRPaymentException(int code, String message) {
        super(code, message);
    }
}
