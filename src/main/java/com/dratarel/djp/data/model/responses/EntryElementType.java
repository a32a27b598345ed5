/*
 * Lists entry element kinds, with INPUT as its one constant, and exposes them as an EnumEntries
 * list built once from values().
 */
package com.dratarel.djp.data.model.responses;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EntryElementType {
    INPUT;

    @NotNull
    public static EnumEntries<EntryElementType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
