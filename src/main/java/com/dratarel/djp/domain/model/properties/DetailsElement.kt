/*
 * Holds one titled detail entry; input type defaults to TEXT and UI design to DEFAULT.
 */
package com.dratarel.djp.domain.model.properties

import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.responses.InputValue
import com.dratarel.djp.domain.model.responses.UiDesign

/**
 * Only values is a var, so it alone can be reassigned after construction.
 */
data class DetailsElement(
    val title: String,
    val value: String?,
    val inputType: InputType = InputType.TEXT,
    val uiDesign: UiDesign? = UiDesign.DEFAULT,
    var values: List<String>?,
    val inputValues: List<InputValue>?,
)
