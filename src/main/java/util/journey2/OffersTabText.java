package util.journey2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dratarel.djp.presentation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title text of the offers tab.
 */
final class OffersTabText implements Function2 {
    public static final OffersTabText INSTANCE = new OffersTabText();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer $composer, int $changed) {
        if (($changed & 0xb) == 0x2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Java cannot name Text's JVM method (its inline-class parameters put a '-' in it): the Kotlin twin of this
            // lambda draws the same text.
            HomeTabPreviews.INSTANCE.getOffersTabLambda().invoke($composer, 0);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
