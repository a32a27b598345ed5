/*
 * Unchecked SDK exception for network failures, defaulting to CONNECTION_UNKNOWN_EXCEPTION (-1)
 * when only a message is given.
 */
package com.dratarel.ipqr.mobile.sdk.error;

import java.net.SocketTimeoutException;

public final class IPQRConnectionException extends IPQRSDKException {

    public IPQRConnectionException(String message) {
        super(IPQRExceptionCodes.CONNECTION_UNKNOWN_EXCEPTION, message);
    }

    public IPQRConnectionException(int code, String message) {
        super(code, message);
    }

    public IPQRConnectionException(Throwable e) {
        super(e);
        // The code comes from the cause: a SocketTimeoutException or a subclass of it gives 10000,
        // and anything else, including other IOExceptions, gives -1.
        super.setCode(e instanceof SocketTimeoutException
                ? IPQRExceptionCodes.CONNECTION_TIMEOUT_EXCEPTION
                : IPQRExceptionCodes.CONNECTION_UNKNOWN_EXCEPTION);
    }
}
