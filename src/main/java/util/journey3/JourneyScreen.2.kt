package util.journey3

import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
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
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.smallLabel
import com.dratarel.design.ui.theme.smallTitle
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.enums.TransitionType
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen
import com.dratarel.djp.presentation.utils.FileUtils
import util.journey.JourneyState
import util.hk.AppConfig
import util.nk.JourneyScaffold
import util.messages.DialogType2
import util.error.ErrorCode
import util.error.ErrorNavigationData
import util.uk.AppTheme

/**
 * There is no usable default; reading this outside a provider throws. JourneyBody provides a host
 * state around the scaffold, so only content under JourneyBody can read it.
 */
val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf { error("Snackbar Host State not present") }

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
    // Null means the auth screen has not been reported yet. True and false are set once it has
    // been shown or closed.
    val isAuthScreenShown = remember { mutableStateOf<Boolean?>(null) }
    val showLeaveJourneyDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current

    //Creates a new journey or resumes an active one
    LaunchedEffect(Unit) {
        //Deleting all cached files on startup
        FileUtils.deletePdfCachedFiles(context)

        // LaunchedEffect(Unit) runs again whenever this composable re-enters composition. Checking
        // for existing journey information keeps a journey already held by the view model from
        // being created or resumed a second time.
        if (journeyUiState.value.journeyInformation == null) {
            if (resumingJourney) {
                journeyViewModel.resumeActiveJourney(ResumeJourneyParameters(journeyUuid))
            } else {
                journeyViewModel.createNewJourney(CreateNewJourneyParameters(journeyUuid))
            }
        }
    }

    // Pending and Transitioning both count as loading. This flag drives the main spinner and
    // blocks back navigation.
    val isLoading = journeyUiState.value.uiState == UiState.Pending || journeyUiState.value.uiState == UiState.Transitioning
    //Disabling default navigation when journey is opened
    BackHandler(onBack = remember(isLoading) { { onBackPressed(isLoading, isAuthScreenShown, showLeaveJourneyDialog) } })
    when (journeyUiState.value.uiState) {
        // Transitioning renders the body as well, so the current step stays visible under the
        // spinner while the next one loads. Both states require journey information to be present.
        UiState.Done, UiState.Transitioning -> {
            val messageDialogData = journeyUiState.value.journeyInformation?.messages?.firstOrNull()
            when (journeyUiState.value.journeyInformation!!.actionType) {
                ActionType.AUTH -> {
                    // An AUTH action requires a transition of the signature type, plus a journey
                    // UUID and challenge data. If any of them is missing, the non-null assertions
                    // below throw during composition.
                    journeyUiState.value.journeyInformation!!.transitions.firstOrNull { it.transitionType == TransitionType.TRANSITION_WITH_SIGNATURE.type }.let { transition ->
                        JourneyState.authorizationInterface.updateChallenge(
                            SignDataParameters(
                                journeyUuid = journeyUiState.value.journeyInformation!!.journeyUuid!!,
                                transitionId = transition!!.transitionId,
                                dataToSign = journeyUiState.value.journeyInformation!!.challengeData!!.dataTimestamp,
                                authMethod = journeyUiState.value.journeyInformation!!.challengeData!!.authMethod,
                                challengeResponse = journeyUiState.value.journeyInformation!!.challengeData!!.challengeResponse,
                                tokenSerialNumber = JourneyState.authorizationInterface.tokenSerialNumber
                            )
                        )
                        // While a transition is in flight, the challenge is refreshed but the
                        // authorization state is kept. It is reset only once the state has settled
                        // on Done.
                        if (journeyUiState.value.uiState != UiState.Transitioning) JourneyState.authorizationInterface.resetAuthorization()
                    }
                }

                else -> {
                    // Any action other than AUTH ends a running authorization, for example after
                    // the signing step has been passed.
                    JourneyState.authorizationInterface.stopAuthorization()
                }
            }
            // Only the first message is shown. Its OK action removes the messages through the view
            // model; while they remain, each recomposition of this branch calls showDialog again.
            messageDialogData?.let { message ->
                JourneyState.dialogInterface.showDialog(
                    context = context,
                    type = DialogType2.ERROR,
                    message = message.text,
                    title = message.title ?: stringResource(id = R.string.djp_dialog_title_error),
                    buttonText = stringResource(id = R.string.djp_common_button_ok),
                    onRetry = { clearJourneyMessages(journeyViewModel = journeyViewModel) }
                )
            }
            // The title updater is optional and receives the journey name on every recomposition
            // of this branch.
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
            // With the modal on, the state stays ValidationError until the dialog's OK resets it
            // to Done with the same journey information. With the modal off, the reset happens at
            // once during composition. AppConfig.config must be set before this screen is shown.
            if (AppConfig.config!!.showFormValidationModal) {
                JourneyState.dialogInterface.showDialog(
                    context = context,
                    type = DialogType2.ERROR,
                    message = stringResource(id = R.string.djp_message_journey_validation_failed),
                    title = stringResource(id = R.string.djp_dialog_title_error),
                    buttonText = stringResource(id = R.string.djp_common_button_ok),
                    onRetry = { resetJourneyOnValidationDismiss(journeyViewModel = journeyViewModel, journeyUiState = journeyUiState) }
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
            // Same handling as the validation error: either the modal's OK resets the state to
            // Done, or the reset happens immediately. The journey information is kept in both
            // cases.
            if (AppConfig.config!!.showFormValidationModal) {
                JourneyState.dialogInterface.showDialog(
                    context = context,
                    type = DialogType2.ERROR,
                    message = stringResource(id = R.string.djp_message_journey_document_upload_mandatory),
                    title = stringResource(id = R.string.djp_dialog_title_error),
                    buttonText = stringResource(id = R.string.djp_common_button_ok),
                    onRetry = { resetJourneyOnUploadDismiss(journeyViewModel = journeyViewModel, journeyUiState = journeyUiState) }
                )
            } else {
                journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
            }
        }

        is UiState.Error -> {
            // The error details are serialized to JSON and passed as the errorData query argument
            // of the error route. The code names the failed operation, and statusCode comes from
            // the Error state.
            navController.navigate(
                Screen.ErrorScreen.route +
                        "?errorData=${
                            Gson().toJson(
                                ErrorNavigationData(
                                    title = stringResource(id = R.string.djp_message_something_went_wrong),
                                    description = stringResource(id = R.string.djp_message_default_error_description),
                                    code = ErrorCode.JOURNEY_FETCHING_FAILED.code.toString(),
                                    statusCode = (journeyUiState.value.uiState as UiState.Error).statusCodes.code.toString()
                                )
                            )
                        }"
            )
            // Navigation is triggered from composition, so the state is moved to Idle right after;
            // while it stays Error, every recomposition of this branch would call navigate again.
            journeyViewModel.resetJourneyUiState(UiState.Idle)
        }

        else -> {}
    }


    // Upload, delete, record-details and metadata spinners are independent, so several can be
    // requested at the same time.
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

    // The details dialog needs both a details list and journey information. Close and retry both
    // set the state back to Idle, which stops the dialog from being requested again.
    when (recordDetailsUiState.value.uiState) {
        is UiState.Done -> {
            recordDetailsUiState.value.recordDetailsList?.let {
                journeyUiState.value.journeyInformation?.let { journeyData ->
                    JourneyState.dialogInterface.showComplexDialog(
                        context = LocalContext.current,
                        type = DialogType2.INFO,
                        buttonCancelText = stringResource(id = R.string.djp_common_button_close),
                        onCancel = { resetRecordDetailsOnDismiss(journeyViewModel = journeyViewModel) },
                        onRetry = { resetRecordDetailsOnRetry(journeyViewModel = journeyViewModel) },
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
                                DetailsForm(recordDetails = it)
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
            // The record-details failure reuses the error route, with its own error code to tell
            // it apart from a journey fetch failure.
            navController.navigate(
                Screen.ErrorScreen.route +
                        "?errorData=${
                            Gson().toJson(
                                ErrorNavigationData(
                                    title = stringResource(id = R.string.djp_message_something_went_wrong),
                                    description = stringResource(id = R.string.djp_message_default_error_description),
                                    code = ErrorCode.RECORD_DETAILS_FETCHING_FAILED.code.toString(),
                                    statusCode = (recordDetailsUiState.value.uiState as UiState.Error).statusCodes.code.toString()
                                )
                            )
                        }"
            )
        }

        else -> {}
    }

    when (documentMetadataUiState.value.uiState) {
        is UiState.Error -> {
            // The metadata failure uses the same route and payload shape, with the metadata error
            // code.
            navController.navigate(
                Screen.ErrorScreen.route +
                        "?errorData=${
                            Gson().toJson(
                                ErrorNavigationData(
                                    title = stringResource(id = R.string.djp_message_something_went_wrong),
                                    description = stringResource(id = R.string.djp_message_default_error_description),
                                    code = ErrorCode.FETCHING_DOCUMENT_METADATA_FAILED.code.toString(),
                                    statusCode = (documentMetadataUiState.value.uiState as UiState.Error).statusCodes.code.toString()
                                )
                            )
                        }"
            )
        }

        is UiState.Pending -> {
            LoadingSpinner(true)
        }

        else -> {

        }
    }

    // The main spinner is emitted last, after the body and the per-request spinners.
    LoadingSpinner(isLoading)
}

/**
 * Back presses are swallowed while a journey request or transition is running. The check reads the
 * isLoading value captured when the callback was remembered, which is why the handler is keyed on
 * it.
 */
private fun onBackPressed(
    isLoading: Boolean,
    isAuthScreenShown: MutableState<Boolean?>,
    showLeaveJourneyDialog: MutableState<Boolean>
) {
    if (isLoading) return
    // Only an explicit true closes the auth screen. Null means it has never been shown, and both
    // null and false fall through to the leave dialog.
    if (isAuthScreenShown.value == true) {
        isAuthScreenShown.value = false
        JourneyState.authorizationInterface.stopAuthorization()
    } else {
        // This toggles rather than sets, so a second back press while the leave dialog is open
        // hides it again.
        showLeaveJourneyDialog.value = !showLeaveJourneyDialog.value
    }
}

private fun clearJourneyMessages(journeyViewModel: JourneyViewModel) {
    journeyViewModel.removeJourneyMessages()
}

private fun resetJourneyOnValidationDismiss(journeyViewModel: JourneyViewModel, journeyUiState: State<JourneyData>) {
    journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
}

private fun resetJourneyOnUploadDismiss(journeyViewModel: JourneyViewModel, journeyUiState: State<JourneyData>) {
    journeyViewModel.resetJourneyUiState(UiState.Done, journeyUiState.value.journeyInformation)
}

private fun resetRecordDetailsOnDismiss(journeyViewModel: JourneyViewModel) {
    journeyViewModel.resetRecordDetailsUiState(UiState.Idle)
}

private fun resetRecordDetailsOnRetry(journeyViewModel: JourneyViewModel) {
    journeyViewModel.resetRecordDetailsUiState(UiState.Idle)
}

@Composable
fun ValidationBanner(data: ValidationData?) {
    // The banner appears only once validation is Done, and validationInformation must then be
    // non-null.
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
            // A null htmlFlag is treated like false, so the message is rendered as plain text.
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
        // The spacing below is added only when the banner itself is shown.
        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
    }
}

@Composable
private fun LeaveJourneyDialog(
    showLeaveJourneyDialog: MutableState<Boolean>,
    journey: JourneyInformation,
    navController: NavController?,
    hideDialog: () -> Unit
) {
    // The dialog is requested on every composition while the flag is true. Cancel, dismiss and
    // leave all clear the flag so it is not requested again.
    if (showLeaveJourneyDialog.value) JourneyState.dialogInterface.showDialog(
        context = LocalContext.current,
        type = DialogType2.WARNING,
        title = stringResource(id = R.string.djp_dialog_title_warning),
        message = stringResource(id = R.string.djp_message_leave_journey_warning, journey.journeyName),
        buttonText = stringResource(id = R.string.djp_common_button_leave),
        buttonTextCancel = stringResource(id = R.string.djp_common_button_cancel),
        onCancel = remember(hideDialog) { { hideDialog() } },
        onDismiss = remember(hideDialog) { { hideDialog() } },
        onRetry = {
            hideDialog()
            if (JourneyState.bottomSheetDismissAction == null) {
                // A bottom-sheet dismiss action takes precedence over popping the back stack. With
                // neither a navController nor that action, leaving only hides the dialog.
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
    isAuthScreenShown: MutableState<Boolean?>,
    navController: NavController?,
    journeyViewModel: JourneyViewModel?,
    documentViewModel: DocumentViewModel?
) {
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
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
    // Each JourneyBody holds its own host state, and the step content reads it through
    // LocalSnackbarHostState. Snackbars are shown in the scaffold's bottom bar.
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        JourneyScaffold(
            title = journey.journeyName,
            bottomBar = {
                SnackbarHostContent(snackbarHostState = snackbarHostState)
            },
            navController = navController
        ) { modifiers ->
            JourneyStepContent(scrollState, focusManager, journey, validation, journeyViewModel, navController, documentViewModel, isAuthScreenShown, modifiers)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun JourneyScreenPreview() {
    AppTheme {
    }
}
