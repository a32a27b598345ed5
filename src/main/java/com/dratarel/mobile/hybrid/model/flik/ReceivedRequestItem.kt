/*
 * Carries one received payment request's parties, amount, description, timestamps and status as
 * immutable values.
 */
package com.dratarel.mobile.hybrid.model.flik

import java.math.BigDecimal

/**
 * Amount uses BigDecimal, so money values keep exact decimal precision.
 */
data class ReceivedRequestItem(
    val id: String,
    val ebankId: String,
    val trusteeId: Int,
    val myRole: String,
    val amount: BigDecimal,
    val currency: String,
    val paymentDebtor: PaymentDebtor,
    val paymentCreditor: PaymentCreditor,
    val description: String,
    val statusTimestamp: String,
    val timestamp: String,
    val status: FlikPaymentRequestStatusType
)
