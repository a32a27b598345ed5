/*
 * Immutable serializable payment reply. Its payment id is what sendPayment returns, and the cloud
 * and mobile reference ids are optional.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

public class PaymentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String cloudReferenceId;

    private final String mobileReferenceId;

    private final String paymentId;

    public PaymentResponse(String paymentId, String cloudReferenceId, String mobileReferenceId) {
        this.paymentId = paymentId;
        this.cloudReferenceId = cloudReferenceId;
        this.mobileReferenceId = mobileReferenceId;
    }

    /**
     * The shorter constructors delegate to the full one and leave the omitted reference ids null.
     */
    public PaymentResponse(String paymentId, String cloudReferenceId) {
        this(paymentId, cloudReferenceId, null);
    }

    public PaymentResponse(String paymentId) {
        this(paymentId, null, null);
    }

    public String getCloudReferenceId() {
        return cloudReferenceId;
    }

    public String getMobileReferenceId() {
        return mobileReferenceId;
    }

    /**
     * sendPayment returns this value once checkResponse has passed.
     */
    public String getPaymentId() {
        return paymentId;
    }
}
