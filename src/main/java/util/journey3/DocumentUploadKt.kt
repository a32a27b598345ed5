/*
 * Renders one journey step as a list of document rows, one per document type in the collection,
 * where each row lets the user pick a file to upload or remove one already uploaded.
 * DocumentUploadScreen observes the journey flow and three DocumentViewModel flows (metadata,
 * upload, delete). It fetches metadata when the journey enters the upload action and updates the
 * shown metadata when an upload or delete succeeds. Any failure sends the user to the error screen
 * as JSON route data, and that flow is then reset to Idle. When the server already holds a
 * non-temp document, a row first requests fresh metadata and passes a pending action and its
 * document code up through two callbacks; the screen runs that action once the metadata state
 * turns Done.
 */
package util.journey3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.gson.Gson
import com.dratarel.design.ui.divider
import com.dratarel.design.ui.errorText
import com.dratarel.design.ui.text.SupportingErrorText
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.boldLabel
import com.dratarel.design.ui.theme.extraSmallLabel
import com.dratarel.design.ui.theme.label
import com.dratarel.design.ui.theme.mainText
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters
import com.dratarel.djp.domain.model.parameters.DocumentMetadataParameters
import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters
import com.dratarel.djp.domain.model.responses.DocumentData
import com.dratarel.djp.domain.model.responses.DocumentMetadata
import com.dratarel.djp.domain.model.responses.DocumentMetadataData
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen
import com.dratarel.djp.presentation.utils.FileUtils
import androidx.hilt.navigation.compose.hiltViewModel
import util.config.AppConfig
import util.error.ErrorCode
import util.error.ErrorNavigationData
import com.dratarel.design.ui.theme.UiTheme

/**
 * The preview passes a null NavController, so every navigate call in the screen is skipped by its
 * safe call, while the error states are still reset to Idle.
 */
@Preview(showBackground = true)
@Composable
fun DocumentUploadPreview() {
    UiTheme {
        DocumentUploadScreen(
            null,
            hiltViewModel<JourneyViewModel>(),
            hiltViewModel<DocumentViewModel>()
        )
    }
}

@Composable
fun DocumentUploadScreen(
    navController: NavController?,
    journeyViewModel: JourneyViewModel,
    documentViewModel: DocumentViewModel,
) {
    val journeyState by journeyViewModel.journeyUiState.collectAsState()

    // The effect is keyed on the whole journey state, so the fetch runs again whenever any part of
    // that state changes while the condition holds. It is skipped while uiState is
    // DocumentUploadError.
    LaunchedEffect(journeyState) {
        if (journeyState.journeyInformation?.actionType == ActionType.DOCUMENT_UPLOAD && journeyState.uiState != UiState.DocumentUploadError) {
            // Unlike the refetches started from a row, this first load passes updateUploadRequired
            // as false. Once the action type is DOCUMENT_UPLOAD, journeyUuid and
            // documentCollection must be non-null, or the !! throws inside the effect.
            val documentRequest = DocumentMetadataParameters(
                updateUploadRequired = false,
                journeyUuid = journeyState.journeyInformation!!.journeyUuid!!,
                stepId = journeyState.journeyInformation!!.stepId,
                collectionTypeCode = journeyState.journeyInformation!!.documentCollection!!.code
            )
            documentViewModel.getDocumentMetadata(documentRequest)
        }
    }

    // Returning here also skips the delete, upload and metadata collectors below, so none of their
    // results is handled until journeyInformation is set.
    val journeyInfo = journeyState.journeyInformation ?: return

    val deleteState by documentViewModel.deleteDocumentUiState.collectAsState()
    // These checks run during composition and read the current state on each recomposition. A Done
    // delete removes the entry with deleteState.id from the shown metadata, so that id must be
    // non-null whenever the state is Done.
    if (deleteState.uiState is UiState.Done) {
        documentViewModel.removeMetadataUiState(deleteState.id!!)
    } else if (deleteState.uiState is UiState.Error) {
        val errorTitle = stringResource(R.string.djp_message_something_went_wrong)
        val errorSubTitle = stringResource(R.string.djp_message_default_error_description)
        val statusCodes = (deleteState.uiState as UiState.Error).statusCodes
        val statusCode = statusCodes.code.toString()
        val errorCode = ErrorCode.DELETE_DOCUMENT_FAILED.code.toString()
        val errorData = ErrorNavigationData(errorTitle, errorSubTitle, errorCode, statusCode)
        // The error data travels as a JSON query argument on the route. The error's status code
        // goes in as statusCode and the fixed ErrorCode as errorCode.
        navController?.navigate(Screen.ErrorScreen.route + "?errorData=" + Gson().toJson(errorData))
        // Resetting to Idle after navigating stops a later recomposition from finding the same
        // Error state and navigating to the error screen again.
        documentViewModel.resetDeleteDocumentUiState(UiState.Idle)
    }

    val uploadState by documentViewModel.uploadDocumentUiState.collectAsState()
    // Clearing the server-side error on the matching document type lets the row's error line
    // (errorMessage ?: document.errorMessage) fall back to a local error only. The new metadata is
    // then added so the row shows the file name.
    if (uploadState.uiState is UiState.Done) {
        // When the upload is Done, uploadState.metadata must be non-null, since both the code
        // lookup and addToMetadataUiState dereference it. The errorMessage is cleared on the
        // DocumentData object held in the journey's collection.
        journeyState.journeyInformation?.documentCollection!!.documentTypes.firstOrNull {
            it.code == uploadState.metadata!!.documentCode
        }?.errorMessage = null
        documentViewModel.addToMetadataUiState(uploadState.metadata!!)
    } else if (uploadState.uiState is UiState.Error) {
        val errorTitle = stringResource(R.string.djp_message_something_went_wrong)
        val errorSubTitle = stringResource(R.string.djp_message_default_error_description)
        val statusCodes = (uploadState.uiState as UiState.Error).statusCodes
        val statusCode = statusCodes.code.toString()
        val errorCode = ErrorCode.UPLOAD_DOCUMENT_FAILED.code.toString()
        val errorData = ErrorNavigationData(errorTitle, errorSubTitle, errorCode, statusCode)
        navController?.navigate(Screen.ErrorScreen.route + "?errorData=" + Gson().toJson(errorData))
        documentViewModel.resetUploadDocumentUiState(UiState.Idle)
    }

    // Together, documentCode and documentAction form one pending request set by a row. The code
    // names the document, and the action later receives that code and the freshly fetched metadata
    // list. Both survive recomposition through remember.
    val documentCode = remember { mutableStateOf<String?>(null) }
    val documentAction = remember { mutableStateOf<(((String, List<DocumentMetadata>) -> Unit)?)>(null) }

    val metadataState by documentViewModel.documentMetadataUiState.collectAsState()

    // The pending action runs only if a code is set; an action without a code is dropped. Both
    // values are cleared either way, so an action runs at most once. For example, pressing remove
    // on a row with code "ID" stores "ID" and a delete action; when metadata turns Done, the
    // action gets ("ID", list), and then both are null.
    if (metadataState.uiState is UiState.Done) {
        documentCode.value?.let { code ->
            documentAction.value?.invoke(
                code,
                metadataState.documentsMetadata ?: listOf()
            )
        }
        documentCode.value = null
        documentAction.value = null
    } else if (metadataState.uiState is UiState.Error) {
        val errorTitle = stringResource(R.string.djp_message_something_went_wrong)
        val errorSubTitle = stringResource(R.string.djp_message_default_error_description)
        val statusCodes = (metadataState.uiState as UiState.Error).statusCodes
        val statusCode = statusCodes.code.toString()
        val errorCode = ErrorCode.FETCHING_DOCUMENT_METADATA_FAILED.code.toString()
        val errorData = ErrorNavigationData(errorTitle, errorSubTitle, errorCode, statusCode)
        navController?.navigate(Screen.ErrorScreen.route + "?errorData=" + Gson().toJson(errorData))
        // This follows the same routing as the delete and upload failures, but carries the
        // metadata ErrorCode.
        documentViewModel.resetMetadataUiState(UiState.Idle)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row receives the whole metadata state and finds its own entry by document code. The
        // two lambdas write the row's pending action and code into the screen's remembered state.
        journeyInfo.documentCollection!!.documentTypes.forEachIndexed { index, it ->
            DocumentUploadRow(
                journeyInfo,
                it,
                metadataState,
                documentViewModel,
                {
                    documentAction.value = it
                },
                {
                    documentCode.value = it
                }
            )
            // Dividers are drawn only between rows. With three document types, indices 0 and 1 get
            // a divider and index 2 does not.
            if (index < journeyInfo.documentCollection!!.documentTypes.size - 1) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = Dimensions.normalPadding
                        ),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.divider
                )
            }
        }
    }
}

/**
 * Every call on documentViewModel goes through a safe call, so with a null view model the row
 * still renders and validates picked files but sends no request.
 */
@Composable
fun DocumentUploadRow(
    journey: JourneyInformation,
    document: DocumentData,
    documentMetadata: DocumentMetadataData,
    documentViewModel: DocumentViewModel?,
    setDocumentAction: (((String, List<DocumentMetadata>) -> Unit) -> Unit),
    setDocumentCode: ((String) -> Unit),
) {

    val context = LocalContext.current
    // A non-null fileName puts the row in its uploaded state. It decides which text is shown and
    // whether the remove or the upload button appears.
    val fileName = documentMetadata.documentsMetadata?.firstOrNull {
        it.documentCode == document.code
    }?.fileName
    // This holds the last picker validation result. It is replaced on every picked file, so a
    // valid pick sets it back to null.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // These strings are resolved during composition because stringResource is composable and can't
    // be called from the result callback below.
    val wrongTypeMessage = stringResource(R.string.djp_document_upload_error_wrong_file_mime_type)
    val wrongSizeMessage = stringResource(R.string.djp_document_upload_error_file_to_large)

    val pickDocumentLauncher = rememberLauncherForActivityResult(
        contract = object : ActivityResultContracts.GetContent() {
            // The launcher input is the document's mimeType, which GetContent uses as the intent
            // type. The combined value matched by isJpegOrPngType widens EXTRA_MIME_TYPES to both
            // PNG and JPEG; any other value restricts it to that one type.
            override fun createIntent(context: Context, input: String): Intent {
                if (input.isJpegOrPngType()) {
                    return super.createIntent(context, input)
                        .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/png", "image/jpeg"))
                } else {
                    return super.createIntent(context, input)
                        .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(input))
                }
            }
        },
        onResult = { uri: Uri? ->
            uri?.let {
                val fileName = FileUtils.getFileName(context, it)
                val fileTypeString = FileUtils.getMimeType(context, it)
                val fileSize = FileUtils.getFileSize(context, it)

                // A non-null result is shown under the row, and the early return skips reading the
                // file and making any request.
                errorMessage =
                    FileUtils.validateFileUploadProperties(context, it, wrongTypeMessage, wrongSizeMessage)

                // Don't save the document if error exists
                if (errorMessage != null) {
                    return@let
                }

                // The whole file is read into memory as a byte array for the request, and the
                // stream is closed once the parameters are built.
                val inputStream = context.contentResolver.openInputStream(it)
                val uploadDocumentParameters = UploadDocumentParameters(
                    journeyUuid = journey.journeyUuid!!,
                    stepId = journey.stepId,
                    documentCode = document.code,
                    requiredDocument = document.required,
                    collectionTypeCode = journey.documentCollection!!.code,
                    fileName = fileName,
                    fileSize = fileSize,
                    fileType = fileTypeString,
                    file = inputStream!!.readBytes()
                )
                inputStream.close()

                // The refetch path is taken when at least one entry is not a temp save; otherwise
                // the upload goes out directly. For example, [tempSave=true] uploads directly,
                // while [tempSave=true, tempSave=false] refetches first. An empty or null list
                // also uploads directly.
                if (!documentMetadata.documentsMetadata.isNullOrEmpty() && documentMetadata.documentsMetadata?.firstOrNull { mtd -> !mtd.tempSave } != null) {
                    // must get document metadata before
                    val request = DocumentMetadataParameters(
                        updateUploadRequired = true,
                        journeyUuid = journey.journeyUuid!!,
                        stepId = journey.stepId,
                        collectionTypeCode = journey.documentCollection!!.code!!
                    )
                    // Here the metadata is refetched with updateUploadRequired true. The upload is
                    // deferred into a pending action that ignores both of its arguments and runs
                    // only when the screen next handles a Done metadata state.
                    documentViewModel?.resetMetadataUiState()
                    documentViewModel?.getDocumentMetadata(request)

                    setDocumentAction.invoke { _, _ ->
                        documentViewModel?.uploadDocument(uploadDocumentParameters)
                    }
                    // The screen needs both the action and the code to be non-null before it runs
                    // the action.
                    setDocumentCode.invoke(document.code)
                } else {
                    documentViewModel?.uploadDocument(uploadDocumentParameters)
                }
            }
        }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("document_upload_row"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(end = Dimensions.extraSmallPadding),
                text = document.name,
                style = MaterialTheme.typography.boldLabel
            )

            // Optional documents get either a star or a bracketed optional label, depending on
            // AppConfig. A null config gives the label.
            if (!document.required) {
                val optionalText =
                    if (AppConfig.config?.optionalFieldStarIndicator == true) {
                        "*"
                    } else {
                        "(${stringResource(R.string.djp_record_entry_optional)})"
                    }

                Text(
                    text = optionalText,
                    style = MaterialTheme.typography.extraSmallLabel,
                )
            }
        }

        // IntrinsicSize.Min gives the row a bounded height, so the VerticalDivider spans the row's
        // content rather than an unbounded height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(top = Dimensions.smallPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(end = Dimensions.normalPadding).weight(1f)
                    .defaultMinSize(minHeight = 22.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Until a file exists, the row shows the placeholder type label in label style;
                // after that, it shows the file name in mainText style.
                Text(
                    text = fileName ?: fileTypeLabel(document.fileType),
                    style = if (fileName == null) {
                        MaterialTheme.typography.label
                    } else {
                        MaterialTheme.typography.mainText
                    }
                )
            }

            VerticalDivider(color = MaterialTheme.colorScheme.divider)

            if (fileName != null) {
                Row(
                    modifier = Modifier.defaultMinSize(minWidth = 100.dp)
                        .wrapContentHeight()
                        .clickable {
                            // This entry is looked up from the list shown now and is used only by
                            // the direct delete branch below. It exists here because the remove
                            // button is drawn only when fileName was found.
                            val metadata = documentMetadata.documentsMetadata!!.firstOrNull { it.documentCode == document.code }

                            // This is the same test as the upload path: the refetch is made only
                            // when some entry is not a temp save.
                            if (!documentMetadata.documentsMetadata.isNullOrEmpty() && documentMetadata.documentsMetadata?.firstOrNull { mtd -> !mtd.tempSave } != null) {
                                // must get document metadata before delete
                                val request = DocumentMetadataParameters(
                                    updateUploadRequired = true,
                                    journeyUuid = journey.journeyUuid!!,
                                    stepId = journey.stepId,
                                    collectionTypeCode = journey.documentCollection!!.code!!
                                )
                                documentViewModel?.resetMetadataUiState()
                                documentViewModel?.getDocumentMetadata(request)

                                // Here the id comes from the freshly fetched list, matched on the
                                // code passed back when the screen runs the pending action. The tmp
                                // flag is true only when no entry in that list is a temp save.
                                setDocumentAction.invoke { documentCode, metadataList ->
                                    val listMetadata = metadataList.firstOrNull { it.documentCode == documentCode }

                                    val deleteDocParams = DeleteDocumentParameters(
                                        journey.journeyUuid!!,
                                        journey.stepId,
                                        listMetadata!!.id,
                                        listMetadata.documentCollectionCode,
                                        updateUploadRequired = metadataList.firstOrNull { it.tempSave } == null
                                    )

                                    documentViewModel?.deleteDocument(deleteDocParams)
                                }
                                setDocumentCode.invoke(document.code)
                            } else {
                                // Because remove is shown only when a matching entry exists, the
                                // list is non-empty in this branch and every entry is a temp save.
                                // updateUploadRequired therefore comes out false here.
                                val deleteDocParams = DeleteDocumentParameters(
                                    journey.journeyUuid!!,
                                    journey.stepId,
                                    metadata!!.id,
                                    metadata.documentCollectionCode,
                                    updateUploadRequired = documentMetadata.documentsMetadata?.firstOrNull { it.tempSave } == null
                                )
                                documentViewModel?.deleteDocument(deleteDocParams)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_upload_cancel),
                        contentDescription = "Delete document icon",
                        modifier = Modifier
                            .padding(start = Dimensions.normalPadding)
                            .size(16.dp),
                        tint = MaterialTheme.colorScheme.errorText
                    )
                    Text(
                        text = stringResource(R.string.djp_document_upload_remove_file),
                        modifier = Modifier.padding(
                            start = Dimensions.extraSmallPadding,
                            end = Dimensions.normalPadding
                        ),
                        color = MaterialTheme.colorScheme.errorText,
                        style = MaterialTheme.typography.label
                    )
                }
            } else {
                Row(
                    modifier = Modifier.defaultMinSize(minWidth = 100.dp)
                        .clickable {
                            // The document's mimeType becomes the launcher input, which
                            // createIntent turns into the picker's type filter.
                            pickDocumentLauncher.launch(document.mimeType)
                        }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_upload_file),
                        contentDescription = "Upload document icon",
                        modifier = Modifier
                            .padding(start = Dimensions.normalPadding)
                            .size(16.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Text(
                        text = stringResource(R.string.djp_document_upload_upload_file),
                        modifier = Modifier.padding(
                            start = Dimensions.extraSmallPadding,
                            end = Dimensions.normalPadding
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.label
                    )
                }
            }
        }

        val error = errorMessage ?: document.errorMessage // narazie moze byc tylko jeden blad

        // When both the local and the document error are null, nothing is drawn below the row,
        // spacer included.
        error?.let {
            Spacer(modifier = Modifier.padding(Dimensions.extraSmallPadding))
            SupportingErrorText(it)
        }
    }
}

/**
 * This is an exact comparison with one combined value, so "image/png" or "image/jpeg" on its own
 * returns false and is passed through as a single type.
 */
private fun String.isJpegOrPngType(): Boolean {
    return this == "image/(jpeg/png)"
}

/**
 * Builds the placeholder text by inserting fileType into the format argument of the string
 * resource.
 */
@Composable
private fun fileTypeLabel(fileType: String) = stringResource(R.string.djp_document_upload_upload_file_with_type, fileType)
