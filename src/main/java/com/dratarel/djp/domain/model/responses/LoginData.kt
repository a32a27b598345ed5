/*
 * Holds an optional JWT and the login status, which defaults to not logged in.
 */
package com.dratarel.djp.domain.model.responses

data class LoginData(
    val jwtToken: String? = null,
    val loginStatus: LoginStatus = LoginStatus.NOT_LOGGED_IN

)
