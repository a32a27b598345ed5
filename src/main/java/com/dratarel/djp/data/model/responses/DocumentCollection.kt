/*
 * Holds a code and name with a list of DocumentOverview entries.
 */
package com.dratarel.djp.data.model.responses

data class DocumentCollection(
    val code: String,
    val name: String,
    val documentTypes: List<DocumentOverview>
)
