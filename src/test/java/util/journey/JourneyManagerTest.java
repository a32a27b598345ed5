package util.journey;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.platform.ComposeView;

import com.dratarel.djp.presentation.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/** The route that the host's start and resume open in the journey graph (AppNavHost's step route). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JourneyManagerTest {

    @Test
    public void startAndResumeBuildTheStepRoute() {
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        JourneyManager journeys = new JourneyManager();

        journeys.startNewJourney(view, "savings-account", () -> Unit.INSTANCE);
        assertEquals(Screen.JourneyStepScreen.INSTANCE.getRoute() + "/savings-account?resumingJourney=false", JourneyState.INSTANCE.getRoute());
        assertEquals("savings-account", JourneyState.INSTANCE.getJourneyId());

        journeys.continueJourney(view, "4f1c", null);
        assertEquals("journey_step_screen/4f1c?resumingJourney=true", JourneyState.INSTANCE.getRoute());
        assertEquals(true, JourneyState.INSTANCE.getJourneyStarted());
    }
}
