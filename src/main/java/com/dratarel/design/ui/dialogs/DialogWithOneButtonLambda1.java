/*
 * Draws the one-button dialog with fixed content: a logout title, a message that the session will
 * end, the outlined warning icon and an "OK" button whose click does nothing. The untyped invoke
 * unboxes its arguments and passes them to the typed Composable invoke.
 */
package com.dratarel.design.ui.dialogs;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.WarningKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DialogWithOneButtonLambda1 implements Function2 {
    public static final DialogWithOneButtonLambda1 INSTANCE = new DialogWithOneButtonLambda1();

    /**
     * The second argument is cast through Number, so any boxed number works, and anything else
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When changed is 2, 2 & 0xb gives 2, so a skipping composer skips the group. When changed
        // is 3, the result is 3, so the dialog is drawn.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DialogWithOneButtonKt.DialogWithOneButton(
                    "Logout",
                    "Do you wish to leave the application. Current session will be terminated.",
                    WarningKt.getWarning(Icons.Outlined.INSTANCE),
                    "OK",
                    null,
                    () -> Unit.INSTANCE,
                    null,
                    composer,
                            199734,
                    80);
        }
    }
}
