/*
 * Lists four request states, SUCCESS, ERROR, LOADING and EMPTY; getEntries returns them in
 * declaration order as a list built once from values().
 */
package com.dratarel.mobile.hybrid.model.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResponseStatus {
    SUCCESS,
    ERROR,
    LOADING,
    EMPTY;
    private static final EnumEntries<ResponseStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<ResponseStatus> getEntries() {
        return $ENTRIES;
    }
}
