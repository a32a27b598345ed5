package com.dratarel.design.ui.properties;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

import com.dratarel.design.R;

import androidx.annotation.NonNull;

/**
 * Global PIN keyboard settings held in static fields; every setter affects all later readers.
 */
@StabilityInferred(parameters = 0)
public final class KeyboardProperties {
    @NonNull
    public static final KeyboardProperties INSTANCE = new KeyboardProperties();
    /**
     * Number of PIN digits, 4 unless a caller sets it; setPinLength accepts any int without a
     * range check.
     */
    private static int pinLength = 4;
    private static float pinIndicatorSize;
    private static float pinIndicatorRadius;
    private static int biometricsResource;
    private static int backspaceResource;
    public static final int $stable = 8;

    static {
        // Size and radius are both 30 dp, so with equal size the indicator corners form a full
        // circle.
        pinIndicatorSize = Dp.constructor_impl(30);
        pinIndicatorRadius = Dp.constructor_impl(30);
        // Default icons come from this module's drawables; setters take any int as a resource id
        // without checking it.
        biometricsResource = R.drawable.ic_fingerprint_keyboard;
        backspaceResource = R.drawable.ic_keyboard_backspace;
    }

    private KeyboardProperties() {
    }

    public final int getPinLength() {
        return pinLength;
    }

    public final void setPinLength(int pinLength) {
        KeyboardProperties.pinLength = pinLength;
    }

    public final float getPinIndicatorSize_D9Ej5fM() {
        return pinIndicatorSize;
    }

    public final void setPinIndicatorSize_0680j_4(float pinIndicatorSize) {
        KeyboardProperties.pinIndicatorSize = pinIndicatorSize;
    }

    public final float getPinIndicatorRadius_D9Ej5fM() {
        return pinIndicatorRadius;
    }

    public final void setPinIndicatorRadius_0680j_4(float pinIndicatorRadius) {
        KeyboardProperties.pinIndicatorRadius = pinIndicatorRadius;
    }

    public final int getBiometricsResource() {
        return biometricsResource;
    }

    public final void setBiometricsResource(int biometricsResource) {
        KeyboardProperties.biometricsResource = biometricsResource;
    }

    public final int getBackspaceResource() {
        return backspaceResource;
    }

    public final void setBackspaceResource(int backspaceResource) {
        KeyboardProperties.backspaceResource = backspaceResource;
    }

}
