/*
 * Groups journey, step and collection identifiers, plus a defaulted upload type.
 */
package com.dratarel.djp.domain.model.parameters

data class ResumeDocumentUploadParameters(
    val journeyUuid: String,
    val stepId: String,
    val collectionCode: String,
    val uploadType: String = "start-update-upload"
)
