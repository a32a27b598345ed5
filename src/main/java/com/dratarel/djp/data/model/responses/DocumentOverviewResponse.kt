/*
 * Holds a document's identifiers, MIME type and string content; only name may be null.
 */
package com.dratarel.djp.data.model.responses

data class DocumentOverviewResponse(
    val instanceUuid: String,
    val documentTypeCode: String,
    val documentCollectionTypeCode: String,
    val name: String?,
    val mimeType: String,
    val content: String
)
