package util.journey3;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.dratarel.design.ui.OverrideColorsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Preview that draws the date picker icon with the theme's primary icon tint.
 */
final class DatePickerIconPreviewContent implements Function2 {
    public static final DatePickerIconPreviewContent INSTANCE = new DatePickerIconPreviewContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer $composer, int $changed) {
        // Skip when Compose reports the inputs as unchanged
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // Tint comes from the current color scheme, so it follows theme changes; 48 and 4 are
            // Compose's changed and default flags.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, com.dratarel.djp.presentation.R.drawable.ic_date_picker, $composer, 8), "Date picker icon", null, OverrideColorsKt.getPrimaryIconTint(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable), $composer, 0), $composer, 48, 4);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o2) {
        Content((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
