/*
 * Carries a journey, a transition and a required Gson JSON payload together.
 */
package com.dratarel.djp.domain.model.parameters

import com.google.gson.JsonObject

data class JourneySignParameters(
    val journeyUuid: String,
    val transitionId: String,
    val payload: JsonObject
)
