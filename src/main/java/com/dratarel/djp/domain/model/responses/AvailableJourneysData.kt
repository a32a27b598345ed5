/*
 * Bundles available journeys with a UI state, defaulting to empty and Idle.
 */
package com.dratarel.djp.domain.model.responses

data class AvailableJourneysData(
    val availableJourneys: List<AvailableJourney> = emptyList(),
    val uiState: UiState = UiState.Idle
)
