package util.journey2;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Centered top app bar showing the offers tab title.
 */
final class TopAppBarPreview implements Function2 {
    public static final TopAppBarPreview INSTANCE = new TopAppBarPreview();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer $composer, int $changed) {
        if (($changed & 0xb) == 0x2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Java cannot name the colour getters and the app bar's JVM methods (inline-class parameters put a '-' in
            // them): the Kotlin twin of this lambda draws the same bar.
            HomeTabPreviews.INSTANCE.getTopAppBarLambda().invoke($composer, 0);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
