/*
 * Holds a code, name, MIME type, file type and required flag.
 */
package com.dratarel.djp.data.model.responses

data class DocumentOverview(
    val code: String,
    val name: String,
    val mimeType: String,
    val fileType: String,
    val required: Boolean
)
