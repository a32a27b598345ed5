/*
 * Plain metadata record for one document file; every field is required and non-null.
 */
package com.dratarel.djp.data.model.responses

data class Metadata(
    val id: String,
    val documentId: String,
    val documentCode: String,
    val documentCollectionCode: String,
    val fileName: String,
    val tempSave: Boolean
)
