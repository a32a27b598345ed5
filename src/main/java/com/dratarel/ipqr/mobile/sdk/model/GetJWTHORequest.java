/*
 * Mutable serializable request holding a cloud reference id and a payment id. Both stay null until
 * their setters are called, and nothing here checks their values.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

public class GetJWTHORequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cloudReferenceId;
    private String paymentId;

    public String getCloudReferenceId() {
        return cloudReferenceId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setCloudReferenceId(String cloudReferenceId) {
        this.cloudReferenceId = cloudReferenceId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
