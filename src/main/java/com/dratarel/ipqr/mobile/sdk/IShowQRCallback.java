package com.dratarel.ipqr.mobile.sdk;

/**
 * Receives the data to sign for a show-QR payment and whether an OTP is needed (no JWT yet).
 */
public interface IShowQRCallback {

    /**
     * A show-QR payment has no JWT yet, so needOtp says whether an OTP must be entered to get one.
     */
    void onPreparedForShowQR(String dataToSign, boolean needOtp);
}
