/*
 * Both fields have defaults, so a no-argument instance holds a null list and Idle state.
 */
package com.dratarel.djp.domain.model.responses

data class DocumentMetadataData(
    val documentsMetadata: List<DocumentMetadata>? = null,
    val uiState: UiState = UiState.Idle
)
