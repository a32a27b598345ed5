/*
 * Converts a login response into LoginData, passing the token through and reducing the status
 * string to a LoginStatus.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.LoginData
import com.dratarel.djp.domain.model.responses.LoginStatus

fun LoginResponse.toLoginData(): LoginData {
    fun convertToStatus(status: String?): LoginStatus {
        // UNAUTHORIZED and ERROR both map to ERROR; any other string, such as "OK", counts as
        // SIGNED_IN.
        return when (status) {
            "UNAUTHORIZED" -> LoginStatus.ERROR
            "PENDING" -> LoginStatus.PENDING
            "ERROR" -> LoginStatus.ERROR
            else -> LoginStatus.SIGNED_IN
        }
    }

    // requestId is not carried over.
    return LoginData(
        jwtToken = this.access_token, loginStatus = convertToStatus(
            this.status
        )
    )
}
