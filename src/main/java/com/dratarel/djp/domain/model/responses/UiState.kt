package com.dratarel.djp.domain.model.responses

import util.common.ErrorCode

/**
 * Sealed class representing the various UI states that can occur during the handling of a response from the server.
 * This class helps control the UI based on the state of the request (loading, successful, error, etc.).
 */

sealed class UiState {
    /**
     * Object representing the idle state (initial state), meaning no work is being done.
     */
    data object Idle : UiState()

    /**
     * Object representing the pending state, specifically used when a task is pending
     */
    data object Pending : UiState()

    /**
     * Object representing the action has not been done yet.
     */
    data object Transitioning : UiState()

    /**
     * Object representing the action has been completed successfully.
     */
    data object Done : UiState()

    /**
     * Object representing the state where validation failed.
     */
    data object ValidationError : UiState()

    /**
     * Object representing the state where document upload failed.
     * This is triggered when an error occurs during the document upload process.
     */
    data object DocumentUploadError : UiState()

    /**
     * Class representing an error state.
     * @param statusCodes An error code, which could be used to handle specific error scenarios.
     */
    class Error(val statusCodes: ErrorCode) : UiState()
}
