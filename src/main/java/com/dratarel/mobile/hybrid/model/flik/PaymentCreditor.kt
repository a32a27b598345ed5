/*
 * Holds an account, an alias with its alias type, and a customer name, all read-only strings.
 */
package com.dratarel.mobile.hybrid.model.flik

data class PaymentCreditor(val account: String, val alias: String,
                           val aliasType: String, val customerName: String)
