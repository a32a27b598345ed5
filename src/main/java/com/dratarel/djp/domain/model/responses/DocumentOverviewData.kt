/*
 * Holds optional file content and name with a UI state; defaults give nulls and Idle.
 */
package com.dratarel.djp.domain.model.responses

data class DocumentOverviewData(
    val fileContent: String? = null,
    val fileName: String? = null,
    val uiState: UiState = UiState.Idle
)
