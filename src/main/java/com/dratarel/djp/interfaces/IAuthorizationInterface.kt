package com.dratarel.djp.interfaces

import com.dratarel.djp.domain.model.parameters.SignDataParameters

/**
 * Host side of signing: shows the token's PIN keyboard or fingerprint prompt and hands the
 * signature back through the handler given to startAuthorization.
 */
interface IAuthorizationInterface {
    /**
     * Null when no token is known, as the nullable type allows.
     */
    val tokenSerialNumber: String?

    fun executeSigning(signature: String, usingPin: Boolean)

    fun resetAuthorization()

    fun startAuthorization(signDataParameters: SignDataParameters, onSigned: (SignDataParameters) -> Unit)

    fun stopAuthorization()

    fun updateChallenge(signDataParameters: SignDataParameters)
}
