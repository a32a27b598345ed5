/*
 * Immutable result pairing a numeric status with an optional error description, both fixed at
 * construction.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

public class StatusResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int status;
    private final String errorDescription;

    public StatusResponse(final int status, final String errorDescription) {
        this.status = status;
        this.errorDescription = errorDescription;
    }

    /**
     * Leaves the description null, so callers reading it must allow for null on this path.
     */
    public StatusResponse(final int status) {
        this(status, null);
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int getStatus() {
        return status;
    }

}
