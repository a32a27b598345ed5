/*
 * Unchecked SDK exception that defaults to PARSING_ESCEPTION, code 15, or uses a code the caller
 * passes.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRParsingException extends IPQRSDKException {
    public IPQRParsingException(String message) {
        super(IPQRExceptionCodes.PARSING_ESCEPTION, message);
    }

    public IPQRParsingException(int code, String message) {
        super(code, message);
    }
}
