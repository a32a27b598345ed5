/*
 * Pairs a non-null key of any type with its display text.
 */
package com.dratarel.design.ui.dropdowns

data class DropdownItem<KEY: Any>(
    val key: KEY,
    val value: String
)
