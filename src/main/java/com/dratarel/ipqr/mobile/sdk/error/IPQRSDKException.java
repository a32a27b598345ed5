/*
 * Unchecked base exception for the SDK that carries an integer code alongside the message and
 * cause.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRSDKException extends RuntimeException {
    /**
     * Package-private and mutable; constructors without a code argument leave it 0, so new
     * IPQRSDKException("x").getCode() returns 0.
     */
    int code;

    public IPQRSDKException(int code, String message) {
        super(message);
        this.code = code;
    }

    public IPQRSDKException(int code) {
        this.code = code;
    }

    public IPQRSDKException(String message, Throwable e) {
        super(message, e);
    }

    public IPQRSDKException(Throwable e) {
        super(e);
    }

    public IPQRSDKException(int code, Throwable e) {
        super(e);
        this.code = code;
    }

    public IPQRSDKException(String message) {
        super(message);
    }

    public IPQRSDKException() {
    }

    public int getCode() {
        return code;
    }

    /**
     * IPQRConnectionException uses this to pick its code after calling super(e).
     */
    public void setCode(int code) {
        this.code = code;
    }
}
