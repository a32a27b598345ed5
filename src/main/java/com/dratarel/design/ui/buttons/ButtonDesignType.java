/*
 * Lists the six styles a button can take, with getEntries giving all of them as one cached,
 * ordered list.
 */
package com.dratarel.design.ui.buttons;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ButtonDesignType {
    PRIMARY_BUTTON,

    SECONDARY_BUTTON,

    TERTIARY_BUTTON,

    FILE_DOWNLOAD_BUTTON,

    BOTTOM_SHEET_BUTTON,

    DANGER_BUTTON;

    /**
     * Built once from values() when the class loads, so getEntries returns this same list each
     * time, PRIMARY_BUTTON first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<ButtonDesignType> getEntries() {
        return $ENTRIES;
    }

}
