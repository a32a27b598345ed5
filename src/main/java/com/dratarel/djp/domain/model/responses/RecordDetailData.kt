/*
 * Record detail elements and a UI state, defaulting to an empty list and Idle.
 */
package com.dratarel.djp.domain.model.responses

import com.dratarel.djp.domain.model.properties.DetailsElement

data class RecordDetailData(

    val recordDetailsList: List<DetailsElement>? = emptyList(),
    val uiState: UiState = UiState.Idle

)
