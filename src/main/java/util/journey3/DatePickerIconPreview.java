package util.journey3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.annotation.NonNull;

/**
 * Holds the composable lambda previewing the date picker icon.
 */
public final class DatePickerIconPreview {
    @NonNull
    public static final DatePickerIconPreview INSTANCE = new DatePickerIconPreview();

    @NonNull
    public static Function2<Composer, Integer, Unit> previewContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-558106797, false, DatePickerIconPreviewContent.INSTANCE);

    @NonNull
    public final Function2<Composer, Integer, Unit> getPreviewContent() {
        return previewContent;
    }
}
