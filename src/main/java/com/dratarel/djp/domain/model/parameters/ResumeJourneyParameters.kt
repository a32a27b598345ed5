/*
 * Wraps a single journey identifier in a data class compared by value.
 */
package com.dratarel.djp.domain.model.parameters

data class ResumeJourneyParameters(
    val journeyUuid: String
)
