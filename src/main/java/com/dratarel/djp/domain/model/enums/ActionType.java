/*
 * Lists eight action kinds, from INFO to AUTH.
 */
package com.dratarel.djp.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ActionType {
    INFO, 
    RECORD_ENTRY, 
    RECORD_DETAILS, 
    RECORD_LIST, 
    DOCUMENT_OVERVIEW, 
    DOCUMENT_UPLOAD, 
    WAIT_FOR_SIGNATURE, 
    AUTH;

    /**
     * Built once from values(), so getEntries returns the same list each time, in declaration
     * order; reordering constants changes every ordinal.
     */
    private static final EnumEntries<ActionType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ActionType> getEntries() {
        return entries;
    }
}
