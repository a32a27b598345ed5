/*
 * Groups a numeric type, username, password and request ID for login.
 */
package com.dratarel.djp.domain.model.parameters

data class LoginParameters(
    val type: Int,
    val username: String,
    val password: String,
    val requestId: String
)
