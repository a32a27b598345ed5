/*
 * Shows the user's active journeys and connects them to JourneyViewModel. ActiveJourneysScreen
 * collects the active-journeys and termination states, asks for the list once on entry, and passes
 * callbacks down to ActiveJourneyList, which builds one ActiveJourneyCard per journey. Tapping a
 * card's info area opens the journey step screen in resume mode. Tapping Delete opens a warning
 * dialog whose positive button calls terminateJourney. When termination finishes, the screen
 * reloads the list or opens the error screen, then resets the termination state.
 */
package util.journey2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.gson.Gson
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.containers.LoadingSpinner
import com.dratarel.design.ui.divider
import com.dratarel.design.ui.errorText
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.label
import com.dratarel.djp.domain.model.responses.ActiveJourney
import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen
import util.messages.DialogType2
import util.error.ErrorCode
import util.error.ErrorNavigationData
import util.journey.JourneyState
import com.dratarel.design.ui.theme.UiTheme

/**
 * Card split into a tappable info column and a tappable delete column. The card only reports taps
 * through its two callbacks and deletes nothing itself.
 */
@Composable
fun ActiveJourneyCard(
    journey: ActiveJourney,
    onDeleteClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The test tag includes the journey id, so each card in the list gets its own tag.
    CardView(testTag = "cardView_activeJourney_${journey.id}") {
        // IntrinsicSize.Min sizes the row to its tallest child, so both fillMaxHeight columns, the
        // divider line and the delete tap area stretch to the full card height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The colour is read here because the drawBehind lambda is not composable and cannot
            // read MaterialTheme itself.
            val dividerColor = MaterialTheme.colorScheme.divider
            // The weights 3f and 1f give this column three quarters of the row width. clickable
            // comes before padding, so the padded area also responds to taps.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(3f)
                    .drawBehind {
                        // The line is drawn at x = size.width, the column's right edge, so it acts
                        // as the divider between the two columns. Its stroke is 1dp converted to
                        // pixels.
                        drawLine(
                            color = dividerColor,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width, size.height),
                            strokeWidth = 1.dp.toPx(),
                        )
                    }
                    .clickable(onClick = onClick)
                    .padding(
                        start = Dimensions.normalPadding,
                        top = Dimensions.normalPadding,
                        end = Dimensions.normalPadding,
                        bottom = Dimensions.normalPadding,
                    ),
                verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding),
                horizontalAlignment = Alignment.Start,
            ) {
                // Long titles are cut to one line with an ellipsis, so the card height does not
                // grow with the title.
                Text(
                    text = journey.journeyTitle,
                    modifier = Modifier.padding(
                        end = Dimensions.smallPadding,
                        bottom = Dimensions.smallPadding,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge,
                )
                InfoRow(
                    stringResource(R.string.djp_home_screen_journey_status),
                    journey.statusName,
                )
                InfoRow(
                    stringResource(R.string.djp_home_screen_journey_created_time),
                    journey.created,
                )
                InfoRow(
                    stringResource(R.string.djp_home_screen_journey_modified_time),
                    journey.modified,
                )
            }
            // The whole quarter-width column is the delete tap target, not just the icon or the
            // label.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable { onDeleteClick() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = Dimensions.smallPadding,
                        )
                        .size(16.dp),
                    imageVector = Icons.Filled.Cancel,
                    contentDescription = "Delete action icon",
                    tint = MaterialTheme.colorScheme.errorText,
                )
                Text(
                    text = stringResource(R.string.djp_common_button_delete),
                    color = MaterialTheme.colorScheme.errorText,
                    style = MaterialTheme.typography.label,
                )
            }
        }
    }
}

/**
 * Renders one card with sample values and no-op callbacks for the design-time preview.
 */
@Composable
@Preview(showBackground = true)
fun ActiveJourneyPreview() {
    UiTheme {
        ActiveJourneyCard(
            journey = ActiveJourney("", "Journey title", null, "Initial step", "", ""),
            onDeleteClick = { },
            onClick = { },
        )
    }
}

/**
 * Builds one lazily composed card per entry of activeJourneys. Delete taps go through a
 * confirmation dialog, and card taps resume the journey by id.
 */
@Composable
fun ActiveJourneyList(
    activeJourneysData: ActiveJourneysData,
    terminateJourney: (String) -> Unit,
    resumeJourney: (String) -> Unit,
) {
    // The context is captured during composition because onDeleteClick runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(Dimensions.normalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding),
    ) {
        // The dialog strings are resolved here in the composable item scope for the same reason.
        // The message is formatted with this journey's title, so each item builds its own text.
        items(activeJourneysData.activeJourneys) { journey ->
            val cancelButtonText = stringResource(R.string.djp_common_button_cancel)
            val dialogTitle = stringResource(R.string.djp_dialog_title_delete)
            val buttonText = stringResource(R.string.djp_common_button_delete)
            val message = stringResource(
                R.string.djp_message_home_journey_confirm_delete,
                journey.journeyTitle,
            )
            // Only the dialog's positive button calls terminateJourney, and Cancel runs no action.
            // A journey id "abc" confirmed for deletion leads to terminateJourney("abc").
            ActiveJourneyCard(
                journey = journey,
                onDeleteClick = {
                    JourneyState.dialogInterface.customDialog(
                        context = context,
                        type = DialogType2.WARNING,
                        title = dialogTitle,
                        message = message,
                        positiveButtonText = buttonText,
                        onPositive = { terminateJourney(journey.id) },
                        negativeButtonText = cancelButtonText,
                        onNegative = { },
                    )
                },
                onClick = { resumeJourney(journey.id) },
            )
        }
    }
}

/**
 * Connects the view model's state flows to the list and handles the outcome of a termination
 * request.
 */
@Composable
fun ActiveJourneysScreen(
    navController: NavController,
    journeyViewModel: JourneyViewModel,
) {
    val activeJourneys by journeyViewModel.activeJourneysUiState.collectAsState()

    // The Unit key makes this run once, when the screen enters composition, and not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        journeyViewModel.getActiveJourneys()
    }

    val terminateActiveJourneyData by journeyViewModel.terminateJourneyUiState.collectAsState()
    val terminateActiveJourneyUiState = terminateActiveJourneyData.uiState

    // This branch runs during composition. Done and Error each call resetTerminationUiState, so
    // the next recomposition sees a different state and does not repeat the reload or the
    // navigation.
    when (terminateActiveJourneyUiState) {
        is UiState.Done -> {
            // A successful termination triggers a fresh fetch, so the deleted journey drops out of
            // the list.
            journeyViewModel.getActiveJourneys()
            journeyViewModel.resetTerminationUiState()
        }

        is UiState.Error -> {
            // The error details are serialised to JSON with Gson and appended as the errorData
            // query parameter. The status code comes from the Error state's statusCodes.code.
            navController.navigate(
                Screen.ErrorScreen.route + "?errorData=${Gson().toJson(
                    ErrorNavigationData(
                        title = stringResource(R.string.djp_message_something_went_wrong),
                        description = stringResource(R.string.djp_message_default_error_description),
                        errorCode = ErrorCode.JOURNEY_TERMINATION_FAILED.code.toString(),
                        statusCode = (terminateActiveJourneyData.uiState as UiState.Error).statusCodes.code.toString(),
                    ),
                )}",
            )
            journeyViewModel.resetTerminationUiState()
        }

        is UiState.Pending -> {
            // The spinner is shown while termination is pending. The list below is still composed,
            // because ActiveJourneyList is called whatever the termination state is.
            LoadingSpinner(enabled = true)
        }

        else -> {}
    }

    // For resumption, an id "abc" leads to the route JourneyStepScreen.route +
    // "/abc?resumingJourney=true".
    ActiveJourneyList(
        activeJourneysData = activeJourneys,
        terminateJourney = { journeyViewModel.terminateJourney(it) },
        resumeJourney = {
            navController.navigate(Screen.JourneyStepScreen.route + "/$it?resumingJourney=true")
        },
    )
}

/**
 * Puts a label and its value side by side. The weights 0.35 and 0.6 split the width in proportion,
 * about 37% and 63% of the row.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The row is bottom-aligned, so the titleSmall label and the bodyMedium value share a
        // bottom edge despite their different text sizes.
        Text(
            text = label,
            modifier = Modifier.weight(0.35f),
            style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
        )
        Text(
            text = value,
            modifier = Modifier
                .padding(end = Dimensions.smallPadding)
                .weight(0.6f),
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
        )
    }
}
