/*
 * One error detail, as carried in NetworkError's body, with a required id and all other fields
 * optional.
 */
package com.dratarel.mobile.hybrid.model.common

data class Message(
    val id: String,
    val domain: ErrorDomain?,
    val code: String?,
    val description: String?,
    val link: String?
)
