/*
 * Carries an optional document id plus a UI state, defaulting to null and Idle.
 */
package com.dratarel.djp.domain.model.responses

data class DeleteDocumentData (
    val id: String? = null,
    val uiState: UiState = UiState.Idle
)
