/*
 * Formats BigDecimal amounts with exactly two decimals and grouping by threes, taking both
 * separators from AppSettings with comma and dot as defaults; any setting that is not exactly one
 * character makes formatAmount throw IllegalArgumentException.
 */
package com.dratarel.mobile.hybrid.utils

import com.dratarel.mobile.hybrid.AppSettings
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Utils {

    private const val AMOUNT_FORMAT_PATTERN = "###,###,###,###,###,##0.00"

    private fun parseSeparator(separator: String?): Char {
        // DecimalFormatSymbols takes a single Char, so null, empty or longer strings are rejected.
        if (separator == null || separator.length != 1) {
            throw IllegalArgumentException("Invalid separator found: $separator")
        }

        return separator.toCharArray()[0]
    }

    fun String.capitalize(): String {
        if (this.isEmpty()) {
            return this
        }
        // Root locale keeps the uppercasing independent of the device locale; only the first
        // character changes.
        return this[0].toString().uppercase(Locale.ROOT) + this.substring(1)
    }

    fun formatAmount(amount: BigDecimal, appSettings: AppSettings): String {
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.decimalSeparator =  parseSeparator(
            appSettings.getPropertyOrDefault(
                AppSettings.PropertiesKeys.AMOUNT_DECIMAL_SEPARATOR,
                ","
            )
        )
        decimalFormatSymbols.groupingSeparator =  parseSeparator(
            appSettings.getPropertyOrDefault(
                AppSettings.PropertiesKeys.AMOUNT_GROUP_SEPARATOR,
                "."
            )
        )

        // With the defaults, 1234567.5 becomes 1.234.567,50.
        val decimalFormat = DecimalFormat(AMOUNT_FORMAT_PATTERN, decimalFormatSymbols)
        return decimalFormat.format(amount)
    }
}
