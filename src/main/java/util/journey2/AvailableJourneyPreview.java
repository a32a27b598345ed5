/*
 * Preview lambda that draws an AvailableJourneyCard for a sample journey with a title, a
 * description and a no-op click handler. invoke unboxes the runtime's arguments and forwards them
 * to content.
 */
package util.journey2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.dratarel.djp.domain.model.responses.AvailableJourney;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * AvailableJourneyCard Composable Preview.
 */
final class AvailableJourneyPreview implements Function2 {
    /**
     * Single shared instance, which AvailableJourneyPreviews wraps into a composable lambda.
     */
    public static final AvailableJourneyPreview INSTANCE = new AvailableJourneyPreview();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer $composer, int $changed) {
        // The group is skipped only when the flags show no relevant change and the composer is
        // skipping.
        if (($changed & 0xb) == 0x2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            DocumentOverviewComposables.AvailableJourneyCard(new AvailableJourney("",
                    "Journey title", "Simple journey description",
                    null,
                    false, 16, null), AvailableJourneyPreview::onJourneyClick,
                    $composer, AvailableJourney.$stable | 0x30);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any Number is accepted for the flags and converted to int before the call.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the card that does nothing and returns Unit.
     */
    private static final Unit onJourneyClick() {
        return Unit.INSTANCE;
    }
}
