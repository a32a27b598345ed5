/*
 * Builds colours and drawables from one base colour. The public helpers scale HSV brightness,
 * build a colour state list, and make a ripple over a rounded background. createRippleDrawable
 * chains them: it lightens the base colour for the ripple and draws the base colour beneath it.
 */
package com.dratarel.mobile.hybrid.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import java.util.Arrays;

public class Drawables {

    private static boolean canLightenColor(int color, double contrastRatio) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return canLightenChannel(r, contrastRatio)
                && canLightenChannel(g, contrastRatio)
                && canLightenChannel(b, contrastRatio);
    }


    private static boolean canLightenChannel(int channel, double contrastRatio) {
        int r = Color.red(channel);
        int g = Color.green(channel);
        int b = Color.blue(channel);
        return ((r + (r * contrastRatio)) < 255)
                && ((g + (g * contrastRatio)) < 255)
                && ((b + (b * contrastRatio)) < 255);
    }

    private static int darkenRgb(int color, double contrastRatio) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        r = darkenHsv(r, contrastRatio);
        g = darkenHsv(g, contrastRatio);
        b = darkenHsv(b, contrastRatio);

        return Color.argb(a, r, g, b);
    }

    /**
     * Multiplies the HSV value (brightness) by the ratio. For example, V 0.5 with a ratio of 0.8
     * becomes 0.4. HSVToColor returns an opaque colour, so any alpha in the input is lost.
     */
    public static int darkenHsv(int color, double contrastRatio) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= contrastRatio;
        return Color.HSVToColor(hsv);
    }

    /**
     * ColorStateList uses the first state spec that matches. An enabled view gets baseColor at
     * alpha 128 (about half), and a disabled one gets alpha 25.
     */
    public static ColorStateList buildColorStateList(int baseColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{ android.R.attr.state_enabled },
                        new int[]{ -android.R.attr.state_enabled },
                        new int[]{ -android.R.attr.state_checked },
                        new int[]{ android.R.attr.state_pressed },
                        new int[]{ android.R.attr.state_active },
                },
                new int[]{
                        ColorUtils.setAlphaComponent(baseColor, 128),
                        ColorUtils.setAlphaComponent(baseColor, 25),
                        baseColor,
                        baseColor,
                        baseColor
                });
    }

    @NonNull
    private static Drawable createRoundedBackground(int baseColor) {
        // There are eight radii, an x and a y for each of the four corners, and each is 3 pixels,
        // not dp.
        float[] radii = new float[8];
        Arrays.fill(radii, 3f);
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(baseColor);
        return shapeDrawable;
    }

    @NonNull
    public static Drawable createRippleDrawable(int baseColor) {
        // The ripple colour is the base colour with its brightness moved 10% closer to full.
        ColorStateList colorStateList = ColorStateList.valueOf(lightenHsv(baseColor, 0.9));
        Drawable background = createRoundedBackground(baseColor);
        // With a null mask, the ripple is clipped to the rounded background layer.
        return new RippleDrawable(colorStateList, null, background);
    }

    private static int lightenRgb(int color, double contrastRatio) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        r = lightenHsv(r, contrastRatio);
        g = lightenHsv(g, contrastRatio);
        b = lightenHsv(b, contrastRatio);

        return Color.argb(a, r, g, b);
    }

    public static int lightenHsv(int color, double contrastRatio) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Shrinks the distance to full brightness by the ratio: V' = 1 - ratio * (1 - V). For
        // example, V 0.5 with 0.9 gives 0.55. A ratio of 1 leaves V unchanged and 0 gives full
        // brightness. The result is opaque.
        hsv[2] = (float) (1.0 - (contrastRatio * (1f - hsv[2])));
        return Color.HSVToColor(hsv);
    }

    private static int adjustContrast(int color, double contrastRatio) {
        if (canLightenColor(color, contrastRatio)) {
            return lightenRgb(color, contrastRatio);
        } else {
            return darkenRgb(color, contrastRatio);
        }
    }
}
