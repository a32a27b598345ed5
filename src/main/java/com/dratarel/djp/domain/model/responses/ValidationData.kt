package com.dratarel.djp.domain.model.responses

/**
 * Data class representing the *validation data* for a process.
 *
 * This data class is used to pass information to the UI layer about the metadata validation during a process.
 * It helps the UI layer display error messages, success messages, or validation statuses accordingly.
 *
 * @property uiState The current state of the UI. The UI can react to different states (e.g., loading, error, etc.) by updating the visual components accordingly.
 *                    Defaults to Idle, indicating no active work or loading is in progress.
 * @property validationInformation Contains detailed information about the validation results.
 *                                  It is nullable since the validation information may not always be available.
 */
data class ValidationData(
    val uiState: UiState = UiState.Idle,
    val validationInformation: ValidationInformation? = null
)
