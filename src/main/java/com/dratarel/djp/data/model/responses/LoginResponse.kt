/*
 * Raw login reply; only status is required, while the token and requestId may be absent.
 */
package com.dratarel.djp.data.model.responses

data class LoginResponse(
    val access_token: String? = null,
    val requestId: String? = null,
    val status: String
)
