/*
 * Holds a coded, named group of document entries, empty by default.
 */
package com.dratarel.djp.domain.model.responses

data class DocumentsList(
    val code: String?,
    val name: String?,
    val documentTypes: List<DocumentData> = emptyList()
)
