package com.dratarel.design.ui.properties;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

import androidx.annotation.NonNull;

/**
 * Global checkbox sizing. Fields are static, so a setter changes the value for every later read
 * across the app.
 */
@StabilityInferred(parameters = 0)
public final class CheckboxProperties {
    @NonNull
    public static final CheckboxProperties INSTANCE = new CheckboxProperties();
    /**
     * Sizes are dp values stored as raw floats; for example Dp.constructor_impl(24) holds 24f.
     */
    private static float checkboxSize = Dp.constructor_impl(24);
    private static float checkboxCornerRadius = Dp.constructor_impl(4);
    private static float lineHeight = Dp.constructor_impl(55);
    private static float borderWidth = Dp.constructor_impl(1);
    public static final int $stable = 8;

    private CheckboxProperties() {
    }

    public final float getCheckboxSize_D9Ej5fM() {
        return checkboxSize;
    }

    /**
     * Stores the value as given, with no check for negative or zero sizes.
     */
    public final void setCheckboxSize_0680j_4(float checkboxSize) {
        CheckboxProperties.checkboxSize = checkboxSize;
    }

    public final float getCheckboxCornerRadius_D9Ej5fM() {
        return checkboxCornerRadius;
    }

    public final void setCheckboxCornerRadius_0680j_4(float checkboxCornerRadius) {
        CheckboxProperties.checkboxCornerRadius = checkboxCornerRadius;
    }

    public final float getLineHeight_D9Ej5fM() {
        return lineHeight;
    }

    public final void setLineHeight_0680j_4(float lineHeight) {
        CheckboxProperties.lineHeight = lineHeight;
    }

    public final float getBorderWidth_D9Ej5fM() {
        return borderWidth;
    }

    public final void setBorderWidth_0680j_4(float borderWidth) {
        CheckboxProperties.borderWidth = borderWidth;
    }

}
