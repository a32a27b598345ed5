package com.dratarel.mobile.hybrid.model.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import util.annotation.NonNull2;

/**
 * Lifecycle state of a request, including an in-flight and an empty-result state.
 */
public enum ResponseStatus {
    SUCCESS,
    ERROR,
    LOADING,
    EMPTY;
    /**
     * Built once from values() so getEntries never builds a new list.
     */
    private static final EnumEntries<ResponseStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull2
    public static EnumEntries<ResponseStatus> getEntries() {
        return $ENTRIES;
    }
}
