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
            // Java cannot name Icon's JVM method (its inline-class tint puts a '-' in it): the Kotlin twin of this lambda
            // draws the icon with the theme's primary icon tint.
            DatePickerIconPreview.INSTANCE.getPreviewContent().invoke($composer, 0);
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
