/*
 * Has the same four read-only fields as PaymentCreditor, as a separate data class.
 */
package com.dratarel.mobile.hybrid.model.flik

data class PaymentDebtor(val account: String, val alias: String,
                         val aliasType: String, val customerName: String)
