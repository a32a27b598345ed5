package util.journey2

import androidx.navigation.NavController

import com.dratarel.djp.domain.model.responses.AvailableJourney
import com.dratarel.djp.presentation.Screen

import util.journey.JourneyState

/**
 * This action is used to navigate to a journey.
 * It sets the resuming flag to false and navigates to the journey step screen.
 */
internal class OpenJourneyAction(
    private val controller: NavController?,
    private val journey: AvailableJourney,
) : () -> Unit {
    /**
     * The resuming flag is cleared even when the controller is null and nothing is navigated.
     */
    fun navigateToJourney() {
        JourneyState.resumingJourney = false
        controller?.navigate(Screen.JourneyStepScreen.route + "/" + journey.id)
    }

    /**
     * Lets the action serve directly as an onClick callback.
     */
    override fun invoke() {
        navigateToJourney()
    }
}
