package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

/**
 * Request carrying the id of the payment whose status is to be changed.
 */
public class PaymentIDRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id of the payment whose status is to be changed.
     */
    private String paymentId;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
