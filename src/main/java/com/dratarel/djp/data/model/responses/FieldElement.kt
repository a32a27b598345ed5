/*
 * Holds one input field's validation limits (null allowed, regex, minimum and maximum values or
 * selection counts), display text, value or choices and UI design.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.UiDesign

/**
 * Only errorText is a var, so it can change without copy().
 */
data class FieldElement(
    val fieldName: String,
    val fieldType: Int,
    val allowNull: Boolean,
    val regex: String?,
    val displayName: String,
    val entryMessage: String,
    val format: String?,
    val value: String?,
    val values: ArrayList<String>?,
    val relativeMinMaxDate: Boolean?,
    val maxValue: String?,
    val minValue: String?,
    val entryElement: EntryElement,
    val uiImplementation: UiDesign,
    val minNoSelected:Int?,
    val maxNoSelected:Int?,
    var errorText:String?
)
