/*
 * Lists four button styles, which Gson reads and writes by the lowercase names in their
 * SerializedName annotations, not by constant name.
 */
package com.dratarel.djp.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ButtonType {
    /**
     * A JSON value "basic" maps to BASIC; renaming the constant keeps the JSON name, but editing
     * this string changes what JSON matches.
     */
    @com.google.gson.annotations.SerializedName(value = "basic")
    BASIC,
    @com.google.gson.annotations.SerializedName(value = "primary")
    PRIMARY,
    @com.google.gson.annotations.SerializedName(value = "accent")
    ACCENT,
    @com.google.gson.annotations.SerializedName(value = "danger")
    DANGER;

    private static final EnumEntries<ButtonType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ButtonType> getEntries() {
        return entries;
    }
}
