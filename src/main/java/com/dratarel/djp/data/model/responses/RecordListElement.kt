/*
 * List entry holding an id plus four optional corner text values.
 */
package com.dratarel.djp.data.model.responses

data class RecordListElement(
    val id: String,
    val upperLeft: String?,
    val upperRight: String?,
    val bottomLeft: String?,
    val bottomRight: String?,
)
