/*
 * Immutable record tying a metadata id to a document, its codes, file name and tempSave flag.
 */
package com.dratarel.djp.domain.model.responses

data class DocumentMetadata(
    val id: String,
    val documentId: String,
    val documentCode: String,
    val documentCollectionCode: String,
    val fileName: String,
    val tempSave: Boolean,
)
