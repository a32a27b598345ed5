package com.dratarel.design.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class Dimensions {
    @NotNull
    public static final Dimensions INSTANCE = new Dimensions();
    /**
     * The font sizes are packed sp values held as long; the paddings and radii are dp values held
     * as float.
     */
    private static long extraLargeFontSize;
    private static long extraSmallFontSize;
    private static long largeFontSize;
    private static long normalFontSize;
    private static long smallFontSize;
    /**
     * Inputs, buttons and cards all start with the same 16 dp corner radius; changing one setter
     * leaves the others unchanged.
     */
    private static float inputCornerRadius = Dp.constructor_impl(16);
    private static float buttonCornerRadius = Dp.constructor_impl(16);
    private static float cardViewCornerRadius = Dp.constructor_impl(16);
    /**
     * Zero dp, for places that must explicitly request no padding.
     */
    private static float noPadding = Dp.constructor_impl(0);
    /**
     * Padding steps run 5, 10, 15 and 30 dp; the large step doubles the normal one.
     */
    private static float extraSmallPadding = Dp.constructor_impl(5);
    private static float smallPadding = Dp.constructor_impl(10);
    private static float normalPadding = Dp.constructor_impl(15);
    private static float largePadding = Dp.constructor_impl(30);
    private static float buttonBorder = Dp.constructor_impl(1);
    private static float cardElevation = Dp.constructor_impl(10);
    private static float dialogElevation = Dp.constructor_impl(10);
    /**
     * At 24 sp this is above the 12 to 20 sp scale set in the static block.
     */
    private static long extremelyLargeFontSize = TextUnitKt.getSp(24);
    private static float actionItemImageSize = Dp.constructor_impl(24);
    public static final int $stable = 8;

    static {
        // Font scale rises by 2 sp per step: 12, 14, 16, 18, 20.
        extraSmallFontSize = TextUnitKt.getSp(12);
        smallFontSize = TextUnitKt.getSp(14);
        normalFontSize = TextUnitKt.getSp(16);
        largeFontSize = TextUnitKt.getSp(18);
        extraLargeFontSize = TextUnitKt.getSp(20);
    }

    /**
     * Private so INSTANCE is the only holder of these values.
     */
    private Dimensions() {
    }

    public final float getInputCornerRadius_D9Ej5fM() {
        return inputCornerRadius;
    }

    /**
     * Writes are not synchronized; set values before the UI reads them.
     */
    public final void setInputCornerRadius_0680j_4(float value) {
        inputCornerRadius = value;
    }

    public final float getButtonCornerRadius_D9Ej5fM() {
        return buttonCornerRadius;
    }

    public final void setButtonCornerRadius_0680j_4(float value) {
        buttonCornerRadius = value;
    }

    public final float getCardViewCornerRadius_D9Ej5fM() {
        return cardViewCornerRadius;
    }

    public final void setCardViewCornerRadius_0680j_4(float value) {
        cardViewCornerRadius = value;
    }

    public final float getNoPadding_D9Ej5fM() {
        return noPadding;
    }

    public final void setNoPadding_0680j_4(float value) {
        noPadding = value;
    }

    public final float getExtraSmallPadding_D9Ej5fM() {
        return extraSmallPadding;
    }

    public final void setExtraSmallPadding_0680j_4(float value) {
        extraSmallPadding = value;
    }

    public final float getSmallPadding_D9Ej5fM() {
        return smallPadding;
    }

    public final void setSmallPadding_0680j_4(float value) {
        smallPadding = value;
    }

    public final float getNormalPadding_D9Ej5fM() {
        return normalPadding;
    }

    public final void setNormalPadding_0680j_4(float value) {
        normalPadding = value;
    }

    public final float getLargePadding_D9Ej5fM() {
        return largePadding;
    }

    public final void setLargePadding_0680j_4(float value) {
        largePadding = value;
    }

    public final float getButtonBorder_D9Ej5fM() {
        return buttonBorder;
    }

    public final void setButtonBorder_0680j_4(float value) {
        buttonBorder = value;
    }

    public final float getCardElevation_D9Ej5fM() {
        return cardElevation;
    }

    public final void setCardElevation_0680j_4(float value) {
        cardElevation = value;
    }

    public final float getDialogElevation_D9Ej5fM() {
        return dialogElevation;
    }

    public final void setDialogElevation_0680j_4(float value) {
        dialogElevation = value;
    }

    public final long getExtraSmallFontSize_XSAIIZE() {
        return extraSmallFontSize;
    }

    public final void setExtraSmallFontSize__R2X_6o(long value) {
        extraSmallFontSize = value;
    }

    public final long getSmallFontSize_XSAIIZE() {
        return smallFontSize;
    }

    public final void setSmallFontSize__R2X_6o(long value) {
        smallFontSize = value;
    }

    public final long getNormalFontSize_XSAIIZE() {
        return normalFontSize;
    }

    public final void setNormalFontSize__R2X_6o(long value) {
        normalFontSize = value;
    }

    public final long getLargeFontSize_XSAIIZE() {
        return largeFontSize;
    }

    public final void setLargeFontSize__R2X_6o(long value) {
        largeFontSize = value;
    }

    public final long getExtraLargeFontSize_XSAIIZE() {
        return extraLargeFontSize;
    }

    public final void setExtraLargeFontSize__R2X_6o(long value) {
        extraLargeFontSize = value;
    }

    public final long getExtremelyLargeFontSize_XSAIIZE() {
        return extremelyLargeFontSize;
    }

    public final void setExtremelyLargeFontSize__R2X_6o(long value) {
        extremelyLargeFontSize = value;
    }

    public final float getActionItemImageSize_D9Ej5fM() {
        return actionItemImageSize;
    }

    public final void setActionItemImageSize_0680j_4(float value) {
        actionItemImageSize = value;
    }
}
