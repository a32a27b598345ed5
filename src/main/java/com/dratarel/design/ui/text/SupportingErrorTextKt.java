package com.dratarel.design.ui.text;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.dratarel.design.ui.OverrideColorsKt;
import com.dratarel.design.ui.theme.TypographyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Shows an error message under an input, in the text input error colour and the supporting text
 * style.
 */
public final class SupportingErrorTextKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void SupportingErrorText(@Nullable final String error, @Nullable Composer composer, final int $changed) {
        int i;
        Composer $composer;
        Composer $composer2 = composer.startRestartGroup(882577337);
        // Work out whether the error text changed, unless the caller already knows
        if (($changed & 14) == 0) {
            if ($composer2.changed(error)) {
                i = 4;
            } else {
                i = 2;
            }
            i |= $changed;
        } else {
            i = $changed;
        }
        // The body is skipped only when the error is known unchanged (bits 11 equal 2) and the
        // composer allows skipping; otherwise Text is emitted again.
        if (!((i & 11) == 2) || !$composer2.getSkipping()) {
            String str = error;
            // Nothing is shown when there is no error
            if (str != null) {
                int $dirty = i;
                // Only the error's change bits ($dirty & 14) are passed on, so Text can skip when
                // the message is the same.
                TextKt.Text__4IGK_g(str, null, OverrideColorsKt.getTextInputError(MaterialTheme.INSTANCE.getColorScheme($composer2, MaterialTheme.$stable), $composer2, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyKt.getSupporting(MaterialTheme.INSTANCE.getTypography($composer2, MaterialTheme.$stable), $composer2, 0), $composer2, $dirty & 14, 0, 65530);
            }
            $composer = $composer2;
        } else {
            $composer2.skipToGroupEnd();
            $composer = $composer2;
        }
        // A null scope means nothing was read that could trigger recomposition, so no restart
        // lambda is registered.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object force) {
                    return SupportingErrorTextKt.SupportingErrorText$lambda$1(error, $changed, (Composer) nextComposer, ((Integer) force).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for recomposition: the 1 bit forces the group to run again with the captured
     * error and flags.
     */
    private static final Unit SupportingErrorText$lambda$1(String str, int $changed, Composer $composer, int $force) {
        SupportingErrorText(str, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
