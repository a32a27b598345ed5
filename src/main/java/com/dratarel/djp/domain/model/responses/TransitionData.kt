package com.dratarel.djp.domain.model.responses

import com.dratarel.djp.domain.model.enums.ButtonType

/**
 * Data class representing the *transition data* between process steps from the engine.
 *
 * This data class is used to pass information to the UI layer about the available transitions in a process.
 * It helps the UI layer display the correct transitions in the UI.
 * @property transitionId The unique identifier of the transition.
 * @property transitionName The name of the transition.
 * @property transitionType Defines the transition as either Automatic or Manual.
 * @property buttonType Defines the button type for the UI when the transition type is manual.
 */

data class TransitionData(
    val transitionId: String,
    val transitionName: String,
    val transitionType: Int,
    val buttonType: ButtonType?
)
