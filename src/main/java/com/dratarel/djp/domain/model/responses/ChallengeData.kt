/*
 * Holds three required strings: an auth method, a data timestamp and a challenge response.
 */
package com.dratarel.djp.domain.model.responses

data class ChallengeData (
    val authMethod: String,
    val dataTimestamp: String,
    val challengeResponse: String,
)
