/*
 * Pairs a journey UUID with a Gson JSON payload.
 */
package com.dratarel.djp.domain.model.parameters

import com.google.gson.JsonObject

data class JourneyValidationParameters(
    val journeyUuid: String,
    val payload: JsonObject = JsonObject()
)
