package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

/**
 * Request for new JWT tokens authorised by a one-time password of the user's soft token.
 */
public class GetJWTRequest implements Serializable {
    /**
     * The fixed serialVersionUID keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    private String userReferenceId;
    /**
     * The soft token's one-time password that authorises issuing the new JWTs.
     */
    private String otp;

    public String getUserReferenceId() {
        return userReferenceId;
    }

    public String getOtp() {
        return otp;
    }

    public void setUserReferenceId(String userReferenceId) {
        this.userReferenceId = userReferenceId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
