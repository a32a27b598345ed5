/*
 * Names the two spinner shapes, circular and linear, and gives them in declaration order through a
 * list cached once when the class loads.
 */
package com.dratarel.design.ui.properties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum SpinnerType {
    CIRCULAR_SPINNER,

    LINEAR_SPINNER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<SpinnerType> getEntries() {
        return $ENTRIES;
    }

}
