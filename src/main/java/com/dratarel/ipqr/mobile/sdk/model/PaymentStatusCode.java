/*
 * Lists the payment states, each carrying a fixed numeric status and a display description that
 * two getters expose.
 */
package com.dratarel.ipqr.mobile.sdk.model;

public enum PaymentStatusCode {
    /**
     * Declaration order differs from the numbers (CREATED is 2, INITIATED is 1), so compare or
     * store getStatus values rather than ordinal().
     */
    CREATED(2, "Created"),
    INITIATED(1, "Initiated"),
    SENT(3, "Sent"),
    EXECUTED(4, "Executed"),
    REJECTED(5, "Rejected"),
    CANCELLED(6, "Cancelled"),
    EXPIRED(7, "Expired"),
    NOTDELIVERED(8, "NotDelivered"),
    PENDING(9, "Pending");

    private final int status;
    private final String description;

    PaymentStatusCode(final int status, final String description) {
        this.status = status;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
