package com.dratarel.djp.domain.model.responses

import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters

/**
 * Data class for handling document uploads in the process.
 *
 * This class stores the parameters and metadata related to document uploads during the process flow.
 * It is primarily used to track the state of document uploads and any associated metadata (such as file information).
 *
 * @property uploadDocument Holds the parameters needed for uploading a document.
 *                          It is nullable since it may not always be set initially.
 * @property metadata Stores metadata associated with a document, such as file type, size, or other relevant details.
 *                    Nullable because metadata might not be available initially.
 * @property uiState Represents the current state of the UI related to document upload operations.
 */
data class UploadDocumentData(
    val uploadDocument: UploadDocumentParameters? = null,
    val metadata: DocumentMetadata? = null,
    val uiState: UiState = UiState.Idle
)
