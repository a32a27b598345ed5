/*
 * Names the two bottom sheet layouts, DEFAULT and WITH_SPACES, and gives them through a list
 * cached once when the class loads.
 */
package com.dratarel.design.ui.properties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum BottomSheetType {
    DEFAULT,

    WITH_SPACES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<BottomSheetType> getEntries() {
        return $ENTRIES;
    }

}
