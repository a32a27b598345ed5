/*
 * Request parameters naming the journey to create, given only by journeyId.
 */
package com.dratarel.djp.domain.model.parameters

data class CreateNewJourneyParameters(
    val journeyId: String,
)
