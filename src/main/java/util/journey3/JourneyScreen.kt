package util.journey3

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.dratarel.design.ui.buttons.ButtonDesignType
import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.enums.ButtonType
import com.dratarel.djp.domain.model.enums.TransitionType
import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.responses.DocumentMetadataData
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.TransitionData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen
import com.dratarel.djp.presentation.utils.ResponseBodyUtils
import com.dratarel.djp.presentation.utils.ValidationUtils
import util.contextwrapper.ContextWrapperCompat
import util.config.AppConfig
import util.journey.JourneyState

@Composable
fun JourneyScreen(
    navController: NavController?,
    isAuthScreenShown: MutableState<Boolean>,
    journeyViewModel: JourneyViewModel,
    documentViewModel: DocumentViewModel
) {
    val context = LocalContext.current
    val journeyState = journeyViewModel.journeyUiState.collectAsState()
    val documentMetadataState = documentViewModel.documentMetadataUiState.collectAsState()

    // Back navigation is shown only while a journey is loaded and the current step is not a
    // termination step.
    JourneyState.showBackNavigation = unwrapJourneyData(journeyState).journeyInformation != null &&
            unwrapJourneyData(journeyState).journeyInformation?.isTerminationStep == false

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimensions.normalPadding),
        horizontalAlignment = Alignment.Start
    ) {
        JourneyExitButton(
            journeyData = unwrapJourneyData(journeyState),
            onSystemButtonClick = {
                handleBackClick(
                    context = context,
                    navController = navController
                )
            }
        )
        TransitionButtons(
            journeyViewModel = journeyViewModel,
            journeyData = unwrapJourneyData(journeyState),
            documentMetadataData = unwrapDocumentMetadata(documentMetadataState),
            isAuthScreenShown = isAuthScreenShown,
            transitionToNextStep = { journeyTransitionParameters ->
                forwardTransition(
                    journeyViewModel = journeyViewModel,
                    journeyTransitionParameters = journeyTransitionParameters
                )
            },
            fileUploadTransition = { journeyInformation, transitionId ->
                startFileUpload(
                    journeyViewModel = journeyViewModel,
                    journeyInformation = journeyInformation,
                    transitionId = transitionId
                )
            },
            resetJourneyValidation = {
                resetJourneyValidation(
                    journeyViewModel = journeyViewModel
                )
            },
            onValidationError = { journeyInformation, state ->
                reportJourneyError(
                    journeyViewModel = journeyViewModel,
                    journeyInformation = journeyInformation,
                    state = state
                )
            }
        )
    }
}

private fun unwrapJourneyData(state: State<JourneyData>): JourneyData {
    return state.value
}

private fun unwrapDocumentMetadata(state: State<DocumentMetadataData>): DocumentMetadataData {
    return state.value
}

private fun unwrapValidationData(state: State<ValidationData>): ValidationData {
    return state.value
}

private fun handleBackClick(
    context: Context,
    navController: NavController?,
) {
    // Once a journey has started, back goes through the Activity's own back handling. Before that
    // it returns straight to the home screen.
    if (JourneyState.isJourneyStarted) {
        // A wrapped context is unwrapped to reach the Activity. A plain context is cast directly
        // and must be an Activity.
        if (context is ContextWrapperCompat.BaseContextProvider) {
            (context.baseContext as Activity).onBackPressed()
        } else {
            (context as Activity).onBackPressed()
        }
    } else {
        navController?.navigate(Screen.Home.Main.route) { configureNavigation(this) }
    }
}

private fun configureNavigation(navOptionsBuilder: NavOptionsBuilder) {
    // Popping up to and including the home route leaves only the new home entry on the back stack,
    // so back does not return to the journey.
    navOptionsBuilder.popUpTo(Screen.Home.Main.route) { configurePopUpTo(this) }
}

private fun configurePopUpTo(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = true
}

private fun forwardTransition(
    journeyViewModel: JourneyViewModel,
    journeyTransitionParameters: JourneyTransitionParameters
) {
    journeyViewModel.transitionToNextStep(
        journeyTransitionParameters = journeyTransitionParameters
    )
}

private fun resetJourneyValidation(
    journeyViewModel: JourneyViewModel
) {
    journeyViewModel.resetJourneyValidation()
}

private fun reportJourneyError(
    journeyViewModel: JourneyViewModel,
    journeyInformation: JourneyInformation,
    state: UiState
) {
    journeyViewModel.setJourneyErrorState(
        journeyInformation = journeyInformation,
        state = state
    )
}

private fun startFileUpload(
    journeyViewModel: JourneyViewModel,
    journeyInformation: JourneyInformation,
    transitionId: String
) {
    journeyViewModel.fileUploadTransition(
        fileUploadTransitionParameters = FileUploadTransitionParameters(
            journeyUUID = journeyInformation.journeyUuid!!,
            transitionId = transitionId,
            documentCollectionCode = journeyInformation.documentCollection!!.code!!,
            documentCollectionName = journeyInformation.documentCollection!!.name!!
        )
    )
}

private fun dispatchTransition(
    context: Context,
    journeyData: JourneyData,
    transition: TransitionData,
    documentMetadataData: DocumentMetadataData,
    transitionToNextStep: (JourneyTransitionParameters) -> Unit,
    fileUploadTransition: (JourneyInformation, String) -> Unit,
    resetJourneyValidation: () -> Unit,
    onValidationError: (JourneyInformation, UiState) -> Unit
) {
    val journeyInformation = journeyData.journeyInformation
    if (journeyInformation != null) {
        // Simple and back transitions carry no payload and skip all input checks. Earlier
        // validation errors are cleared before moving on.
        if (transition.transitionType == TransitionType.SIMPLE_TRANSITION.type ||
            transition.transitionType == TransitionType.BACK_TRANSITION.type
        ) {
            resetJourneyValidation()
            transitionToNextStep(
                JourneyTransitionParameters(
                    journeyUUID = journeyInformation.journeyUuid!!,
                    transitionId = transition.transitionId,
                    payload = null
                )
            )
        } else {
            // Action types other than record entry and document upload do nothing for non-simple
            // transitions.
            when (journeyInformation.actionType) {
                ActionType.RECORD_ENTRY -> {
                    // This stays true only if every element passes. Each result is and-ed in after
                    // the call, so every element is still validated and can show its own error.
                    var transitAllowed = true
                    // Every element is validated, also after the first failure
                    for (inputElement in journeyInformation.inputElements!!) {
                        val config = AppConfig.config!!
                        transitAllowed = ValidationUtils.validateInputElement(
                            context,
                            inputElement,
                            config.input.decimalSeparator
                        ) && transitAllowed
                    }
                    if (transitAllowed) {
                        // Validation is reset before the transition, so stale error state is not
                        // shown on the next step.
                        resetJourneyValidation()
                        val payload = ResponseBodyUtils.createJsonData(
                            journeyInformation.inputElements, AppConfig.config!!.input.decimalSeparator
                        )
                        transitionToNextStep(
                            JourneyTransitionParameters(
                                journeyUUID = journeyInformation.journeyUuid!!,
                                transitionId = transition.transitionId,
                                payload = payload
                            )
                        )
                    } else {
                        onValidationError(
                            journeyInformation,
                            UiState.ValidationError
                        )
                    }
                }

                ActionType.DOCUMENT_UPLOAD -> {
                    var transitAllowed = true
                    // Only required document types are checked. An optional type keeps whatever
                    // errorMessage it already had.
                    for (documentTypeData in journeyInformation.documentCollection!!.documentTypes) {
                        // A required type counts as uploaded when any metadata entry has a
                        // matching documentCode. A null metadata list fails every required type.
                        val documentMetadata = documentMetadataData.documentsMetadata
                            ?.find { it.documentCode == documentTypeData.code }
                        if (documentTypeData.required) {
                            if (documentMetadata == null) {
                                // The message is written onto the shared document type object so
                                // the upload UI can show it. It is cleared again once a matching
                                // document exists.
                                documentTypeData.errorMessage =
                                    context.getString(R.string.djp_validation_message_mandatory_field)
                                transitAllowed = false

                            } else {
                                documentTypeData.errorMessage = null
                            }
                        }
                    }
                    if (transitAllowed) {
                        fileUploadTransition(journeyInformation, transition.transitionId)
                    } else {
                        onValidationError(
                            journeyInformation,
                            UiState.DocumentUploadError
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

@Composable
private fun TransitionButtons(
    journeyViewModel: JourneyViewModel,
    journeyData: JourneyData,
    documentMetadataData: DocumentMetadataData,
    isAuthScreenShown: MutableState<Boolean>,
    transitionToNextStep: (JourneyTransitionParameters) -> Unit,
    fileUploadTransition: (JourneyInformation, String) -> Unit,
    resetJourneyValidation: () -> Unit,
    onValidationError: (JourneyInformation, UiState) -> Unit
) {
    // Transition types that get a button; rendering stops at the first other type
    val supportedTransitions = listOf(1, 2, 8, 10)
    val journeyInformation = journeyData.journeyInformation
    val validationData = unwrapValidationData(journeyViewModel.journeyValidationUiState.collectAsState())
    val validationSuccessful = validationData.validationInformation?.validationSuccessful

    // A missing validation result counts as valid. Only an explicit false disables payload
    // transitions.
    var isValidTransition: Boolean = if (validationSuccessful == null) true else if (validationSuccessful) true else false

    journeyInformation?.transitions?.forEach { transition ->
        val context = LocalContext.current
        var shouldBreak = false
        if (!supportedTransitions.contains(transition.transitionType)) {
            shouldBreak = true
        } else {
            val designType = when (transition.buttonType) {
                ButtonType.BASIC -> ButtonDesignType.SECONDARY_BUTTON

                ButtonType.PRIMARY -> ButtonDesignType.PRIMARY_BUTTON

                ButtonType.DANGER -> ButtonDesignType.DANGER_BUTTON

                else -> ButtonDesignType.TERTIARY_BUTTON
            }

            // Only TRANSITION_WITH_PAYLOAD buttons are disabled after failed validation. Other
            // types stay clickable so the user can still go back or leave.
            val isEnabled = if (!isValidTransition) {
                transition.transitionType != TransitionType.TRANSITION_WITH_PAYLOAD.type
            } else {
                true
            }

            val focusManager = LocalFocusManager.current

            ButtonResolver(
                minWidth = Modifier.fillMaxWidth(),
                text = transition.transitionName,
                buttonDesignType = designType,
                isEnabled = isEnabled,
                onClick = {
                    onTransitionClick(
                        journeyData = journeyData,
                        documentMetadataData = documentMetadataData,
                        transition = transition,
                        isAuthScreenShown = isAuthScreenShown,
                        context = context,
                        journeyViewModel = journeyViewModel,
                        focusManager = focusManager,
                        transitionToNextStep = transitionToNextStep,
                        fileUploadTransition = fileUploadTransition,
                        resetJourneyValidation = resetJourneyValidation,
                        onValidationError = onValidationError
                    )
                }
            )
        }
        // Returning ends the whole composable, so transitions after the first unsupported type
        // never get a button, even supported ones.
        if (shouldBreak) return
    }
}

private fun signWithParameters(
    journeyViewModel: JourneyViewModel,
    parameters: SignDataParameters
) {
    journeyViewModel.signData(
        signDataParameters = parameters
    )
}

private fun onTransitionClick(
    focusManager: FocusManager,
    journeyData: JourneyData,
    documentMetadataData: DocumentMetadataData,
    transition: TransitionData,
    isAuthScreenShown: MutableState<Boolean>,
    context: Context,
    transitionToNextStep: (JourneyTransitionParameters) -> Unit,
    fileUploadTransition: (JourneyInformation, String) -> Unit,
    resetJourneyValidation: () -> Unit,
    onValidationError: (JourneyInformation, UiState) -> Unit,
    journeyViewModel: JourneyViewModel
) {
    // The session is extended and focus cleared before any transition type is handled. Clearing
    // focus also closes the keyboard before navigation or validation.
    JourneyState.sessionInterface.extendSession()
    focusManager.clearFocus()

    // Signature transitions skip validation and go through external authorization. The ViewModel
    // is only asked to sign once the authorization callback delivers the completed parameters.
    if (transition.transitionType == TransitionType.TRANSITION_WITH_SIGNATURE.type) {
        isAuthScreenShown.value = true
        JourneyState.titleUpdater?.invoke(journeyData.journeyInformation!!.journeyName)
        // The signature transition is looked up again in the journey's list. If several exist, the
        // first one's id is used, not necessarily the one that was clicked.
        val transi =
            journeyData.journeyInformation!!.transitions.firstOrNull { transition -> transition.transitionType == TransitionType.TRANSITION_WITH_SIGNATURE.type }
        // Pin and biometric bytes are left null here. The authorization flow supplies the
        // filled-in parameters to the callback.
        val params = SignDataParameters(
            journeyUUID = journeyData.journeyInformation!!.journeyUuid!!,
            transitionId = transi!!.transitionId,
            dataTimestamp = journeyData.journeyInformation!!.challengeData!!.dataTimestamp,
            authMethod = journeyData.journeyInformation!!.challengeData!!.authMethod,
            challengeResponse = journeyData.journeyInformation!!.challengeData!!.challengeResponse,
            pin = null,
            tokenSerialNumber = JourneyState.authorizationInterface.tokenSerialNumber,
            biometricBytes = null
        )
        JourneyState.authorizationInterface.startAuthorization(
            signDataParameters = params
        ) {
            signWithParameters(
                journeyViewModel = journeyViewModel,
                parameters = it
            )
        }
    } else {
        dispatchTransition(
            context = context,
            journeyData = journeyData,
            documentMetadataData = documentMetadataData,
            transition = transition,
            transitionToNextStep = transitionToNextStep,
            fileUploadTransition = fileUploadTransition,
            resetJourneyValidation = resetJourneyValidation,
            onValidationError = onValidationError
        )
    }
}

/**
 * Back navigation is hidden before the system action runs, so it is already off if the screen is
 * left.
 */
private fun onLeaveClick(onSystemButtonClick: () -> Unit) {
    JourneyState.showBackNavigation = false
    onSystemButtonClick()
}

private fun onFinishClick(onSystemButtonClick: () -> Unit) {
    JourneyState.showBackNavigation = false
    onSystemButtonClick()
}

@Composable
private fun JourneyExitButton(
    journeyData: JourneyData,
    onSystemButtonClick: () -> Unit
) {
    val journeyInformation = journeyData.journeyInformation
    if (journeyInformation != null) {
        // Employee-facing steps and steps without any transitions always get a leave button, even
        // if they are also termination steps.
        if (journeyInformation.isEmployeeFacingStep ||
            journeyInformation.transitions.isEmpty()
        ) {
            ButtonResolver(
                minWidth = Modifier.fillMaxWidth(),
                text = stringResource(R.string.djp_common_button_leave_journey),
                buttonDesignType = ButtonDesignType.SECONDARY_BUTTON,
                testTag = "button_journey_employee_facing_step",
                onClick = { onLeaveClick(onSystemButtonClick) }
            )
        } else {
            // A termination step with transitions gets a finish button instead. Other steps get no
            // exit button here.
            if (journeyInformation.isTerminationStep) {
                ButtonResolver(
                    minWidth = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.djp_common_button_finish_journey),
                    buttonDesignType = ButtonDesignType.SECONDARY_BUTTON,
                    testTag = "button_journey_termination",
                    onClick = { onFinishClick(onSystemButtonClick) }
                )
            }
        }
    }
}
