package com.dratarel.design.ui.properties;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

import androidx.annotation.NonNull;

/**
 * Global list item sizing; static fields mean setters change values for every later caller.
 */
@StabilityInferred(parameters = 0)
public final class ListItemProperties {
    @NonNull
    public static final ListItemProperties INSTANCE = new ListItemProperties();
    private static float dividerThickness = Dp.constructor_impl(1);
    /**
     * Minimum height 60 dp for a single-element item; setter stores any float without checks.
     */
    private static float singleElementMinHeight = Dp.constructor_impl(60);
    public static final int $stable = 8;

    private ListItemProperties() {
    }

    public final float getDividerThickness_D9Ej5fM() {
        return dividerThickness;
    }

    public final void setDividerThickness_0680j_4(float dividerThickness) {
        ListItemProperties.dividerThickness = dividerThickness;
    }

    public final float getSingleElementMinHeight_D9Ej5fM() {
        return singleElementMinHeight;
    }

    public final void setSingleElementMinHeight_0680j_4(float singleElementMinHeight) {
        ListItemProperties.singleElementMinHeight = singleElementMinHeight;
    }

}
