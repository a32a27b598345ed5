/*
 * One backend message; only title is optional, defaulting to null.
 */
package com.dratarel.djp.data.model.responses

data class MessageData(
    val type: String,
    val title: String? = null,
    val code: String,
    val text: String
)
