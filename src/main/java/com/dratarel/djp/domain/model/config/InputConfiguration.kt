/*
 * Immutable input formatting rules; defaults give comma decimals and day-first dates.
 */
package com.dratarel.djp.domain.model.config

data class InputConfiguration (
    val decimalSeparator: String = ",",
    val groupSeparator: String = ".",
    val dateFormat: String = "dd.MM.yyyy"
)
