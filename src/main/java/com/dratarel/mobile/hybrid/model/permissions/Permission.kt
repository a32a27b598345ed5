/*
 * Holds prepare, read and sign flags for one document type.
 */
package com.dratarel.mobile.hybrid.model.permissions

data class Permission(
    val documentType: String,
    val prepare: Boolean,
    val read: Boolean,
    val sign: Boolean
)
