package com.dratarel.ipqr.mobile.sdk.model;

/**
 * Which flow the current payment comes from.
 */
public enum PaymentActionType {
    /**
     * No payment flow has been started yet.
     */
    NOT_INITIALIZED,
    SCAN_QR_PAYMENT,
    SHOW_QR_PAYMENT
}
