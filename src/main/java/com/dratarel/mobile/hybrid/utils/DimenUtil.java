/*
 * Reads a dimension resource as its bare number, without converting units to pixels.
 */
package com.dratarel.mobile.hybrid.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

public class DimenUtil {
    public static Float getDimension(Resources resources, @DimenRes int resId) {
        TypedValue value = new TypedValue();
        resources.getValue(resId, value, true);
        // complexToFloat drops the unit, so a resource of 16dp yields 16.0 whatever the screen
        // density is.
        return TypedValue.complexToFloat(value.data);
    }
}
