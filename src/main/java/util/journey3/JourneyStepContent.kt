/*
 * Renders one journey step screen from state the caller supplies. Content draws a background box
 * offset only by the scaffold's top padding. Inside it sits a vertically scrolling, test-tagged
 * card whose pointer input is handed to FocusClearOnTapLambda. The card delegates the step body to
 * JourneyContentLambda with the same journey data, validation data, optional view models,
 * navigation controller and auth-screen flag.
 */
package util.journey3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.baseBackground
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.viewModel.DocumentViewModel
import com.dratarel.djp.domain.viewModel.JourneyViewModel

/**
 * Constructor values are fixed for the instance, and Content reads them on every recomposition.
 * The caller's ScrollState and MutableState are therefore shared with this screen.
 */
class JourneyStepContent(
    private val scrollState: ScrollState,
    private val focusManager: FocusManager,
    private val information: JourneyInformation,
    private val validationData: ValidationData?,
    private val journeyViewModel: JourneyViewModel?,
    private val navController: NavController,
    private val documentViewModel: DocumentViewModel?,
    private val isAuthScreenShown: MutableState<Boolean>
) {
    @Composable
    fun Content(contentPadding: PaddingValues) {
        // Only the top inset from contentPadding is applied, and the bottom and side insets are
        // not used here.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.baseBackground)
                .padding(top = contentPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // verticalScroll comes before padding, so the padding is part of the scrolled content
            // rather than a fixed margin around the viewport.
            CardView(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(Dimensions.normalPadding)
                    .pointerInput(Unit) { FocusClearOnTapLambda(focusManager).invoke(this) }
                    .testTag("JourneyStepScreen"),
            ) {
                // A fresh JourneyContentLambda is built each time the card recomposes and is
                // rendered straight away.
                JourneyContentLambda(
                    journeyInformation = information,
                    validationData = validationData,
                    journeyViewModel = journeyViewModel,
                    navController = navController,
                    documentViewModel = documentViewModel,
                    isAuthScreenShown = isAuthScreenShown
                ).Content()
            }
        }
    }
}
