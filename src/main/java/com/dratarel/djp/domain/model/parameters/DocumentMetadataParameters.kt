/*
 * Request parameters for a journey step's document metadata; only journeyUuid and stepId have no
 * defaults.
 */
package com.dratarel.djp.domain.model.parameters

data class DocumentMetadataParameters(
    val updateUploadRequired: Boolean = false,
    val journeyUuid: String,
    val stepId: String,
    val tempSave: Boolean? = null,
    val lastInstance: Boolean = true,
    val collectionTypeCode: String? = null
)
