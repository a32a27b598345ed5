/*
 * Pairs a payment id with a database timestamp, both kept as strings.
 */
package com.dratarel.mobile.hybrid.model.flik

data class FlikPaymentDocId(
    val paymentId: String,
    val dbTimestamp: String,
)
