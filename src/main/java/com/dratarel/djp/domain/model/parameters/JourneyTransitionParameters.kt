/*
 * Groups a journey UUID, a transition ID and an optional payload.
 */
package com.dratarel.djp.domain.model.parameters

import com.google.gson.JsonObject

data class JourneyTransitionParameters(
    val journeyUuid: String,
    val transitionId: String,
    val payload: JsonObject? = null
)
