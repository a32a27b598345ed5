/*
 * Drives one step of a journey in Compose, from fetching the step through its buttons to leaving
 * the journey. JourneyContent starts or resumes the journey once, collects the view model flows
 * and picks what to show for each uiState: the step body, error dialogs, navigation to the error
 * screen, or loading spinners. Button clicks go through onTransitionClick. It either starts the
 * external authorization flow for signature transitions or hands off to dispatchTransition, which
 * validates inputs or uploaded documents before calling the view model. Results come back only as
 * new flow values that cause recomposition. The shared JourneyState object and the two
 * MutableState flags created in JourneyContent (auth screen shown, leave dialog shown) carry state
 * between these functions.
 */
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
import android.content.ContextWrapper
import util.config.AppConfig
import util.journey.JourneyState
import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.dratarel.design.ui.alertErrorBackground
import com.dratarel.design.ui.alertErrorText
import com.dratarel.design.ui.alertInfoBackground
import com.dratarel.design.ui.alertInfoText
import com.dratarel.design.ui.containers.LoadingSpinner
import com.dratarel.design.ui.extensions.toAnnotatedString
import com.dratarel.design.ui.properties.CardViewProperties
import com.dratarel.design.ui.text.DjpTextUtils
import com.dratarel.design.ui.text.HtmlTagHandler
import com.dratarel.design.ui.theme.smallLabel
import com.dratarel.design.ui.theme.smallTitle
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.presentation.utils.FileUtils
import util.nk.JourneyScaffold
import util.messages.DialogType2
import util.error.ErrorCode
import util.error.ErrorNavigationData
import com.dratarel.design.ui.theme.UiTheme

/**
 * Renders the exit or finish button above the transition buttons and binds the view models into
 * plain lambdas, so the child composables and dispatchTransition never call the view models for
 * transitions themselves. It also rewrites JourneyState.showBackNavigation on every recomposition.
 * The value is true only when journey information exists and the step is not a termination step:
 * null information gives false, and isTerminationStep true gives false.
 */
@Composable
fun JourneyScreen(
    navController: NavController?,
    isAuthScreenShown: MutableState<Boolean>,
    journeyViewModel: JourneyViewModel,
    documentViewModel: DocumentViewModel
) {
    val context = LocalContext.current
    // collectAsState subscribes this composable, so every new journey or metadata value re-runs
    // the body with fresh data.
    val journeyState = journeyViewModel.journeyUiState.collectAsState()
    val documentMetadataState = documentViewModel.documentMetadataUiState.collectAsState()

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

/**
 * These helpers read State.value during composition, which is what registers the caller for
 * recomposition when the value changes.
 */
private fun unwrapJourneyData(state: State<JourneyData>): JourneyData {
    return state.value
}

private fun unwrapDocumentMetadata(state: State<DocumentMetadataData>): DocumentMetadataData {
    return state.value
}

private fun unwrapValidationData(state: State<ValidationData>): ValidationData {
    return state.value
}

/**
 * When the journey has started, back goes to the hosting Activity. Otherwise the app navigates
 * home, with popUpTo home inclusive, so the old home entry and everything above it are removed and
 * the stack ends with a single new home entry.
 */
private fun handleBackClick(
    context: Context,
    navController: NavController?,
) {
    if (JourneyState.journeyStarted) {
        // A context that wraps the Activity is unwrapped to reach it; the Activity itself (also a
        // ContextWrapper) is used as it is.
        if (context is ContextWrapper && context !is Activity) {
            (context.baseContext as Activity).onBackPressed()
        } else {
            (context as Activity).onBackPressed()
        }
    } else {
        navController?.navigate(Screen.HomeScreen.route) { configureNavigation(this) }
    }
}

private fun configureNavigation(navOptionsBuilder: NavOptionsBuilder) {
    navOptionsBuilder.popUpTo(Screen.HomeScreen.route) { configurePopUpTo(this) }
}

private fun configurePopUpTo(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = true
}

private fun forwardTransition(
    journeyViewModel: JourneyViewModel,
    journeyTransitionParameters: JourneyTransitionParameters
) {
    journeyViewModel.transitionToNextStep(
        transitionParameters = journeyTransitionParameters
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
        uiState = state
    )
}

/**
 * Requires journeyUuid, documentCollection and its code and name to be non-null. Any null throws
 * NullPointerException before the view model is called.
 */
private fun startFileUpload(
    journeyViewModel: JourneyViewModel,
    journeyInformation: JourneyInformation,
    transitionId: String
) {
    journeyViewModel.fileUploadTransition(
        fileUploadTransitionParameters = FileUploadTransitionParameters(
            journeyUuid = journeyInformation.journeyUuid!!,
            transitionId = transitionId,
            documentCollectionCode = journeyInformation.documentCollection!!.code!!,
            documentCollectionName = journeyInformation.documentCollection!!.name!!
        )
    )
}

/**
 * Does nothing when the step has no journey information. Simple and back transitions skip all
 * validation and send a null payload. Other transition types depend on the step's actionType, and
 * action types other than RECORD_ENTRY and DOCUMENT_UPLOAD do nothing. Validation state is reset
 * only on the success paths. On failure, the error UiState goes to onValidationError, and
 * JourneyContent reacts to it with a dialog or an immediate reset.
 */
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
        if (transition.transitionType == TransitionType.SIMPLE_TRANSITION.type ||
            transition.transitionType == TransitionType.BACK_TRANSITION.type
        ) {
            resetJourneyValidation()
            transitionToNextStep(
                JourneyTransitionParameters(
                    journeyUuid = journeyInformation.journeyUuid!!,
                    transitionId = transition.transitionId,
                    payload = null
                )
            )
        } else {
            when (journeyInformation.actionType) {
                ActionType.RECORD_ENTRY -> {
                    var transitAllowed = true
                    // Every element is validated, also after the first failure
                    for (inputElement in journeyInformation.inputElements!!) {
                        // AppConfig.config must be loaded before a record entry transition is
                        // clicked, or this throws.
                        val config = AppConfig.config!!
                        // The validation call sits left of && so it cannot be short-circuited.
                        // With three elements where the second fails, transitAllowed goes true,
                        // false, false, and the third element is still validated.
                        transitAllowed = ValidationUtils.validateInputElement(
                            context,
                            inputElement,
                            config.input.decimalSeparator
                        ) && transitAllowed
                    }
                    if (transitAllowed) {
                        resetJourneyValidation()
                        // The payload is built from the same elements with the same decimal
                        // separator used to validate them, so the values that passed validation
                        // are the ones that get serialized.
                        val payload = ResponseBodyUtils.createJsonData(
                            journeyInformation.inputElements, AppConfig.config!!.input.decimalSeparator
                        )
                        transitionToNextStep(
                            JourneyTransitionParameters(
                                journeyUuid = journeyInformation.journeyUuid!!,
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
                    // Only required document types are checked. Each one's errorMessage is set or
                    // cleared in place on the shared object, and optional types keep whatever
                    // message they had. Example: A is required and B is optional, but metadata
                    // exists only for B. A gets the mandatory message and the transition is
                    // blocked. If documentsMetadata is null, every required type fails.
                    for (documentTypeData in journeyInformation.documentCollection!!.documentTypes) {
                        val documentMetadata = documentMetadataData.documentsMetadata
                            ?.find { it.documentCode == documentTypeData.code }
                        if (documentTypeData.required) {
                            if (documentMetadata == null) {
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

/**
 * Emits one full-width button per transition, in list order. Each onClick captures the journey and
 * metadata snapshots from this composition.
 */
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
    val supportedTransitions = listOf(
        TransitionType.SIMPLE_TRANSITION.type,
        TransitionType.TRANSITION_WITH_PAYLOAD.type,
        TransitionType.TRANSITION_WITH_SIGNATURE.type,
        TransitionType.BACK_TRANSITION.type
    )
    val journeyInformation = journeyData.journeyInformation
    // Subscribes to the validation flow as well, so a new validation result re-enables or disables
    // buttons.
    val validationData = unwrapValidationData(journeyViewModel.journeyValidationUiState.collectAsState())
    val validationSuccessful = validationData.validationInformation?.validationSuccessful

    // false only when validation information exists and explicitly reports failure. A missing
    // result counts as valid.
    var isValidTransition: Boolean = if (validationSuccessful == null) true else if (validationSuccessful) true else false

    journeyInformation?.transitions?.forEach { transition ->
        val context = LocalContext.current
        var shouldBreak = false
        if (!supportedTransitions.contains(transition.transitionType)) {
            shouldBreak = true
        } else {
            // Button types not listed fall back to the tertiary design.
            val designType = when (transition.buttonType) {
                ButtonType.BASIC -> ButtonDesignType.SECONDARY_BUTTON

                ButtonType.PRIMARY -> ButtonDesignType.PRIMARY_BUTTON

                ButtonType.DANGER -> ButtonDesignType.DANGER_BUTTON

                else -> ButtonDesignType.TERTIARY_BUTTON
            }

            // After a failed validation, only payload transitions are disabled. Simple, back and
            // signature buttons stay clickable.
            val isEnabled = if (!isValidTransition) {
                transition.transitionType != TransitionType.TRANSITION_WITH_PAYLOAD.type
            } else {
                true
            }

            val focusManager = LocalFocusManager.current

            ButtonResolver(
                modifier = Modifier.fillMaxWidth(),
                label = transition.transitionName,
                type = designType,
                enabled = isEnabled,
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
        // forEach is inline, so this return leaves TransitionButtons entirely. For [SIMPLE,
        // unknown, BACK], only the SIMPLE button appears. The BACK button is never emitted even
        // though its type is supported.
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

/**
 * Every click first extends the session and clears focus, whichever branch follows. A signature
 * transition raises the auth screen flag and updates the title. It then builds SignDataParameters
 * from the step's challengeData, which must be non-null. transitionId comes from the first
 * signature transition in the list, which is the clicked one when only one exists.
 */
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
    JourneyState.sessionInterface.extendSession()
    focusManager.clearFocus()

    if (transition.transitionType == TransitionType.TRANSITION_WITH_SIGNATURE.type) {
        isAuthScreenShown.value = true
        JourneyState.titleUpdater?.invoke(journeyData.journeyInformation!!.journeyName)
        val signatureTransition =
            journeyData.journeyInformation!!.transitions.firstOrNull { transition -> transition.transitionType == TransitionType.TRANSITION_WITH_SIGNATURE.type }
        // The signature is left null here. The authorization flow supplies the filled-in
        // parameters to the callback.
        val params = SignDataParameters(
            journeyUuid = journeyData.journeyInformation!!.journeyUuid!!,
            transitionId = signatureTransition!!.transitionId,
            timestamp = journeyData.journeyInformation!!.challengeData!!.dataTimestamp,
            authMethod = journeyData.journeyInformation!!.challengeData!!.authMethod,
            challenge = journeyData.journeyInformation!!.challengeData!!.challengeResponse,
            signature = null,
            tokenSerialNumber = JourneyState.authorizationInterface.tokenSerialNumber
        )
        // The authorization flow calls back with its own SignDataParameters, and only those are
        // passed to signData.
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
 * Both handlers hide back navigation before running the handler. JourneyScreen sets the flag again
 * on its next recomposition.
 */
private fun onLeaveClick(onSystemButtonClick: () -> Unit) {
    JourneyState.showBackNavigation = false
    onSystemButtonClick()
}

private fun onFinishClick(onSystemButtonClick: () -> Unit) {
    JourneyState.showBackNavigation = false
    onSystemButtonClick()
}

/**
 * The leave button wins whenever the step faces an employee or has no transitions, so a
 * termination step without transitions shows leave, not finish. Finish appears only for
 * termination steps that have transitions and do not face an employee. Any other step gets neither
 * button.
 */
@Composable
private fun JourneyExitButton(
    journeyData: JourneyData,
    onSystemButtonClick: () -> Unit
) {
    val journeyInformation = journeyData.journeyInformation
    if (journeyInformation != null) {
        if (journeyInformation.isEmployeeFacingStep ||
            journeyInformation.transitions.isEmpty()
        ) {
            ButtonResolver(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.djp_common_button_leave_journey),
                type = ButtonDesignType.SECONDARY_BUTTON,
                testTag = "button_journey_employee_facing_step",
                onClick = { onLeaveClick(onSystemButtonClick) }
            )
        } else {
            if (journeyInformation.isTerminationStep) {
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.djp_common_button_finish_journey),
                    type = ButtonDesignType.SECONDARY_BUTTON,
                    testTag = "button_journey_termination",
                    onClick = { onFinishClick(onSystemButtonClick) }
                )
            }
        }
    }
}

/**
 * There is no default value, so reading this outside JourneyBody's CompositionLocalProvider throws
 * IllegalStateException.
 */
val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf { error("Snackbar Host State not present") }

/**
 * Top-level step screen. Each when block below reacts to one flow. Error branches navigate during
 * composition and then reset their state to Idle, so the next recomposition does not navigate
 * again. Several spinners can be composed at once when more than one operation is pending.
 */
@Composable
fun JourneyContent(
    journeyUuid: String,
    resumingJourney: Boolean = false,
    navController: NavController,
    journeyViewModel: JourneyViewModel = hiltViewModel(),
    documentViewModel: DocumentViewModel = hiltViewModel()
) {
    val journeyUiState = journeyViewModel.journeyUiState.collectAsState()
    val recordDetailsUiState = journeyViewModel.recordDetailsUiState.collectAsState()
    val journeyValidationUiState = journeyViewModel.journeyValidationUiState.collectAsState()
    val documentMetadataUiState = documentViewModel.documentMetadataUiState.collectAsState()
    val uploadDocumentUiState = documentViewModel.uploadDocumentUiState.collectAsState()
    val deleteDocumentUiState = documentViewModel.deleteDocumentUiState.collectAsState()
    // False until the auth screen is reported shown; set back to false once it is closed.
    val isAuthScreenShown = remember { mutableStateOf(false) }
    // Toggled by back presses and read by LeaveJourneyDialog inside JourneyBody.
    val showLeaveJourneyDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current

    //Creates a new journey or resumes an active one
    LaunchedEffect(Unit) {
        //Deleting all cached files on startup
        FileUtils.deletePdfCachedFiles(context)

        // The journey is created or resumed only when the view model holds no journey yet.
        // Re-entering composition with an existing journey therefore reuses it instead of starting
        // another.
        if (journeyUiState.value.journeyInformation == null) {
            if (resumingJourney) {
                journeyViewModel.resumeActiveJourney(ResumeJourneyParameters(journeyUuid))
            } else {
                journeyViewModel.createNewJourney(CreateNewJourneyParameters(journeyUuid))
            }
        }
    }

    // Pending and Transitioning both count as loading. The BackHandler callback below is
    // remembered per isLoading value, so it always sees the current flag.
    val isLoading = journeyUiState.value.uiState == UiState.Pending || journeyUiState.value.uiState == UiState.Transitioning
    //Disabling default navigation when journey is opened
    BackHandler(onBack = remember(isLoading) { { onBackPressed(isLoading, isAuthScreenShown, showLeaveJourneyDialog) } })
    when (journeyUiState.value.uiState) {
        UiState.Done, UiState.Transitioning -> {
            val messageDialogData = journeyUiState.value.journeyInformation?.messages?.firstOrNull()
            // Done and Transitioning both require non-null journey information.
            when (journeyUiState.value.journeyInformation!!.actionType) {
                ActionType.AUTH -> {
                    // The authorization flow is refreshed with the current challenge on each
                    // recomposition of an AUTH step. This needs a signature transition and
                    // non-null challengeData.
                    journeyUiState.value.journeyInformation!!.transitions.firstOrNull { it.transitionType == TransitionType.TRANSITION_WITH_SIGNATURE.type }.let { transition ->
                        JourneyState.authorizationInterface.updateChallenge(
                            SignDataParameters(
                                journeyUuid = journeyUiState.value.journeyInformation!!.journeyUuid!!,
                                transitionId = transition!!.transitionId,
                                timestamp = journeyUiState.value.journeyInformation!!.challengeData!!.dataTimestamp,
                                authMethod = journeyUiState.value.journeyInformation!!.challengeData!!.authMethod,
                                challenge = journeyUiState.value.journeyInformation!!.challengeData!!.challengeResponse,
                                signature = null,
                                tokenSerialNumber = JourneyState.authorizationInterface.tokenSerialNumber
                            )
                        )
                        // The authorization is reset only once the step is Done, not while a
                        // transition is still running.
                        if (journeyUiState.value.uiState != UiState.Transitioning) JourneyState.authorizationInterface.resetAuthorization()
                    }
                }

                else -> {
                    // Leaving an AUTH step by any other action type stops any authorization still
                    // running.
                    JourneyState.authorizationInterface.stopAuthorization()
                }
            }
            // Only the first message is shown. Its OK action removes the messages through the view
            // model; while they remain, each recomposition of this branch calls customDialog again.
            messageDialogData?.let { message ->
                JourneyState.dialogInterface.customDialog(
                    context = context,
                    type = DialogType2.ERROR,
                    message = message.text,
                    title = message.title ?: stringResource(id = R.string.djp_dialog_title_error),
                    positiveButtonText = stringResource(id = R.string.djp_common_button_ok),
                    onPositive = { clearJourneyMessages(journeyViewModel = journeyViewModel) }
                )
            }
            JourneyState.titleUpdater?.invoke(journeyUiState.value.journeyInformation!!.journeyName)
            JourneyBody(
                journey = journeyUiState.value.journeyInformation!!,
                validation = journeyValidationUiState.value,
                showLeaveJourneyDialog = showLeaveJourneyDialog,
                navController = navController,
                journeyViewModel = journeyViewModel,
                documentViewModel = documentViewModel,
                isAuthScreenShown = isAuthScreenShown
            )
        }

        is UiState.ValidationError -> {
            JourneyBody(
                journey = journeyUiState.value.journeyInformation!!,
                isAuthScreenShown = isAuthScreenShown,
                validation = journeyValidationUiState.value,
                showLeaveJourneyDialog = showLeaveJourneyDialog,
                navController = navController,
                journeyViewModel = journeyViewModel,
                documentViewModel = documentViewModel
            )
            // The body stays rendered under the modal. Without the modal, the state is put back to
            // Done directly during composition. The next recomposition then takes the Done branch
            // with the unchanged journey information, and the field errors stay visible.
            if (AppConfig.config!!.showFormValidationModal) {
                JourneyState.dialogInterface.customDialog(
                    context = context,
                    type = DialogType2.ERROR,
                    message = stringResource(id = R.string.djp_message_journey_validation_failed),
                    title = stringResource(id = R.string.djp_dialog_title_error),
                    positiveButtonText = stringResource(id = R.string.djp_common_button_ok),
                    onPositive = { resetJourneyOnValidationDismiss(journeyViewModel = journeyViewModel, journeyUiState = journeyUiState) }
                )
            } else {
                journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
            }
        }

        is UiState.DocumentUploadError -> {
            JourneyBody(
                journey = journeyUiState.value.journeyInformation!!,
                isAuthScreenShown = isAuthScreenShown,
                validation = journeyValidationUiState.value,
                showLeaveJourneyDialog = showLeaveJourneyDialog,
                navController = navController,
                journeyViewModel = journeyViewModel,
                documentViewModel = documentViewModel
            )
            // Same handling as the validation error, with the mandatory document message.
            if (AppConfig.config!!.showFormValidationModal) {
                JourneyState.dialogInterface.customDialog(
                    context = context,
                    type = DialogType2.ERROR,
                    message = stringResource(id = R.string.djp_message_journey_document_upload_mandatory),
                    title = stringResource(id = R.string.djp_dialog_title_error),
                    positiveButtonText = stringResource(id = R.string.djp_common_button_ok),
                    onPositive = { resetJourneyOnUploadDismiss(journeyViewModel = journeyViewModel, journeyUiState = journeyUiState) }
                )
            } else {
                journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
            }
        }

        is UiState.Error -> {
            // The error details are serialized with Gson and appended to the error route as the
            // errorData query argument. statusCode is taken from the Error state's statusCodes.
            navController.navigate(
                Screen.ErrorScreen.route +
                        "?errorData=${
                            Gson().toJson(
                                ErrorNavigationData(
                                    title = stringResource(id = R.string.djp_message_something_went_wrong),
                                    description = stringResource(id = R.string.djp_message_default_error_description),
                                    errorCode = ErrorCode.JOURNEY_FETCHING_FAILED.code.toString(),
                                    statusCode = (journeyUiState.value.uiState as UiState.Error).statusCodes.code.toString()
                                )
                            )
                        }"
            )
            journeyViewModel.resetJourneyUiState(UiState.Idle)
        }

        else -> {}
    }


    // Document uploads and deletions only show a spinner while pending. Their other states are
    // ignored here.
    when (uploadDocumentUiState.value.uiState) {
        is UiState.Pending -> {
            LoadingSpinner(true)
        }

        else -> {

        }
    }

    when (deleteDocumentUiState.value.uiState) {
        is UiState.Pending -> {
            LoadingSpinner(true)
        }

        else -> {

        }
    }

    // The details dialog needs both a details list and journey information. Close and dismiss both
    // set the state back to Idle, which stops the dialog from being requested again.
    when (recordDetailsUiState.value.uiState) {
        is UiState.Done -> {
            recordDetailsUiState.value.recordDetailsList?.let {
                journeyUiState.value.journeyInformation?.let { journeyData ->
                    JourneyState.dialogInterface.customComposeDialog(
                        context = LocalContext.current,
                        type = DialogType2.INFO,
                        positiveButtonText = stringResource(id = R.string.djp_common_button_close),
                        onPositive = { resetRecordDetailsOnClose(journeyViewModel = journeyViewModel) },
                        onDismiss = { resetRecordDetailsOnDismiss(journeyViewModel = journeyViewModel) },
                        content = {
                            Column(
                                modifier = Modifier
                                    .padding(Dimensions.normalPadding)
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.spacedBy(Dimensions.normalPadding),
                            ) {
                                Text(
                                    text = journeyData.journeyTitle,
                                    style = MaterialTheme.typography.smallTitle
                                )
                                DetailsForm(elements = it)
                            }
                        }
                    )
                }
            }
        }

        is UiState.Pending -> {
            LoadingSpinner(true)
        }

        is UiState.Error -> {
            navController.navigate(
                Screen.ErrorScreen.route +
                        "?errorData=${
                            Gson().toJson(
                                ErrorNavigationData(
                                    title = stringResource(id = R.string.djp_message_something_went_wrong),
                                    description = stringResource(id = R.string.djp_message_default_error_description),
                                    errorCode = ErrorCode.RECORD_DETAILS_FETCHING_FAILED.code.toString(),
                                    statusCode = (recordDetailsUiState.value.uiState as UiState.Error).statusCodes.code.toString()
                                )
                            )
                        }"
            )
            // Navigation is triggered from composition, so the state is moved to Idle right after.
            journeyViewModel.resetRecordDetailsUiState(UiState.Idle)
        }

        else -> {}
    }

    when (documentMetadataUiState.value.uiState) {
        is UiState.Error -> {
            // Same error navigation as above, tagged with the metadata error code.
            navController.navigate(
                Screen.ErrorScreen.route +
                        "?errorData=${
                            Gson().toJson(
                                ErrorNavigationData(
                                    title = stringResource(id = R.string.djp_message_something_went_wrong),
                                    description = stringResource(id = R.string.djp_message_default_error_description),
                                    errorCode = ErrorCode.FETCHING_DOCUMENT_METADATA_FAILED.code.toString(),
                                    statusCode = (documentMetadataUiState.value.uiState as UiState.Error).statusCodes.code.toString()
                                )
                            )
                        }"
            )
            // Navigation is triggered from composition, so the state is moved to Idle right after.
            documentViewModel.resetMetadataUiState(UiState.Idle)
        }

        is UiState.Pending -> {
            LoadingSpinner(true)
        }

        else -> {

        }
    }

    // The journey spinner is composed last, so it draws above the body.
    LoadingSpinner(isLoading)
}

/**
 * Back is ignored while loading. An open auth screen is closed and its authorization stopped.
 * Otherwise the leave dialog flag is flipped, so two back presses open and then close the dialog.
 */
private fun onBackPressed(
    isLoading: Boolean,
    isAuthScreenShown: MutableState<Boolean>,
    showLeaveJourneyDialog: MutableState<Boolean>
) {
    if (isLoading) return
    if (isAuthScreenShown.value == true) {
        isAuthScreenShown.value = false
        JourneyState.authorizationInterface.stopAuthorization()
    } else {
        showLeaveJourneyDialog.value = !showLeaveJourneyDialog.value
    }
}

private fun clearJourneyMessages(journeyViewModel: JourneyViewModel) {
    journeyViewModel.removeJourneyMessages()
}

/**
 * journeyUiState is read when OK is clicked, so the latest journey information goes back with
 * Done.
 */
private fun resetJourneyOnValidationDismiss(journeyViewModel: JourneyViewModel, journeyUiState: State<JourneyData>) {
    journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
}

private fun resetJourneyOnUploadDismiss(journeyViewModel: JourneyViewModel, journeyUiState: State<JourneyData>) {
    journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
}

private fun resetRecordDetailsOnClose(journeyViewModel: JourneyViewModel) {
    journeyViewModel.resetRecordDetailsUiState(UiState.Idle)
}

private fun resetRecordDetailsOnDismiss(journeyViewModel: JourneyViewModel) {
    journeyViewModel.resetRecordDetailsUiState(UiState.Idle)
}

/**
 * Shows nothing unless the validation state is Done. It then requires validationInformation to be
 * non-null. The background and text colours switch between info and error on validationSuccessful.
 * A null htmlFlag is treated like false, so the message is shown as plain text.
 */
@Composable
fun ValidationBanner(data: ValidationData?) {
    if (data?.uiState == UiState.Done) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (data.validationInformation!!.validationSuccessful) MaterialTheme.colorScheme.alertInfoBackground else MaterialTheme.colorScheme.alertErrorBackground,
                    CardViewProperties.cardShape
                )
                .padding(Dimensions.normalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (data.validationInformation!!.htmlFlag == true) {
                Text(
                    // Success messages go through the custom tag handling, error messages are parsed as plain HTML
                    text = if (data.validationInformation!!.validationSuccessful) {
                        Html.fromHtml(
                            DjpTextUtils.transformHtmlText(data.validationInformation!!.message),
                            Html.FROM_HTML_MODE_LEGACY,
                            null,
                            HtmlTagHandler()
                        ).toAnnotatedString(MaterialTheme.typography.smallLabel)
                    } else {
                        Html.fromHtml(data.validationInformation!!.message, Html.FROM_HTML_MODE_LEGACY)
                            .toAnnotatedString(MaterialTheme.typography.smallLabel)
                    },
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = if (data.validationInformation!!.validationSuccessful) MaterialTheme.colorScheme.alertInfoText else MaterialTheme.colorScheme.alertErrorText,
                    style = MaterialTheme.typography.smallLabel
                )
            } else {
                Text(
                    text = data.validationInformation!!.message,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = if (data.validationInformation!!.validationSuccessful) MaterialTheme.colorScheme.alertInfoText else MaterialTheme.colorScheme.alertErrorText,
                    style = MaterialTheme.typography.smallLabel
                )
            }
        }
        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
    }
}

/**
 * Shown only while the flag is true. Leave hides the dialog, then pops the back stack, or runs
 * bottomSheetDismissAction instead when one is set. Cancel and dismiss are remembered per
 * hideDialog, so recomposition keeps the same lambdas.
 */
@Composable
private fun LeaveJourneyDialog(
    showLeaveJourneyDialog: MutableState<Boolean>,
    journey: JourneyInformation,
    navController: NavController?,
    hideDialog: () -> Unit
) {
    if (showLeaveJourneyDialog.value) JourneyState.dialogInterface.customDialog(
        context = LocalContext.current,
        type = DialogType2.WARNING,
        title = stringResource(id = R.string.djp_dialog_title_warning),
        message = stringResource(id = R.string.djp_message_leave_journey_warning, journey.journeyName),
        positiveButtonText = stringResource(id = R.string.djp_common_button_leave),
        negativeButtonText = stringResource(id = R.string.djp_common_button_cancel),
        onNegative = remember(hideDialog) { { hideDialog() } },
        onDismiss = remember(hideDialog) { { hideDialog() } },
        onPositive = {
            hideDialog()
            if (JourneyState.bottomSheetDismissAction == null) {
                navController?.popBackStack()
            } else {
                JourneyState.bottomSheetDismissAction?.invoke()
            }
            showLeaveJourneyDialog.value = false
        }
    )
}

@Composable
fun JourneyBody(
    journey: JourneyInformation,
    validation: ValidationData?,
    showLeaveJourneyDialog: MutableState<Boolean>,
    isAuthScreenShown: MutableState<Boolean>,
    navController: NavController,
    journeyViewModel: JourneyViewModel?,
    documentViewModel: DocumentViewModel?
) {
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    // Keyed on the journey object, so each new step scrolls the content back to the top.
    LaunchedEffect(key1 = journey) {
        //When changing state we set scroll to 0
        scrollState.scrollTo(0)
    }
    LeaveJourneyDialog(
        showLeaveJourneyDialog = showLeaveJourneyDialog,
        journey = journey,
        navController = navController,
        hideDialog = remember(showLeaveJourneyDialog) { { showLeaveJourneyDialog.value = false } }
    )
    val snackbarHostState = remember { SnackbarHostState() }
    // Supplies the snackbar host to everything inside the scaffold, which reads it through
    // LocalSnackbarHostState. The same host state is also shown in the bottom bar.
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        JourneyScaffold(
            title = journey.journeyName,
            bottomBar = {
                SnackbarHostContent(snackbarHostState).Content()
            },
            navController = navController
        ) { modifiers ->
            JourneyStepContent(scrollState, focusManager, journey, validation, journeyViewModel, navController, documentViewModel, isAuthScreenShown).Content(modifiers)
        }
    }
}

/**
 * Preview renders only an empty theme.
 */
@Preview(showBackground = true)
@Composable
fun JourneyScreenPreview() {
    UiTheme {
    }
}
