/*
 * Sealed error type; NetworkError forwards code, text and exception to a base that stores none,
 * and may add Message details.
 */
package com.dratarel.mobile.hybrid.model.common

sealed class Error(
    code: Int,
    error: String?,
    exception: Exception?
) {
    data class NetworkError(
        val code: Int,
        val exception: Exception?,
        val error: String?,
        val body: List<Message>? = null
    ) : Error(code, error, exception)
}
