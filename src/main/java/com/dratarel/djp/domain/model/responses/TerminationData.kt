package com.dratarel.djp.domain.model.responses

/**
 * Data class representing the *termination data* for a process.
 *
 * This data class is used to pass information to the UI layer about the termination of a process.
 * It helps the UI layer display termination status (e.g., message, etc.).
 *
 * @property uiState The current state of the UI. The UI can react to different states (e.g., loading, error, etc.) by updating the visual components accordingly.
 *                    Defaults to Idle, indicating no active work or loading is in progress.
 */
data class TerminationData(
    val uiState: UiState = UiState.Idle
)
