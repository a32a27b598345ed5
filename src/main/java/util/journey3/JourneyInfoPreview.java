/*
 * Holds the singleton composable lambda for the info-journey document row preview, created once
 * from JourneyInfoPreviewContent.INSTANCE and returned by getPreviewContent.
 */
package util.journey3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class JourneyInfoPreview {
    @NotNull
    public static final JourneyInfoPreview INSTANCE = new JourneyInfoPreview();

    @NotNull
    public static Function2<Composer, Integer, Unit> previewContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1452978240, false, JourneyInfoPreviewContent.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getPreviewContent() {
        return previewContent;
    }
}
