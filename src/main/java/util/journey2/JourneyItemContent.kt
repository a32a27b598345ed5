package util.journey2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.dratarel.djp.domain.model.responses.AvailableJourney

/**
 * This class is used to display the content of a journey item in the list of available journeys.
 */
class JourneyItemContent(
    private val journeys: List<AvailableJourney>, private val controller: NavController?
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Index comes from a count equal to journeys.size, so it stays in range; each composition
        // builds a fresh click action.
        val journey = journeys[index]
        JourneyCard(journey, OpenJourneyAction(controller, journey))
    }
}
