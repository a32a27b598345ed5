/*
 * Bundles a journey, a transition, and a document collection's code and name together.
 */
package com.dratarel.djp.domain.model.parameters

data class FileUploadTransitionParameters(
    val journeyUuid: String,
    val transitionId: String,
    val documentCollectionCode: String,
    val documentCollectionName: String
)
