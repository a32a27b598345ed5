/*
 * Two containers, RECEIVED and ARCHIVE; getEntries returns both in declaration order from a list
 * created once when the enum loads.
 */
package com.dratarel.mobile.hybrid.model.flik;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FlikContainer {
    RECEIVED,
    ARCHIVE;
    private static final EnumEntries<FlikContainer> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<FlikContainer> getEntries() {
        return $ENTRIES;
    }
}
