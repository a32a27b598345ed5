/*
 * Pairs a required id with four corner strings, any of which may be null.
 */
package com.dratarel.djp.domain.model.responses

data class DataElement(
    val id: String,
    val topLeft: String?,
    val topRight: String?,
    val bottomLeft: String?,
    val bottomRight: String?
)
