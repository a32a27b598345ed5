package com.dratarel.ipqr.mobile.sdk;

/**
 * Final outcome of a sent payment; onError gets the payment status code.
 */
public interface ISendPaymentCallback {

    /**
     * resultCode is a payment status code; IPQRShowQRPageActivity matches it against
     * PaymentStatusCode.getStatus().
     */
    void onError(int resultCode);

    void onSuccess();

    void onTimeout();
}
