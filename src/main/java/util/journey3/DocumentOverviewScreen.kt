/*
 * Shows the documents of one journey as tappable rows, each opening a bottom sheet with review and
 * download actions, and adds a button that downloads all of them at once. DocumentOverview
 * collects two UI states from DocumentViewModel. The row actions and the download-all button only
 * start requests through the view model. The resulting Done or Error states come back through
 * those collected flows and are handled here: a file is saved and a snackbar shown, or the app
 * navigates to the error screen. Each handled state is then reset to Idle. Storage permission is
 * tracked as Compose state and passed down, so every action sees the latest grant result.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package util.journey3

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.gson.Gson
import com.dratarel.design.ui.BottomActionList
import com.dratarel.design.ui.BottomSheetActionItem
import com.dratarel.design.ui.buttons.ButtonDesignType
import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.divider
import com.dratarel.design.ui.popup.PopupResolver
import com.dratarel.design.ui.properties.ButtonProperties
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.extraSmallLabel
import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters
import com.dratarel.djp.domain.model.responses.DocumentData
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen
import com.dratarel.djp.presentation.utils.FileUtils
import util.journey.JourneyState
import util.document.DocumentOverviewNavigationData
import util.error.ErrorCode
import util.error.ErrorNavigationData
import util.permission.PermissionHelper
import com.dratarel.design.ui.theme.UiTheme

/*
 * Composable for the document overview screen
 * Providing a list of documents and a button to download all documents
 */
@Preview(showBackground = true)
@Composable
fun DocumentPreview(){
    UiTheme(
        content = { });
}

/**
 * Builds the screen for the given journey. Its download branches run directly during composition.
 * Each branch ends by resetting its view-model state to Idle, which the next recomposition then
 * skips, so a result is acted on once.
 */
@Composable
fun DocumentOverview(
    journeyInformation: JourneyInformation,
    navController: NavController?,
    documentViewModel: DocumentViewModel
) {

    val localSnackbarHostState = LocalSnackbarHostState.current
    val documentUiState =
        documentViewModel.documentUiState.collectAsState()
    val downloadAllDocumentsUiState =
        documentViewModel.downloadAllDocumentsUiState.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starts as true on Android 11 (API 30) and above, where no write permission is requested. On
    // older versions it reflects whether WRITE_EXTERNAL_STORAGE is already granted. The remember
    // keeps this value across recompositions until the launcher result overwrites it.
    var writeToStoragePermissionGranted by remember {
        mutableStateOf(
            value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                    context.checkSelfPermission(
                        permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        )
    }
    // The permission dialog result is written into the state above. This recomposes the screen, so
    // the action lambdas built later capture the new flag. The next tap after granting then
    // actually starts the download.
    val permissionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { granted ->
        writeToStoragePermissionGranted = granted
    }


    //React to single document download or download all documents
    if (documentUiState.value.uiState is UiState.Done) {

        // Done with null file content saves nothing and shows no popup, but the state is still
        // reset below. If content is present, fileName must be non-null or the !! throws.
        documentUiState.value.fileContent?.let {

                val status =
                    FileUtils.savePdfFileToDownloadsFolder(
                        base64String = it,
                        fileName = documentUiState.value.fileName!!
                    )

                // A false status from the save shows nothing and does not navigate to the error
                // screen, so a failed write is silent here.
                if (status) {
                    PopupResolver(
                        message = stringResource(id = R.string.djp_message_file_successfully_downloaded),
                        localSnackbarHostState,
                        scope
                    )
                }
            }

        // Without this reset, the Done state would remain, and every recomposition would save the
        // file and show the popup again.
        documentViewModel.resetDocumentUiState(UiState.Idle)
    } else if (documentUiState.value.uiState is UiState.Error) {

        // Declare navigation data
        val errorNavigationData =
            ErrorNavigationData(
                title = stringResource(id = R.string.djp_message_something_went_wrong),
                description = stringResource(id = R.string.djp_message_default_error_description),
                errorCode = ErrorCode.DOWNLOAD_FAILED.code.toString(),
                statusCode = (documentUiState.value.uiState as UiState.Error).statusCodes.code.toString()
            )

        // Navigate to error screen
        navController?.navigate(Screen.ErrorScreen.route + "?errorData=" + Gson().toJson(errorNavigationData))
        // The reset runs even when navController is null, so the error is dropped without any
        // navigation in that case.
        documentViewModel.resetDocumentUiState(UiState.Idle)
    }

    // Same pattern as the single-document branch, but for the zip of all documents. The error
    // branch below is reset after navigating, so navigation is triggered only once per error.
    if (downloadAllDocumentsUiState.value.uiState is UiState.Done) {

        // The zip is saved under the journey title as its file name. A null downloadedDocument
        // skips the save, but the state is still reset below.
        downloadAllDocumentsUiState.value.downloadedDocument?.let {
            val status =
                FileUtils.saveZipFileToDownloadsFolder(
                    zipContent = it,
                    fileName = journeyInformation.journeyTitle
                )

            if (status) {
                PopupResolver(
                    message = stringResource(id = R.string.djp_message_file_successfully_downloaded),
                    localSnackbarHostState,
                    scope
                )
            }
        }

        // The reset to Idle keeps later recompositions from saving the zip a second time.
        documentViewModel.resetDownloadAllDocumentsUiState(UiState.Idle)
    } else if (downloadAllDocumentsUiState.value.uiState is UiState.Error) {

        // Declare navigation data
        val errorNavigationData =
            ErrorNavigationData(
                title = stringResource(id = R.string.djp_message_something_went_wrong),
                description = stringResource(id = R.string.djp_message_default_error_description),
                errorCode = ErrorCode.DOWNLOAD_ALL_DOCUMENTS_FAILED.code.toString(),
                statusCode = (downloadAllDocumentsUiState.value.uiState as UiState.Error).statusCodes.code.toString()
            )

        // Navigate to error screen
        navController?.navigate(Screen.ErrorScreen.route + "?errorData=" + Gson().toJson(errorNavigationData))
        documentViewModel.resetDownloadAllDocumentsUiState(UiState.Idle)
    }

    // Prepare the modifier for the overview screen
    val screenModifier = Modifier
        .testTag("documentOverview")

    // Compose the overview main screen
    Column(
        modifier = screenModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Display the list of documents
        journeyInformation.documentCollection?.documentTypes?.forEach {
            // Display the document row
            DocumentRow(
                journeyInformation = journeyInformation,
                documentData = it,
                storagePermissionGranted = writeToStoragePermissionGranted,
                permissionLauncher = permissionLauncher,
                navController = navController,
                documentViewModel = documentViewModel,
            )

            // Divider between the documents
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(), thickness = 1.dp,
                color = (MaterialTheme.colorScheme.divider)
            )
        }
        // Only vertical padding is applied, which spaces the button from the last divider and from
        // the bottom edge.
        val downloadAllButtonModifier = Modifier
            .wrapContentWidth()
            .padding(
                horizontal = 0.dp,
                vertical = Dimensions.normalPadding
            ) // margin top and bottom
        // Compose the download all button
        ButtonResolver(
            modifier = downloadAllButtonModifier,
            label = stringResource(R.string.djp_common_button_download_all),
            fontSize = ButtonProperties.downloadButtonTextSize,
            fontWeight = ButtonProperties.downloadButtonTextFontWeight,
            type = ButtonDesignType.FILE_DOWNLOAD_BUTTON,
            onClick = {
                // Download all documents
                onDownloadAll(
                    context,
                    permissionLauncher,
                    journeyInformation,
                    documentViewModel,
                    writeToStoragePermissionGranted,
                )
            },
            height = ButtonProperties.downloadButtonHeight
        )
    }
}

/**
 * Shows one document as a clickable row with a label, the document name and a chevron. Tapping the
 * row toggles a bottom sheet listing the actions built by buildActionItems.
 */
@Composable
fun DocumentRow(
    journeyInformation: JourneyInformation,
    documentData: DocumentData,
    storagePermissionGranted: Boolean,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    navController: NavController?,
    documentViewModel: DocumentViewModel?
) {

    // Declare variable to show the bottom sheet
    var showBottomSheet by remember { mutableStateOf(false) }

    // The actions are rebuilt on every recomposition, so their lambdas always capture the current
    // permission flag and view model.
    val listOfActions = buildActionItems(
        journeyInformation,
        documentData,
        storagePermissionGranted,
        permissionLauncher,
        navController,
        documentViewModel
    )

    // Remembered per row, so each document row has its own sheet state.
    val sheetState = rememberModalBottomSheetState()

    // While the sheet is shown, the close lambda is stored in JourneyState.backAction, so code
    // holding that shared field can close this sheet. The close lambda hides the sheet and clears
    // the field again. The same lambda is used when the sheet is dismissed.
    if (showBottomSheet) {
        val close = { showBottomSheet = false; JourneyState.backAction = null }
        JourneyState.backAction = close
        BottomActionList(
            items = listOfActions,
            sheetState = sheetState,
            showCloseButton = true,
            closeButtonText = stringResource(R.string.djp_common_button_close),
            onDismissRequest = close)
    }

    // Clicking toggles the flag, so a tap while the sheet is open hides it without running close.
    // In that case JourneyState.backAction is left set.
    Row(
        modifier = Modifier
            .clickable(onClick = { showBottomSheet = !showBottomSheet })
            .padding(
                horizontal = Dp(0F),
                vertical = Dimensions.smallPadding
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the text column take the remaining width, so a long name is cut with an
        // ellipsis instead of pushing the chevron off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimensions.extraSmallPadding),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.djp_document_overview_file_name),
                style = MaterialTheme.typography.extraSmallLabel
            )

            Text(
                text = documentData.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The chevron has a start padding only, which keeps a gap after the truncated name.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "ButtonIcon",
            modifier = Modifier.padding(
                start = Dimensions.smallPadding,
                top = Dp(0F),
                end = Dp(0F),
                bottom = Dp(0F),
            )
        )
    }
}

/**
 * Returns the bottom-sheet actions for one document, in a fixed order: review first when the MIME
 * type allows it, then download. For example, "application/pdf" yields [review, download], while
 * "text/plain" yields only [download].
 */
@Composable
private fun buildActionItems(
    journeyInformation: JourneyInformation,
    documentData: DocumentData,
    storagePermissionGranted: Boolean,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    navController: NavController?,
    documentViewModel: DocumentViewModel?
): List<BottomSheetActionItem> {
    // The context is read here because LocalContext is only readable in composition, and the
    // download lambda runs later on click.
    val context = LocalContext.current
    /* Build Action Items for the bottom sheet to be displayed */
    val reviewAction = BottomSheetActionItem(
        stringResource(R.string.djp_document_overview_review)
    ) {
        navigateToReview(journeyInformation, documentData, navController)
    }
    val downloadAction = BottomSheetActionItem(
        stringResource(R.string.djp_document_overview_download)
    ) {
        downloadDocument(
            context,
            permissionLauncher,
            storagePermissionGranted,
            documentViewModel,
            journeyInformation,
            documentData
        )
    }

    // The list starts empty and grows by concatenation, which fixes the display order to review
    // before download.
    var actions = emptyList<BottomSheetActionItem>()

    // Only jpeg, png and pdf documents can be reviewed
    val supportedMimeTypes = listOf(
        "image/jpeg",
        "image/(jpeg/png)",
        "image/png",
        "application/pdf"
    )

    // If the document type supports preview
    if (supportedMimeTypes.contains(documentData.mimeType)) {
        // The match is an exact string comparison against the entries above, so a type such as
        // "image/JPEG" or "image/gif" gets no review action.
        actions = actions + reviewAction
    }

    // Always add the download action
    actions = actions + downloadAction

    // The list always has one or two items, and download is always last.
    return actions
}

// Handles the single document download process
private fun downloadDocument(
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    storagePermissionGranted: Boolean,
    documentViewModel: DocumentViewModel?,
    journeyInformation: JourneyInformation,
    documentData: DocumentData
) {
    // Request storage permission
    PermissionHelper.requestStoragePermission(context, permissionLauncher)

    // The flag is the value captured when the actions were built. If permission was just
    // requested, this tap sends no request. Once the grant recomposes the row, a later tap does.
    if (storagePermissionGranted) {
        journeyInformation.let {
            // A null journeyUuid throws here. A null view model silently skips the request. The
            // result arrives through documentUiState, handled in DocumentOverview.
            documentViewModel?.getDocumentByDocumentCode(
                DocumentOverviewParameters(
                    journeyUuid = journeyInformation.journeyUuid!!,
                    documentCode = documentData.code
                )
            )
        }
    }
}

// Handles the navigation to the document review process
private fun navigateToReview(
    journeyInformation: JourneyInformation,
    documentData: DocumentData,
    navController: NavController?
) {
    // Create navigation data with all necessary information to perform the navigation to the review process
    val navigationData = DocumentOverviewNavigationData(
        journeyUuid = journeyInformation.journeyUuid!!,
        journeyTitle = journeyInformation.journeyName,
        documentCode = documentData.code,
        documentName = documentData.name,
        mimeType = documentData.mimeType
    )

    // Navigate to the document review screen
    navController?.navigate(Screen.DocumentOverviewScreen.route + "?documentOverviewData=" + Uri.encode(Gson().toJson(navigationData)))
}

// Handles the download all documents process
private fun onDownloadAll(
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    journeyInformation: JourneyInformation,
    documentViewModel: DocumentViewModel,
    storagePermissionGranted: Boolean,
) {

    // Request storage permission
    PermissionHelper.requestStoragePermission(context, permissionLauncher)

    // Download all documents
    if (storagePermissionGranted) {
        // Uses the journey's stepId alongside its UUID. The zip comes back through
        // downloadAllDocumentsUiState, and a null journeyUuid throws before any request is made.
        journeyInformation.let {
            documentViewModel.downloadAllDocuments(
                DownloadAllDocumentsParameters(
                    it.journeyUuid!!,
                    it.stepId,
                )
            )
        }
    }
}
