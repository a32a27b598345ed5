/*
 * Shows a full-screen error card filled from ErrorNavigationData (title, description, status code
 * and error code) under a top bar taken from ErrorComposables, with a back button pinned to the
 * bottom. Both that button and the system back gesture call dismissError, which writes to the
 * shared JourneyState object rather than to any local state. The screen holds no state of its own,
 * so what it shows depends only on the data passed in and the string resources. A preview renders
 * ErrorComposables.previewContent inside UiTheme.
 */
package util.error

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.buttons.ButtonDesignType
import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.label
import com.dratarel.design.ui.theme.mainText
import com.dratarel.design.ui.theme.smallTitle
import com.dratarel.djp.presentation.R
import util.journey.JourneyState
import com.dratarel.design.ui.theme.UiTheme

@Composable
internal fun ErrorScreen(errorNavigationData: ErrorNavigationData) {
// system back dismisses the error the same way as the on-screen back button
    BackHandler {
        dismissError()
    }
    // The content lambda emits two sibling Boxes that both fill the content area. Only the first
    // applies contentPadding, so the card in the second Box is centred in the whole area and does
    // not account for the top bar inset.
    Scaffold(
        topBar = ErrorComposables.topAppBarContent,
        content = { contentPadding ->

            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .testTag("ErrorScreen"),
                contentAlignment = Alignment.TopStart
            ) {

                // Aligned BottomCenter inside the padded Box with normalPadding on every side, so
                // the button spans the width and sits clear of the bottom edge and the Scaffold
                // insets.
                ButtonResolver(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(Dimensions.normalPadding),
                    label = stringResource(R.string.djp_error_button_go_back),
                    type = ButtonDesignType.PRIMARY_BUTTON,
                    onClick = {
                        dismissError()
                    },
                    testTag = "button_back"
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = Dimensions.normalPadding,
                        vertical = Dimensions.noPadding
                    )
            ) {
                // Centred in a Box with horizontal padding only (vertical is noPadding), so the
                // card's side margins match the button's, while its vertical position comes purely
                // from centring.
                CardView(
                    modifier = Modifier.align(alignment = Alignment.Center)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimensions.normalPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val errorIcon = ImageVector.vectorResource(id = R.drawable.ic_error_cancel)
                        // Drawn at a fixed 50dp, tinted with the theme's error colour, with
                        // normalPadding below it to separate it from the title.
                        Icon(
                            imageVector = errorIcon,
                            contentDescription = "Error info icon",
                            modifier = Modifier
                                .padding(bottom = Dimensions.normalPadding)
                                .size(50.dp),
                            tint = MaterialTheme.colorScheme.error
                        )
                        Text(
                            text = errorNavigationData.title,
                            style = MaterialTheme.typography.smallTitle
                        )
                        // An empty Spacer with padding on all sides has no content, so its height
                        // is twice smallPadding. For example, a smallPadding of 8dp gives a 16dp
                        // gap.
                        Spacer(modifier = Modifier.padding(Dimensions.smallPadding))
                        Text(
                            text = errorNavigationData.description,
                            style = MaterialTheme.typography.mainText,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.padding(Dimensions.extraSmallPadding))
                        // The status code is passed as a format argument to the string resource,
                        // so the label wording comes from resources while the value comes from the
                        // navigation data.
                        Text(
                            text = stringResource(
                                R.string.djp_error_screen_status,
                                errorNavigationData.statusCode
                            ),
                            style = MaterialTheme.typography.label
                        )
                        // Follows the status label with no spacer, so the two labels stack
                        // directly.
                        Text(
                            text = stringResource(
                                R.string.djp_error_screen_error_code,
                                errorNavigationData.errorCode
                            ),
                            style = MaterialTheme.typography.label
                        )
                    }
                }

            }
        }
    )
}

/**
 * Clears showBackNavigation first and then invokes bottomSheetDismissAction only if one is set.
 * When it is null, the call changes just the flag.
 */
private fun dismissError() {
    JourneyState.showBackNavigation = false
    JourneyState.bottomSheetDismissAction?.invoke()
}


/**
 * Previews the shared preview content inside UiTheme so the theme's colours and typography apply.
 */
@Preview(showBackground = true)
@Composable
private fun ErrorScreenPreview() {
    UiTheme(content = ErrorComposables.previewContent)
}
