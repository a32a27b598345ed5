/*
 * Immutable record of one transaction request: its initiator, target, amount subject, optional
 * symbols and texts, express flag, action id and timestamp. The companion's from factory repeats
 * each constructor parameter and default, and gives Java callers static overloads.
 */
package com.beltetra.mobile.android.api.domain

/**
 * Data class equality includes time, so two instances built from the same arguments in different
 * milliseconds are not equal.
 */
data class TransactionParameters(
    val initiator: String,
    val target: TransactionTarget,
    val subject: TransactionSubject,
    val variableSymbol: String? = DEFAULT_NULLABLE_STRING,
    val specificSymbol: String? = DEFAULT_NULLABLE_STRING,
    val constantSymbol: String? = DEFAULT_NULLABLE_STRING,
    val note: String? = DEFAULT_NULLABLE_STRING,
    val message: String? = DEFAULT_NULLABLE_STRING,
    val express: Boolean = DEFAULT_EXPRESS,
    val actionId: Int? = DEFAULT_NULLABLE_INT,
    val time: Long = System.currentTimeMillis()
) {

    companion object {
        /**
         * Java overloads can only drop trailing arguments, so passing actionId from Java requires
         * passing every earlier optional argument too.
         */
        @JvmStatic
        @JvmOverloads
        fun from(
            initiator: String,
            target: TransactionTarget,
            subject: TransactionSubject,
            variableSymbol: String? = DEFAULT_NULLABLE_STRING,
            specificSymbol: String? = DEFAULT_NULLABLE_STRING,
            constantSymbol: String? = DEFAULT_NULLABLE_STRING,
            note: String? = DEFAULT_NULLABLE_STRING,
            message: String? = DEFAULT_NULLABLE_STRING,
            express: Boolean = DEFAULT_EXPRESS,
            actionId: Int? = DEFAULT_NULLABLE_INT,
            time: Long = System.currentTimeMillis()
        ): TransactionParameters {

            return TransactionParameters(
                initiator,
                target,
                subject,
                variableSymbol,
                specificSymbol,
                constantSymbol,
                note,
                message,
                express,
                actionId,
                time
            )

        }

        /**
         * The constructor and the factory share these defaults; the nullable ones are plain vals
         * because const cannot have a nullable type.
         */
        private val DEFAULT_NULLABLE_INT: Int? = null
        private val DEFAULT_NULLABLE_STRING: String? = null
        private const val DEFAULT_EXPRESS: Boolean = false

    }

}
