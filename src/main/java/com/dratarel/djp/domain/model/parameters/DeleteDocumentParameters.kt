/*
 * Identifies one document to delete by its journey, step, document id and collection code.
 */
package com.dratarel.djp.domain.model.parameters

data class DeleteDocumentParameters(
    val journeyUuid: String,
    val stepId: String,
    val documentId: String,
    val documentCollectionCode: String,
    val updateUploadRequired: Boolean = false,
)
