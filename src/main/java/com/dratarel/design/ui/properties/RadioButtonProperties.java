package com.dratarel.design.ui.properties;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

import androidx.annotation.NonNull;

/**
 * Global radio button sizing; static fields, so setters act app-wide.
 */
@StabilityInferred(parameters = 0)
public final class RadioButtonProperties {
    @NonNull
    public static final RadioButtonProperties INSTANCE = new RadioButtonProperties();
    /**
     * Line height 55 dp and button size 24 dp match the checkbox defaults.
     */
    private static float lineHeight = Dp.constructor_impl(55);
    private static float radioButtonSize = Dp.constructor_impl(24);
    public static final int $stable = 8;

    private RadioButtonProperties() {
    }

    public final float getLineHeight_D9Ej5fM() {
        return lineHeight;
    }

    public final void setLineHeight_0680j_4(float lineHeight) {
        RadioButtonProperties.lineHeight = lineHeight;
    }

    public final float getRadioButtonSize_D9Ej5fM() {
        return radioButtonSize;
    }

    public final void setRadioButtonSize_0680j_4(float radioButtonSize) {
        RadioButtonProperties.radioButtonSize = radioButtonSize;
    }

}
