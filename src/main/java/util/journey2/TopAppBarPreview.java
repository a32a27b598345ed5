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
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.centerAlignedTopAppBarColors_zjMxDiM(
                    MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)
                            .getPrimary_0d7_KjU(), 0L, 0L,
                    MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)
                            .getOnPrimary_0d7_KjU(),
                    0L, $composer,
                    TopAppBarDefaults.$stable << 15, 22);
            AppBarKt.CenterAlignedTopAppBar_GHTll3U(HomeTabPreviews.INSTANCE.getOffersTabLambda(),
                    null, null, null, 0.0f, null, colors, null,
                    $composer, 0x6, 0xbe);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
