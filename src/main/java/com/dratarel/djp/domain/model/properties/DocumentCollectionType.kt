/*
 * Pairs a code string with a name string as one immutable value.
 */
package com.dratarel.djp.domain.model.properties

data class DocumentCollectionType(
    val code: String,
    val name: String
)
