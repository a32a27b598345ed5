/*
 * Maps a Metadata object into the domain DocumentMetadata by copying six same-named fields.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.DocumentMetadata

/**
 * Copies values unchanged, so each field's type must match on both sides.
 */
fun Metadata.toDocumentMetadata(): DocumentMetadata = DocumentMetadata(
    id = id,
    documentId = documentId,
    documentCode = documentCode,
    documentCollectionCode = documentCollectionCode,
    fileName = fileName,
    tempSave = tempSave
)
