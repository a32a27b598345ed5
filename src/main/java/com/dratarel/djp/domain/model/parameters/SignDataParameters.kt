/*
 * Bundles signing inputs for a transition; only signature is var, so it can be set after
 * construction.
 */
package com.dratarel.djp.domain.model.parameters

data class SignDataParameters (
    val journeyUuid: String,
    val transitionId: String,
    val timestamp: String,
    val authMethod: String,
    val challenge: String,
    var signature: String?,
    val tokenSerialNumber: String?,
    val thirdPartySignatureData: String? = null
)
