/*
 * Holds the composable lambda for the active-journey preview, built once around
 * ActiveJourneyPreview.INSTANCE and exposed through a singleton getter.
 */
package util.journey2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class JourneyPreviews {
    /**
     * Created at class load. The field is not final, so it may be replaced, and the getter returns
     * its current value.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> activeJourneyLambda =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(759170378, false,
                    ActiveJourneyPreview.INSTANCE);
    @NotNull
    public static final JourneyPreviews INSTANCE = new JourneyPreviews();

    /**
     * Returns the static field itself, not a copy made at class load.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getActiveJourneyLambda() {
        return activeJourneyLambda;
    }
}
