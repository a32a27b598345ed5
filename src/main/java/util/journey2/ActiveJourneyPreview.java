/*
 * Preview lambda that draws an ActiveJourneyCard for a sample journey with no-op back and continue
 * actions. The Compose runtime calls invoke with a composer and change flags, and invoke forwards
 * them to content.
 */
package util.journey2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.dratarel.djp.domain.model.responses.ActiveJourney;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ActiveJourneyCard Composable Preview.
 */
final class ActiveJourneyPreview implements Function2 {
    /**
     * Single shared instance, which JourneyPreviews wraps into a composable lambda.
     */
    public static final ActiveJourneyPreview INSTANCE = new ActiveJourneyPreview();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer $composer, int $changed) {
        // When the flags show no relevant change and the composer is skipping, the whole group is
        // skipped and nothing is drawn.
        if (($changed & 0xb) == 0x2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ActiveJourneyScreensKt.ActiveJourneyCard(new ActiveJourney("", "Journey title", null,
                    "Initial step", "", ""), ActiveJourneyPreview::onJourneyBack,
                    ActiveJourneyPreview::onJourneyContinue, $composer,
                    ActiveJourney.$stable | 0x1b0);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The flags arrive boxed, so any Number is accepted and unboxed to int.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Both handlers do nothing and return Unit, so taps in the preview have no effect.
     */
    private static final Unit onJourneyBack() {
        return Unit.INSTANCE;
    }

    private static final Unit onJourneyContinue() {
        return Unit.INSTANCE;
    }
}
