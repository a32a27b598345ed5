/*
 * Holds the composable lambda for the available-journey preview, built once around
 * AvailableJourneyPreview.INSTANCE and exposed through a singleton getter.
 */
package util.journey2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Previews of the Available Journey Composable.
 */
public final class AvailableJourneyPreviews {
    /**
     * Created at class load. The field is not final, so code may replace it, and the getter
     * returns whatever it holds at the time.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> availableJourneyLambda =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(513122347, false,
                    AvailableJourneyPreview.INSTANCE);
    @NotNull
    public static final AvailableJourneyPreviews INSTANCE = new AvailableJourneyPreviews();

    /**
     * Returns the static field itself, so callers see any replacement made to it.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getAvailableJourneyLambda() {
        return availableJourneyLambda;
    }
}
