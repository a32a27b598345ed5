/*
 * Unchecked SDK exception whose message-only constructor sets code 20, BUYER_MISSING_VALUE; the
 * other constructor accepts any code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRAmountOverLimitException extends IPQRSDKException {
    public IPQRAmountOverLimitException(String message) {
        super(IPQRExceptionCodes.BUYER_MISSING_VALUE, message);
    }

    public IPQRAmountOverLimitException(int code, String message) {
        super(code, message);
    }
}
