package com.dratarel.design.ui.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Single tag value; adding constants changes the list returned by getEntries().
 */
public enum Tag {
    Hyperlink;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Tag> getEntries() {
        return $ENTRIES;
    }

}
