package com.dratarel.djp.domain.model.responses

/**
 * Data class representing the *validation information* for a process.
 *
 * This data class is used to obtain validation information from the engine.
 * It helps the UI layer display API response messages, success messages, or validation statuses accordingly.
 *
 * @property message The message associated with the validation response.
 * @property validationSuccessful A boolean indicating whether the validation was successfully completed.
 * @property htmlFlag A flag indicating whether the response message is wrapped in HTML.
 */
data class ValidationInformation(
    val message: String,
    val validationSuccessful: Boolean,
    val htmlFlag: Boolean?,
)
