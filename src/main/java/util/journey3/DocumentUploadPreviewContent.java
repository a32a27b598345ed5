/*
 * Renders a preview of one document-upload row from hard-coded sample data. DocumentUploadPreview
 * wraps INSTANCE as a composable lambda, so Compose calls invoke, which unboxes the arguments and
 * runs Content. Content builds a DOCUMENT_UPLOAD journey listing one sample PDF, a DocumentData
 * with the same values and default metadata, then hands them to DocumentUploadRow with callbacks
 * that drop every action.
 */
package util.journey3;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.dratarel.djp.domain.model.enums.ActionType;
import com.dratarel.djp.domain.model.responses.DocumentData;
import com.dratarel.djp.domain.model.responses.DocumentMetadataData;
import com.dratarel.djp.domain.model.responses.DocumentsList;
import com.dratarel.djp.domain.model.responses.JourneyInformation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class DocumentUploadPreviewContent implements Function2 {
    public static final DocumentUploadPreviewContent INSTANCE = new DocumentUploadPreviewContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer $composer, int $changed) {
        // Skip when Compose reports the inputs as unchanged
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // The journey's documents list holds its own DocumentData built with the same values
            // as the row's document below. Most other lists are empty rather than null.
            final JourneyInformation journey = new JourneyInformation(
                    ActionType.DOCUMENT_UPLOAD,
                    "123213",
                    "",
                    null,
                    "123",
                    null,
                    "",
                    "",
                    false,
                    false,
                    false,
                    CollectionsKt.emptyList(),
                    new DocumentsList("", "", CollectionsKt.listOf(new DocumentData(
                            "123",
                            "test",
                            "pdf",
                            "PDF",
                            false,
                            null
                    ))),
                    CollectionsKt.emptyList(),
                    CollectionsKt.emptyList(),
                    CollectionsKt.emptyList(),
                    null,
                    null,
                    false,
                    false,
                    false,
                    null
            );

            // This is the document the row renders, separate from the copy inside the journey's
            // list.
            final DocumentData document = new DocumentData(
                    "123",
                    "test",
                    "pdf",
                    "PDF",
                    false,
                    null
            );

            // Both fields keep their defaults.
            final DocumentMetadataData documentMetadataData = new DocumentMetadataData();

            // The last argument packs 3 bits per parameter: the model types' $stable flags are
            // shifted by 0, 3 and 6 into the slots of the journey, document and metadata, while
            // 0x36c00 sets bits 10-11, 13-14 and 16-17, the same pair in the slots of the fourth
            // to sixth arguments.
            DocumentUploadKtKt.DocumentUploadRow(
                    journey,
                    document,
                    documentMetadataData,
                    null,
                    (action) -> ignoreDocumentAction(action),
                    (code) -> ignoreDocumentCode(code),
                    $composer,
                    0x36c00 | JourneyInformation.$stable | (DocumentData.$stable << 3) | (DocumentMetadataData.$stable << 6)
            );
        } else {
            // Nothing is rebuilt here, so Compose keeps the row it drew before.
            $composer.skipToGroupEnd();
        }
    }

    /**
     * The row's pending upload or delete is dropped in the preview, never run.
     */
    private static final Unit ignoreDocumentAction(Function2 action) {
        return Unit.INSTANCE;
    }

    /**
     * The document code of the pending action is dropped in the preview.
     */
    private static final Unit ignoreDocumentCode(String code) {
        return Unit.INSTANCE;
    }

    /**
     * Lets composableLambdaInstance call this singleton as a Function2: the composer arrives as
     * Object and the changed flags as a boxed Integer, unboxed through Number.
     */
    @Override
    public Object invoke(Object o, Object o1) {
        Content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
