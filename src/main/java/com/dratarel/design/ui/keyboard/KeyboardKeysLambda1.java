/*
 * Gives a Composable body that draws nothing. The untyped invoke unboxes its arguments and passes
 * them on, and the typed invoke can only skip the current group.
 */
package com.dratarel.design.ui.keyboard;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class KeyboardKeysLambda1 implements Function2 {
    public static final KeyboardKeysLambda1 INSTANCE = new KeyboardKeysLambda1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // If the mask check fails or the composer is not skipping, the method also does nothing,
        // so no call ever draws any UI.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }
}
