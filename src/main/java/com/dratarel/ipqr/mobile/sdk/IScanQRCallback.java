package com.dratarel.ipqr.mobile.sdk;

/**
 * Receives the scanned payment: the JSON to sign, amount, currency, payment details and whether a
 * JWT still has to be obtained.
 */
public interface IScanQRCallback {

    /**
     * dataToSign is the JSON to be signed. needJwt tells whether a JWT must be obtained before the
     * payment can go on.
     */
    void onFinishedScan(String dataToSign, String amount, String currency, String paymentDetails, boolean needJwt);
}
