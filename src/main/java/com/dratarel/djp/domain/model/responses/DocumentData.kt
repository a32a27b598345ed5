/*
 * Describes a document by code, name and types; errorMessage is a var, so equality and hash change
 * when it is set.
 */
package com.dratarel.djp.domain.model.responses

data class DocumentData(
    val code: String,
    val name: String,
    val mimeType: String,
    val fileType: String,
    val required: Boolean = true,
    var errorMessage: String? = null
)
