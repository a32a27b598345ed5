/*
 * Immutable serializable pair of a token and a limited token.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

public class GetJWTResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    final private String token;
    final private String limitedToken;

    public GetJWTResponse(String token, String limitedToken) {
        this.token = token;
        this.limitedToken = limitedToken;
    }

    /**
     * The single-argument form leaves the limited token null, so callers of getLimitedToken must
     * handle null.
     */
    public GetJWTResponse(String token) {
        this(token, null);
    }

    public String getLimitedToken() {
        return limitedToken;
    }

    public String getToken() {
        return token;
    }
}
