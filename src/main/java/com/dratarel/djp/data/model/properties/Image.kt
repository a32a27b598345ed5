/*
 * Image metadata from the backend; only id, imageUrl and type are non-nullable.
 */
package com.dratarel.djp.data.model.properties

data class Image(
    val id: String,
    val contentType: String?,
    val imageUrl: String,
    val filename: String?,
    val path: String?,
    val size: Int?,
    val type: String,
    val createdAt: String?,
    val updatedAt: String?
)
