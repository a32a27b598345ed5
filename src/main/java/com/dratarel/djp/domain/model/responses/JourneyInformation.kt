/*
 * Immutable value holding everything that describes one journey step: identifiers, display text,
 * image format flags, outgoing transitions, element lists, an optional challenge, and design and
 * step-role flags.
 */
package com.dratarel.djp.domain.model.responses

import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.properties.DetailsElement

/**
 * Only the name, title, format flags, challenge, design, validation, step-role flags and messages
 * have defaults; nullable fields such as detailsElements have none, so callers must pass null
 * explicitly.
 */
data class JourneyInformation(

    val actionType: ActionType,
    val journeyId: String,
    val journeyUuid: String?,
    val journeyName: String = "",
    val stepId: String,
    val journeyTitle: String = "",
    val journeyDescription: String?,
    val imageUrl: String?,
    val isSvg: Boolean = false,
    val isGif: Boolean = false,
    val isLottieAnimation: Boolean = false,
    val transitions: List<TransitionData>,
    val documentCollection: DocumentsList?,
    val detailsElements: List<DetailsElement>?,
    val inputElements: List<InputElement>?,
    val dataElements: List<DataElement>?,
    val challengeData: ChallengeData? = null,
    val elementDesign: ElementDesign = ElementDesign.DEFAULT,
    val validationEnabled: Boolean = false,
    val isEmployeeFacingStep: Boolean = false,
    val isTerminationStep: Boolean = false,
    val messages: List<BackendMessage>? = null

)
