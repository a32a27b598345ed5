/*
 * Immutable serializable result of SDK activation that carries only the user reference id given at
 * construction, which may be null.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

public class ActivateSDKResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    final private String userReferenceId;

    public ActivateSDKResponse(String userReferenceId) {
        this.userReferenceId = userReferenceId;
    }

    public String getUserReferenceId() {
        return userReferenceId;
    }
}
