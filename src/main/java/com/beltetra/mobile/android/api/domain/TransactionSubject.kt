/*
 * Holds an amount with its currency; fromDollars always sets the currency to "USD".
 */
package com.beltetra.mobile.android.api.domain

data class TransactionSubject(val amount: Double, val currency: String) {

    companion object {
        @JvmStatic
        fun fromDollars(amount: Double) = TransactionSubject(amount, "USD")
    }


}
