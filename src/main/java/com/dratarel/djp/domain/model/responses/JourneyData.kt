/*
 * Carries optional journey information with a UI state that starts as Idle.
 */
package com.dratarel.djp.domain.model.responses

data class JourneyData(
    val journeyInformation: JourneyInformation? = null,
    val uiState: UiState = UiState.Idle
)
