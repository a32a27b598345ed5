package com.dratarel.mobile.hybrid.model.flik;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import util.annotation.NonNull2;

/**
 * Folders that Flik payment requests can sit in.
 */
public enum FlikContainer {
    RECEIVED,
    ARCHIVE;
    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<FlikContainer> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull2
    public static EnumEntries<FlikContainer> getEntries() {
        return $ENTRIES;
    }
}
