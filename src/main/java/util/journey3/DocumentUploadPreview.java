/*
 * Holds the singleton composable lambda that renders the document-upload row preview, built once
 * from DocumentUploadPreviewContent.INSTANCE and handed out through getPreviewContent.
 */
package util.journey3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DocumentUploadPreview {

    @NotNull
    public static final DocumentUploadPreview INSTANCE = new DocumentUploadPreview();

    @NotNull
    public static Function2<Composer, Integer, Unit> previewContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1512022112, false, DocumentUploadPreviewContent.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getPreviewContent() {
        return previewContent;
    }
}
