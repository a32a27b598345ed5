/*
 * Renders one journey step as a Compose column, in this order: title, optional HTML description
 * with tappable links, a block chosen by the action type, the validation outcome for record entry,
 * an optional image or animation, an optional divider, and finally the journey screen. User
 * actions go to the journey view model through small private helpers, and those helpers do nothing
 * when the view model is null. `Content` reads `validationData` from the constructor, so the
 * banner or dialog shows only the value held when the object was built.
 */
package util.journey3

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dratarel.design.ui.divider
import com.dratarel.design.ui.animation.LottieAnimationControl
import com.dratarel.design.ui.extensions.getLinkCount
import com.dratarel.design.ui.extensions.toAnnotatedString
import com.dratarel.design.ui.text.DjpTextUtils
import com.dratarel.design.ui.text.HtmlTagHandler
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.mainText
import com.dratarel.design.ui.theme.smallTitle
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.responses.DataElement
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R
import util.journey.JourneyState
import util.config.AppConfig
import util.messages.DialogType2
import coil.request.ImageRequest
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.SvgDecoder

/**
 * Holds the step data and its collaborators; `isAuthScreenShown` is only handed on to
 * `JourneyScreen`.
 */
class JourneyContentLambda(
    private val journeyInformation: JourneyInformation,
    private val validationData: ValidationData?,
    private val journeyViewModel: JourneyViewModel?,
    private val navController: NavController,
    private val documentViewModel: DocumentViewModel?,
    private val isAuthScreenShown: MutableState<Boolean>
) {

    /**
     * Finds the link under a click by querying the tags "Hyperlink-0" up to "Hyperlink-(count-1)"
     * at exactly the clicked offset and opening each matching annotation's item as a URI. For
     * example, with two links and a click inside the second, only the "Hyperlink-1" query returns
     * an annotation. A click outside every link opens nothing.
     */
    private fun openHyperlinks(spanned: Spanned, annotatedText: AnnotatedString, uriHandler: UriHandler, offset: Int) {
        val linkCount = spanned.getLinkCount(spanned)
        for (i in 0 until linkCount) {
            annotatedText.getStringAnnotations(
                tag = "Hyperlink-$i",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                uriHandler.openUri(annotation.item)
            }
        }
    }

    /**
     * Serves as the reset callback for the record entry form and clears the view model's
     * validation state.
     */
    private fun resetValidation(journeyViewModel: JourneyViewModel?) {
        journeyViewModel?.resetJourneyValidation()
    }

    /**
     * Passes the parameters gathered by the record entry form to the view model's validation.
     */
    private fun validateJourney(
        journeyViewModel: JourneyViewModel?,
        journeyValidationParameters: JourneyValidationParameters
    ) {
        journeyViewModel?.validateJourneyData(journeyValidationParameters)
    }

    /**
     * Loads the detail of a tapped record using the journey UUID and the record id; when the
     * journey has no UUID, no request is made.
     */
    private fun openRecordDetail(
        journeyInformation: JourneyInformation,
        journeyViewModel: JourneyViewModel?,
        record: DataElement
    ) {
        journeyInformation.journeyUuid?.let { journeyUuid ->
            journeyViewModel?.getRecordDetail(journeyUuid, record.id)
        }
    }

    /**
     * Runs from the error dialog's OK button and clears the validation state after the user
     * dismisses the dialog.
     */
    private fun resetValidationOnDismiss(journeyViewModel: JourneyViewModel?) {
        journeyViewModel?.resetJourneyValidation()
    }

    /**
     * Everything below is laid out top to bottom in one column, aligned to the start, with the
     * normal padding all round.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.normalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Journey title
            Text(
                text = journeyInformation.journeyTitle,
                modifier = Modifier.padding(bottom = Dimensions.normalPadding).testTag("text_journey_title"),
                style = MaterialTheme.typography.smallTitle
            )

            // Journey description
            journeyInformation.journeyDescription?.takeIf { it.isNotBlank() }?.let { htmlText ->
                val uriHandler = LocalUriHandler.current
                // The HTML is first rewritten by the text utility and then parsed in legacy mode,
                // which separates block elements with blank lines. There is no image getter, and
                // the custom tag handler receives any tags the parser does not handle itself.
                val spanned = Html.fromHtml(
                    DjpTextUtils.transformHtmlText(htmlText),
                    Html.FROM_HTML_MODE_LEGACY,
                    null,
                    HtmlTagHandler()
                )
                // Both `spanned` and `annotatedText` are kept because the click handler counts
                // links on the first and reads annotations from the second.
                val annotatedText = spanned.toAnnotatedString(MaterialTheme.typography.mainText)

                ClickableText(
                    text = annotatedText,
                    modifier = Modifier.padding(bottom = Dimensions.normalPadding).testTag("text_journey_description"),
                    style = MaterialTheme.typography.mainText,
                    onClick = { offset ->
                        openHyperlinks(spanned, annotatedText, uriHandler, offset)
                    }
                )
            }

            // Content Based on Action Type
            Column(
                modifier = Modifier
            ) {
                // Each action type picks at most one block. `INFO` and any unlisted type add
                // nothing; every other type adds a spacer after its block. Some branches need
                // values that must not be null: `DOCUMENT_UPLOAD` needs both view models,
                // `DOCUMENT_OVERVIEW` needs the document view model, and `RECORD_LIST` needs
                // `dataElements`.
                when (journeyInformation.actionType) {
                    ActionType.INFO -> {
                        // No content for info type
                    }
                    ActionType.RECORD_DETAILS -> {
                        DetailsForm(journeyInformation.detailsElements)
                        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
                    }
                    ActionType.RECORD_ENTRY -> {
                        // The form gets two callbacks wired to the private helpers, one to reset
                        // validation and one to validate the collected parameters.
                        JourneyRecordEntry(
                            journeyInformation = journeyInformation,
                            resetValidation = { resetValidation(journeyViewModel) },
                            validationFunction = { validateJourney(journeyViewModel, it) }
                        )
                        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
                    }
                    ActionType.DOCUMENT_UPLOAD -> {
                        DocumentUploadScreen(
                            navController,
                            journeyViewModel = journeyViewModel!!,
                            documentViewModel = documentViewModel!!
                        )
                        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
                    }
                    ActionType.RECORD_LIST -> {
                        // Tapping a record in the list asks the view model for that record's
                        // detail.
                        RecordElementList(journeyInformation.dataElements!!) {
                            openRecordDetail(journeyInformation, journeyViewModel, it)
                        }
                        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
                    }
                    ActionType.DOCUMENT_OVERVIEW -> {
                        DocumentOverview(
                            navController = navController,
                            journeyInformation = journeyInformation,
                            documentViewModel = documentViewModel!!
                        )
                        Spacer(modifier = Modifier.height(Dimensions.normalPadding))
                    }
                    else -> {}
                }

            }
            // Validation result
            if (journeyInformation.actionType == ActionType.RECORD_ENTRY) {
                // `Done` shows a banner and `Error` shows an error dialog whose OK button resets
                // validation. A null value or any other state shows nothing.
                when (validationData?.uiState) {
                    is UiState.Done -> ValidationBanner(validationData)
                    is UiState.Error -> JourneyState.dialogInterface.customDialog(
                        context = LocalContext.current,
                        type = DialogType2.ERROR,
                        title = stringResource(R.string.djp_dialog_title_error),
                        message = stringResource(R.string.djp_message_default_error_description),
                        positiveButtonText = stringResource(R.string.djp_common_button_ok),
                        onPositive = { resetValidationOnDismiss(journeyViewModel) }
                    )
                    else -> Unit
                }
            }

            // Image and Lottie animation
            val config = AppConfig.config
            // A null config or server gives a null base path, which is replaced by an empty string
            // when the URL is built.
            val basePath = config?.server?.url
            // The URL is built only when `imageUrl` is not blank, by joining the base path and
            // `imageUrl` with a slash. For example, base "S" and path "img/a.png" give
            // "S/img/a.png". Without a base path the result starts with "/img/a.png".
            val imageUrl = journeyInformation.imageUrl?.takeIf { it.isNotBlank() }?.let {
                "${basePath ?: ""}/${journeyInformation.imageUrl}"
            }
            if (imageUrl != null) {
                // The animation flag wins over the SVG and GIF flags, and the animation is drawn
                // centred at half width.
                if (journeyInformation.isLottieAnimation) {
                    LottieAnimationControl(
                        animationUrl = imageUrl,
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = Dimensions.normalPadding)
                            .wrapContentHeight()
                    )
                } else {
                    val context = LocalContext.current
                    // Coil request with a placeholder while loading. The SVG decoder is checked
                    // first, so it wins when both flags are set. The GIF decoder is added only on
                    // API 28 (P) and newer. In every other case, including a GIF on an older
                    // device, Coil's default decoders are used.
                    val imageRequest = ImageRequest.Builder(context).apply {
                        data(imageUrl)
                        placeholder(R.drawable.ic_default_icon)
                        if (journeyInformation.isSvg) {
                            decoderFactory(SvgDecoder.Factory())
                        } else if (journeyInformation.isGif && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            decoderFactory(GifDecoder.Factory())
                        }
                    }.build()

                    // Uses the same half-width centring as the animation, shows the placeholder
                    // icon again on error, and scales the image to fill the width.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = "Journey image",
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = Dimensions.normalPadding),
                        error = painterResource(id = R.drawable.ic_default_icon),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }

            // The divider appears only when a config exists and its `showDividers` is true; a null
            // config means no divider.
            if (AppConfig.config?.showDividers == true) {
                HorizontalDivider(
                    modifier = Modifier.padding(bottom = Dimensions.normalPadding),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.divider
                )
            }

            // The journey screen is added only when both view models are present.
            if (journeyViewModel != null && documentViewModel != null) {
                JourneyScreen(navController, isAuthScreenShown, journeyViewModel, documentViewModel)
            }
        }
    }
}
