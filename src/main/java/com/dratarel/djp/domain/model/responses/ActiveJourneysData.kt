/*
 * Bundles active journeys with a UI state, defaulting to empty and Idle.
 */
package com.dratarel.djp.domain.model.responses

data class ActiveJourneysData(
    val activeJourneys: List<ActiveJourney> = emptyList(),
    val uiState: UiState = UiState.Idle
)
