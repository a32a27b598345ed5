/*
 * Names the text tags; Hyperlink is the only one, and getEntries returns it in a cached list.
 */
package com.dratarel.design.ui.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum Tag {
    Hyperlink;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<Tag> getEntries() {
        return $ENTRIES;
    }

}
