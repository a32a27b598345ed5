/*
 * Names the three input field styles, default, filled and outline, and gives them in declaration
 * order through a list cached when the class loads.
 */
package com.dratarel.design.ui.properties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum InputType {
    DEFAULT,

    FILLED_INPUT,

    OUTLINE_INPUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<InputType> getEntries() {
        return $ENTRIES;
    }

}
