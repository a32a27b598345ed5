/*
 * Wraps a single authorization code as an immutable request payload.
 */
package com.dratarel.mobile.hybrid.model.openpay

data class OpenPayPaymentInfoRequest(
    val authorizationCode: String
)
