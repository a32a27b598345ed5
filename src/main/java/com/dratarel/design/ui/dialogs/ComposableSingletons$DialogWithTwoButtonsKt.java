/*
 * Keeps one shared Compose wrapper around DialogWithTwoButtonsLambda1.INSTANCE in a static field,
 * and the getter hands that wrapper to callers. Every caller therefore reuses the same instance
 * instead of creating a new lambda.
 */
package com.dratarel.design.ui.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.annotation.NonNull;

public final class ComposableSingletons$DialogWithTwoButtonsKt {
    @NonNull
    public static final ComposableSingletons$DialogWithTwoButtonsKt INSTANCE = new ComposableSingletons$DialogWithTwoButtonsKt();

    /**
     * Wrapped once, when the class loads, by composableLambdaInstance with a fixed group key and
     * tracking off.
     */
    @NonNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1797788429, false, DialogWithTwoButtonsLambda1.INSTANCE);

    @NonNull
    public final Function2<Composer, Integer, Unit> getLambda_1$ui_release() {
        return lambda_1;
    }

}
