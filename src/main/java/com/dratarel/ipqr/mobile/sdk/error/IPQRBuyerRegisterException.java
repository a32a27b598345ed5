/*
 * Unchecked SDK exception that defaults to BUYER_REGISTER_EXCEPTION, code 5, with a second
 * constructor for an explicit code.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRBuyerRegisterException extends IPQRSDKException {
    public IPQRBuyerRegisterException(String message) {
        super(IPQRExceptionCodes.BUYER_REGISTER_EXCEPTION, message);
    }

    public IPQRBuyerRegisterException(int code, String message) {
        super(code, message);
    }
}
