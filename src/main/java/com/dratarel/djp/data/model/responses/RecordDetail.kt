/*
 * Response field data; toDetailsElement derives its input type from fieldType together with
 * uiImplementation.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.UiDesign

data class RecordDetail(
    val title: String,
    val value: String?,
    val fieldType: Int,
    val values: List<String>?,
    val uiImplementation: UiDesign?,
    val possibleValues: List<PossibleValue>?,
)
