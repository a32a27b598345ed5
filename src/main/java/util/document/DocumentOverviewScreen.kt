/*
 * Fetches one document through DocumentViewModel by journey UUID and document code, then shows it
 * as a PDF page list or a single image depending on the mime type passed in by navigation. While
 * the state is Pending a spinner shows and back presses are ignored. A Done state writes the bytes
 * to a cache file whose file URI drives either preview. An Error state navigates to the error
 * screen. For PDFs, PdfPageList opens a PdfRenderer off the main thread and renders each page into
 * a bitmap while holding a shared mutex, and it closes the renderer under that same mutex. A
 * password-protected PDF flips a shared state that swaps the page list for an error dialog, which
 * pops back. Pinch and drag gestures scale and move the whole list, and a page counter fades in on
 * each page change.
 */
package util.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.net.toFile
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import com.google.gson.Gson
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.containers.LoadingSpinner
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.responses.DocumentOverviewData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen
import com.dratarel.djp.presentation.utils.FileUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import util.error.ErrorCode
import util.error.ErrorNavigationData
import util.journey.JourneyState
import util.messages.DialogType2
import util.scaffold.DocumentScaffold
import util.journey3.LocalSnackbarHostState

@Composable
fun DocumentOverviewScreen(
    documentOverviewNavigationData: DocumentOverviewNavigationData,
    controller: NavController?,
    model: DocumentViewModel = hiltViewModel()
) {
    // Compose recomposes on each emission. The same State object is handed to handleBackPress, so
    // a back press reads the value current at press time, not the value from when the lambda was
    // built.
    val documentUiState = model.documentUiState.collectAsState()

    // Keyed on Unit, so the request starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        model.getDocumentByDocumentCode(
            DocumentOverviewParameters(
                documentOverviewNavigationData.journeyUuid,
                documentOverviewNavigationData.documentCode
            )
        )
    }

    val context = LocalContext.current
    val onBack: () -> Unit = { handleBackPress(model, controller, context, documentUiState) }
    BackHandler(onBack = onBack)

    when (documentUiState.value.uiState) {
        is UiState.Done -> {
            // Done is expected to carry fileContent, and the !! throws if it is null. The cache
            // write runs inside composition each time this branch composes.
            val cacheDocumentPath =
                FileUtils.savePdfFileToCache(LocalContext.current, documentUiState.value.fileContent!!)
            // Uri.fromFile yields a file-scheme URI. PdfPageList depends on that, because
            // Uri.toFile accepts only the file scheme.
            val documentUri = Uri.fromFile(File(cacheDocumentPath))
            val journeyTitle = documentOverviewNavigationData.journeyTitle
            val mimeType = documentOverviewNavigationData.mimeType

            // The match is exact, so any other mime string, including a PDF type spelled
            // differently, falls through to the image preview.
            if (mimeType == "application/pdf") {
                PdfDocumentPreview(journeyTitle, documentUri, controller)
            } else {
                ImageDocumentPreview(journeyTitle, documentUri, controller)
            }
        }

        is UiState.Error -> {
            val title = stringResource(R.string.djp_message_something_went_wrong)
            val message = stringResource(R.string.djp_message_default_error_description)
            // The status code becomes a string, and that string is the key of the navigation
            // effect below.
            val statusCode = (documentUiState.value.uiState as UiState.Error).statusCodes.code.toString()
            val djpCode = ErrorCode.FETCHING_DOCUMENT_FOR_REVIEW_FAILED.code.toString()
            val errorData = ErrorNavigationData(title, message, djpCode, statusCode)
            // Navigates once per error status, passing the error data as encoded JSON in the route's
            // query string.
            LaunchedEffect(statusCode) {
                // Uri.encode escapes the JSON's quotes, braces and ampersands, so the whole object
                // arrives as one errorData query value.
                controller?.navigate("${Screen.ErrorScreen.route}?errorData=${Uri.encode(Gson().toJson(errorData))}")
            }
        }

        else -> {}
    }

    // Shown only while Pending and hidden in the Idle, Done and Error states.
    LoadingSpinner(
        enabled = documentUiState.value.uiState == UiState.Pending
    )
}

/**
 * Does nothing while a request is Pending. Otherwise it resets the view model to Idle before
 * popping, so the shared state no longer holds this document's result, and then calls
 * FileUtils.deletePdfCachedFiles.
 */
private fun handleBackPress(
    model: DocumentViewModel,
    controller: NavController?,
    context: Context,
    documentUiState: State<DocumentOverviewData>
) {
    if (documentUiState.value.uiState != UiState.Pending) {
        model.resetDocumentUiState(UiState.Idle)
        controller?.popBackStack()
        FileUtils.deletePdfCachedFiles(context)
    }
}

@Composable
fun ImageDocumentPreview(
    journeyTitle: String,
    documentUri: Uri,
    controller: NavController?,
) {
    // Each preview owns its own host and provides it through LocalSnackbarHostState. Descendants
    // that read that local show snackbars in this scaffold's host.
    val snackBarHostState = remember { SnackbarHostState() }

    CompositionLocalProvider(LocalSnackbarHostState provides snackBarHostState) {
        DocumentScaffold(
            journeyTitle = journeyTitle,
            snackBarHost = { SnackbarHost(hostState = snackBarHostState) },
            navController = controller
        ) { contentPadding ->
            Box(modifier = Modifier.padding(contentPadding)) {
                CardView(
                    modifier = Modifier.padding(Dimensions.smallPadding),
                    testTag = "cardView_image_preview"
                ) {
                    // Coil loads the cached file URI and fills the card's width, with height
                    // following the image's aspect ratio.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(documentUri)
                            .build(),
                        contentDescription = "Image overview",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}

@Composable
fun PdfDocumentPreview(
    journeyTitle: String,
    documentUri: Uri,
    controller: NavController?,
) {
    val snackBarHostState = remember { SnackbarHostState() }
    // Tri-state. Null shows the page list, true replaces it with the password dialog, and false
    // draws nothing while the back navigation happens.
    val showProtectedPdfDialog = remember { mutableStateOf<Boolean?>(null) }

    CompositionLocalProvider(LocalSnackbarHostState provides snackBarHostState) {
        DocumentScaffold(
            journeyTitle = journeyTitle,
            snackBarHost = { SnackbarHost(hostState = snackBarHostState) },
            navController = controller
        ) { contentPadding ->
            when (showProtectedPdfDialog.value) {
                null -> {
                    Column(
                        modifier = Modifier
                            .padding(top = contentPadding.calculateTopPadding()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // PdfPageList gets the state itself so it can set it to true when the
                        // renderer reports a protected file.
                        PdfPageList(documentUri, showProtectedPdfDialog)
                    }
                }

                true -> {
                    JourneyState.dialogInterface.customDialog(
                        context = LocalContext.current,
                        type = DialogType2.ERROR,
                        title = stringResource(id = R.string.djp_dialog_title_error),
                        message = stringResource(R.string.djp_message_pdf_is_password_protected),
                        positiveButtonText = stringResource(id = R.string.djp_common_button_ok),
                        onPositive = {
                            showProtectedPdfDialog.dismissProtectedDialog(controller)
                        }
                    )
                }

                else -> {
                    // No-op
                }
            }
        }
    }
}

/**
 * Setting false first takes the dialog out of composition, so it is not shown again while the pop
 * runs.
 */
private fun MutableState<Boolean?>.dismissProtectedDialog(controller: NavController?) {
    value = false
    controller?.popBackStack()
}

@Composable
fun PdfPageList(documentUri: Uri, showProtectedPdfDialog: MutableState<Boolean?>) {
    // The open job runs in this composable scope rather than in produceState's own scope, so
    // disposal can join it instead of it being cancelled mid-open.
    val coroutineScope = rememberCoroutineScope()
    // Serializes page rendering and closing of the renderer
    val mutex = remember { Mutex() }

    // Keyed on the URI, so a new URI disposes the old renderer and opens a new one. The value
    // stays null until opening succeeds and also after any failure, which leaves pageCount at 0.
    val renderer = produceState<PdfRenderer?>(null, documentUri) {
        var opened: PdfRenderer? = null
        val openJob = coroutineScope.launch(Dispatchers.IO) {
            try {
                // The renderer is kept in a local as well as in value, so disposal closes exactly
                // the instance this producer opened.
                opened = PdfRenderer(
                    ParcelFileDescriptor.open(
                        documentUri.toFile(),
                        ParcelFileDescriptor.MODE_READ_ONLY
                    )
                )
                value = opened
            } catch (e: SecurityException) {
                // PdfRenderer throws SecurityException when the file needs a password, and that
                // switches PdfDocumentPreview to its dialog.
                showProtectedPdfDialog.value = true
            } catch (e: IOException) {
                //NO-OP
            }
        }

        // Waits for the opening to finish and closes the renderer it opened under the same mutex
        // as page rendering, so close never runs while a page is open or rendering.
        awaitDispose {
            // The dispose callback cannot suspend, so a fresh IO scope waits for the open job and
            // then takes the lock. This lets a render that is in progress finish before close
            // runs.
            CoroutineScope(Dispatchers.IO).launch {
                openJob.join()
                mutex.withLock {
                    try {
                        // Null when opening failed or never finished, and then nothing is closed.
                        // An IllegalStateException from close is swallowed.
                        opened?.close()
                    } catch (e: IllegalStateException) {
                        //NO-OP
                    }
                }
            }
        }
    }

    val listState = rememberLazyListState()
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    val imageLoadingScope = rememberCoroutineScope()

    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Box size in pixels. Width sets each page bitmap's width, and both dimensions set the pan
        // limits below.
        val width = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
        val height = with(LocalDensity.current) { maxHeight.toPx() }.toInt()

        // Remembered per renderer instance and 0 until a renderer exists, so the list starts empty
        // and fills once the file is open.
        val pageCount = remember(renderer.value) { derivedStateOf { renderer.value?.pageCount ?: 0 } }
        // While the list can still scroll, the counter shows the first visible index plus one. At
        // the end it shows pageCount, so with 10 pages and page 9 at the top it still reads 10/10.
        val currentPage = remember {
            derivedStateOf {
                if (listState.canScrollForward) {
                    listState.firstVisibleItemIndex + 1
                } else {
                    pageCount.value
                }
            }
        }

        var labelVisible by remember { mutableStateOf(true) }

        // Each page change shows the label and hides it 2000 ms later. Another change before then
        // cancels the pending delay and restarts the timer.
        LaunchedEffect(key1 = currentPage.value) {
            labelVisible = true
            delay(2000)
            labelVisible = false
        }

        // scale accumulates pinch factors, and zoom holds the current event's factor. Only pan and
        // scale feed the graphicsLayer. dragOffset only bounds later events.
        var scale by remember { mutableFloatStateOf(1f) }
        var zoom by remember { mutableFloatStateOf(1f) }
        var pan by remember { mutableStateOf(Offset(0f, 0f)) }
        var dragOffset by remember { mutableStateOf(Offset(0f, 0f)) }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTransformGestures(
                        onGesture = { _, panGesture, zoomGesture, _ ->
                            if (zoomGesture != 1f) {
                                scale *= zoomGesture
                                zoom = zoomGesture
                            } else {
                                zoom = 1f
                            }

                            if (scale != 1f || zoom != 1f) {
                                // Extra half-width that this event's zoom adds. With width 1000
                                // and a factor of 1.2, this gives 100, so dragOffset.x is clamped
                                // to plus or minus 100 when dragOffset starts at 0.
                                val panXDisplacement = width * (zoom - 1f) / 2
                                val panYDisplacement = height * (zoom - 1f) / 2
                                val panXLevel = panXDisplacement - (dragOffset.x * (zoom - 1f) / 2)
                                val panYLevel = panYDisplacement - (dragOffset.y * (zoom - 1f) / 2)

                                zoom = zoomGesture
                                // Movement is multiplied by the accumulated scale, so a 10 px drag
                                // at scale 2 moves the content 20 px.
                                val scaledPanGesture = panGesture * scale

                                val dragPointerInput = dragOffset + scaledPanGesture

                                val maxX: Float = panXLevel
                                val maxY: Float = panYLevel

                                val minX: Float = -maxX
                                val minY: Float = -maxY

                                // The translation itself is not clamped. Only dragOffset is
                                // limited by minX to maxX.
                                pan =
                                    Offset(pan.x + scaledPanGesture.x, pan.y + scaledPanGesture.y)
                                // On a pure drag the zoom is 1, so both limits become 0 and
                                // dragOffset is pinned to the origin.
                                dragOffset =
                                    Offset(
                                        dragPointerInput.x.coerceIn(minX, maxX),
                                        dragPointerInput.y.coerceIn(minY, maxY)
                                    )
                            } else {
                                // Reached only when scale is exactly 1 and there is no pinch. pan
                                // keeps its last value.
                                dragOffset = Offset(0f, 0f)
                            }
                        })
                }
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationY = pan.y,
                    translationX = pan.x
                ),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding)
        ) {

            // Keys combine the URI and the index, so items stay unique per page, and a new
            // document does not reuse the previous document's remembered bitmaps.
            items(pageCount.value, key = { "$documentUri-$it" }) { index ->
                var bitmap by remember { mutableStateOf<Bitmap?>(null) }
                // Scrolling a page out of composition cancels its render job and drops its bitmap,
                // so it is rendered again when it returns.
                DisposableEffect(documentUri, index) {
                    val job = imageLoadingScope.launch(Dispatchers.IO) {
                        // Every page bitmap has the box's full pixel width and a height that keeps
                        // the page's own aspect ratio. It is allocated once the page is open.
                        var pageBitmap: Bitmap? = null
                        // PdfRenderer allows one open page at a time. This lock keeps renders one
                        // at a time and keeps close out while a page is open.
                        mutex.withLock {
                            // The item may have been disposed while waiting for the lock, and then
                            // rendering is skipped.
                            if (!coroutineContext.isActive) return@launch
                            try {
                                renderer.value?.openPage(index)?.use { page ->
                                    val pageHeight = (width.toLong() * page.height / page.width).toInt()
                                    val pageImage = Bitmap.createBitmap(width, pageHeight, Bitmap.Config.ARGB_8888)
                                    // With no clip and no transform, the page is scaled to fill
                                    // the whole bitmap.
                                    page.render(pageImage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                    pageBitmap = pageImage
                                }
                            } catch (e: Exception) {
                                return@launch
                            }
                        }
                        // Set after the lock is released, which triggers recomposition of just
                        // this item.
                        bitmap = pageBitmap
                    }
                    onDispose {
                        job.cancel()
                    }
                }
                // Until the render job finishes, bitmap is null and the item has no image content.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(bitmap)
                        .build(),
                    contentDescription = "Page ${index + 1}",
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        // Reads as current over total, for example 3/12, and 0/0 before the renderer opens.
        PageNumberLabel("${currentPage.value}/${pageCount.value}", labelVisible)
    }

}

/**
 * Draws the text in a translucent black rounded box at the top right, padded inside the full
 * width. It fades in and out as visible changes and is hidden by default.
 */
@Composable
fun PageNumberLabel(text: String, visible: Boolean = false) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(Dimensions.smallPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Surface(
                Modifier.padding(Dimensions.extraSmallPadding), shape = RoundedCornerShape(Dimensions.normalPadding),
                color = Color.Black.copy(alpha = .2f)
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = Dimensions.smallPadding, vertical = Dimensions.extraSmallPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(text = text, fontSize = Dimensions.smallFontSize, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}
