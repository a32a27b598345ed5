/*
 * Renders a preview of one document row inside an info-type journey. JourneyInfoPreview wraps
 * INSTANCE as a composable lambda; invoke unboxes Compose's arguments and calls Content. Content
 * first remembers a permission-request launcher whose result is ignored, then builds an INFO
 * journey with one Continue transition plus a sample PDF document, and passes them to DocumentRow.
 */
package util.journey3;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.dratarel.djp.domain.model.enums.ActionType;
import com.dratarel.djp.domain.model.enums.ButtonType;
import com.dratarel.djp.domain.model.responses.DocumentData;
import com.dratarel.djp.domain.model.responses.ElementDesign;
import com.dratarel.djp.domain.model.responses.JourneyInformation;
import com.dratarel.djp.domain.model.responses.TransitionData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class JourneyInfoPreviewContent implements Function2 {
    public static final JourneyInfoPreviewContent INSTANCE = new JourneyInfoPreviewContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer $composer, int $changed) {
        // Skip when Compose reports the inputs as unchanged
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // The launcher is remembered across recompositions, so the same instance reaches
            // DocumentRow each time; 56 is its changed-flags argument.
            ManagedActivityResultLauncher permissionLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> onPermissionResult(isGranted), $composer, 56);

            // Unlike the upload preview, the documents and several list fields are null here, and
            // only one PRIMARY transition labelled Continue is supplied.
            JourneyInformation journeyInformation = new JourneyInformation(
                    ActionType.INFO,
                    "1",
                    "1234",
                    "Journey info",
                    "1234",
                    "Info type of journey",
                    "A simple journey containing basic information. Intended for info journey step",
                    null,
                    false,
                    false,
                    false,
                    CollectionsKt.listOf(new TransitionData("1234", "Continue", 1, ButtonType.PRIMARY)),
                    null,
                    null,
                    null,
                    null,
                    null,
                    ElementDesign.DEFAULT,
                    false,
                    false,
                    false,
                    null
            );

            // The type field carries a MIME type here, not the bare extension used in the upload
            // preview.
            DocumentData document = new DocumentData(
                    "1",
                    "Simple name",
                    "application/pdf",
                    "PDF",
                    false,
                    null
            );

            // In the packed flags, 0x36180 sets bits 7-8, 13-14 and 16-17, the same bit pair in
            // the slots of the third, fifth and sixth arguments; the launcher's stability is
            // shifted by 9, into the fourth slot.
            DocumentOverviewScreenKt.DocumentRow(
                    journeyInformation,
                    document,
                    true,
                    permissionLauncher,
                    null,
                    null,
                    $composer,
                    0x36180 | JourneyInformation.$stable | (DocumentData.$stable << 3) | (ManagedActivityResultLauncher.$stable << 9)
            );
        } else {
            $composer.skipToGroupEnd();
        }
    }

    /**
     * Returns Unit only to fit the launcher's callback type.
     */
    private static final Unit onPermissionResult(boolean isGranted) {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
