/*
 * Generic immutable envelope for a server reply: an integer status, an optional error text and an
 * optional serializable payload. PaymentHelper reads the status to choose an exception, and only
 * after that does it read the payload.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

public class IPResponse<T extends Serializable> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int status;
    private final String errorDescription;
    private final T payload;

    public IPResponse(int status, String errorDescription, T payload) {
        this.status = status;
        this.errorDescription = errorDescription;
        this.payload = payload;
    }

    public IPResponse(int status, T payload) {
        this(status, null, payload);
    }

    public IPResponse(int status, String errorDescription) {
        this(status, errorDescription, null);
    }

    public IPResponse(int status) {
        this(status, null, null);
    }

    /**
     * Builds a success reply with status 0 and no error text. A null payload is accepted.
     */
    public static <T extends Serializable> IPResponse<T> createOKWithPayload(T payload) {
        return new IPResponse<>(0, null, payload);
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public T getPayload() {
        return payload;
    }

    public int getStatus() {
        return status;
    }
}
