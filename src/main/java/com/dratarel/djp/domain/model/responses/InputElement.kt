/*
 * Describes one form input: its type, its current value or values, its error state, and its
 * checks, such as regex, min/max and selection-count limits.
 */
package com.dratarel.djp.domain.model.responses

import com.dratarel.djp.domain.model.enums.InputType

/**
 * Fields declared var can change after creation, which also changes equals and hashCode.
 */
data class InputElement(
    val id: String,
    val inputType: InputType = InputType.TEXT,
    val name: String,
    var value: String? = null,
    var values: ArrayList<String>? = null,
    var placeholder: String? = null,
    var isError: Boolean = false,
    var errorText: String? = null,
    val allowNull: Boolean = true,
    val regex: String? = null,
    val format: String? = null,
    val maxValue: String? = null,
    val minValue: String? = null,
    val relativeMinMaxDate: Boolean = false,
    val uiDesign: UiDesign? = UiDesign.DEFAULT,
    val minNoSelected: Int? = null,
    val maxNoSelected: Int? = null,
    val inputValues: List<InputValue>? = null
)
