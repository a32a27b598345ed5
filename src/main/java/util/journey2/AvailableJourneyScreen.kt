package util.journey2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.responses.AvailableJourney
import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R

import util.config.AppConfig
import coil.request.ImageRequest
import coil.compose.AsyncImage
import com.dratarel.design.ui.theme.UiTheme
import coil.decode.SvgDecoder

// This screen lists the available journeys. The user has to choose one of them in order to start working on it.

/**
 * This composable function represents an item in the list of available journeys.
 * @param journey The journey to display.
 * @param onClick The callback to invoke when the journey is clicked.
 */
@Composable
fun JourneyCard(
    journey: AvailableJourney,
    onClick: () -> Unit,
) = CardView(testTag = "cardView_availableJourney_${journey.id}") {
    // Children are spaced by the normal padding; the button below overrides the start alignment
    // for itself only.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.normalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimensions.normalPadding),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to an empty base when the config or its server is missing, so the request
            // is still built and a failed load shows the error icon.
            val baseUrl = AppConfig.config?.server?.url ?: ""
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(baseUrl + "/" + journey.imageUrl)
                .placeholder(R.drawable.ic_default_icon)
                .apply {
                    // Only SVG images get the SVG decoder; other formats use the loader's default
                    // decoders.
                    if (journey.isSvg) {
                        decoderFactory(SvgDecoder.Factory())
                    }
                }
                .build()

            // The same default icon is shown while loading and when loading fails.
            AsyncImage(
                model = imageRequest,
                contentDescription = "Journey image",
                modifier = Modifier.size(96.dp),
                error = painterResource(R.drawable.ic_default_icon),
                contentScale = ContentScale.Fit
            )
            Text(
                text = journey.journeyTitle,
                modifier = Modifier.padding(start = Dimensions.smallPadding),
                style = MaterialTheme.typography.titleLarge
            )
        }
        Text(
            text = journey.journeyDescription,
            style = MaterialTheme.typography.bodyMedium
        )
        // Aligned to the end of the card; the tag carries the journey id so tests can target one
        // card's button.
        ButtonResolver(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.End),
            label = stringResource(R.string.djp_common_button_continue),
            height = 40.dp,
            onClick = onClick,
            testTag = "button_available_journey_${journey.id}"
        )
    }
}
/**
 * Preview function for the AvailableJourney screen.
 */
@Preview(showBackground = true)
@Composable
fun AvailableJourneyPreview() = UiTheme {
    JourneyCard(AvailableJourney("", "Journey title", "Simple journey description", null), onClick = { })
}
/*
 * This composable function represents the screen that lists the available journeys.
 * @param navController The navigation controller to use for navigation.
 */
@Composable
fun AvailableJourneysScreen(
    navController: NavController,
    journeyViewModel: JourneyViewModel,
) {
    // Each new value emitted by the view model recomposes this screen.
    val journeysData = journeyViewModel.availableJourneysUiState.collectAsState()
    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        journeyViewModel.getAvailableJourneys()
    }
    AvailableJourneyList(
        controller = navController,
        availableJourneysData = journeysData.readJourneysData()
    )
}
/**
 * This extension function reads the journeys data from the state.
 */
private fun State<AvailableJourneysData>.readJourneysData(): AvailableJourneysData {
    // Reading value during composition subscribes the caller to later changes of the state.
    return value
}
/**
 * This composable function represents the list of available journeys.
 * @param controller The navigation controller to use for navigation.
 * @param availableJourneysData The data for the available journeys to display.
 */
@Composable
fun AvailableJourneyList(
    controller: NavController?,
    availableJourneysData: AvailableJourneysData,
) = LazyColumn(
    modifier = Modifier
        .fillMaxSize()
        .testTag("available_journey_list"),
    state = rememberLazyListState(),
    contentPadding = PaddingValues(Dimensions.normalPadding),
    verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding),
) {
    buildJourneyItems(availableJourneysData, controller)
}
/**
 * This function builds the items for the list of available journeys.
 * @param availableJourneysData The data for the available journeys to display.
 * @param controller The navigation controller to use for navigation.
 */
private fun LazyListScope.buildJourneyItems(
    availableJourneysData: AvailableJourneysData,
    controller: NavController?,
) {
    // An empty list produces no items.
    val journeys = availableJourneysData.availableJourneys
    val itemContent = JourneyItemContent(journeys, controller)

    // With no key, items are identified by position, and every item gets a null content type, so
    // all cards share one type for reuse.
    items(
        count = journeys.size,
        key = null,
        contentType = ContentTypeMapper(NoItemKey, journeys)
    ) { index ->
        with(itemContent) { Content(index) }
    }
}
