/*
 * Immutable serializable wrapper around a list of Payment objects. The list is stored and returned
 * as given and may be null.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;
import java.util.List;

public class PaymentListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Payment> payments;

    public PaymentListResponse(List<Payment> payments) {
        this.payments = payments;
    }

    public List<Payment> getPayments() {
        return payments;
    }
}
