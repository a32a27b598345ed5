package com.dratarel.design.ui.properties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet layouts; declaration order sets ordinals and the order of getEntries().
 */
public enum BottomSheetType {
    DEFAULT,

    WITH_SPACES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BottomSheetType> getEntries() {
        return $ENTRIES;
    }

}
