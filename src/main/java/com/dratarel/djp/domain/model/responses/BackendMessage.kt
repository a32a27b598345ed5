/*
 * Holds one backend message's type, code, optional title and required text.
 */
package com.dratarel.djp.domain.model.responses

data class BackendMessage(
    val type: String,
    val code: String,
    val title: String?,
    val text: String
)
