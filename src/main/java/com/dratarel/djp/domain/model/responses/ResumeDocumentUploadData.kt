/*
 * Carries only a UI state for resumed document upload, starting Idle.
 */
package com.dratarel.djp.domain.model.responses

data class ResumeDocumentUploadData(
    val uiState: UiState = UiState.Idle,
)
