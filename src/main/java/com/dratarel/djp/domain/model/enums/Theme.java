/*
 * Two theme choices, LIGHT and DARK; getEntries returns both in that order from a list built once.
 */
package com.dratarel.djp.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Theme {
    LIGHT,
    DARK;

    private static final EnumEntries<Theme> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Theme> getEntries() {
        return entries;
    }
}
