/*
 * Names a transaction recipient with an optional country. The from factory gives Java callers an
 * overload without country, which then stays null, as in the constructor.
 */
package com.beltetra.mobile.android.api.domain

data class TransactionTarget(
    val name: String,
    val country: String? = DEFAULT_COUNTRY
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun from(name: String, country: String? = DEFAULT_COUNTRY): TransactionTarget {
            return TransactionTarget(name, country)
        }

        private val DEFAULT_COUNTRY: String? = null
    }


}
