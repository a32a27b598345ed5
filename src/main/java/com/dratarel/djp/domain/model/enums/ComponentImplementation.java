/*
 * Names two component styles, DEFAULT and FILLED; getEntries returns them in that order from a
 * list built once at class load.
 */
package com.dratarel.djp.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ComponentImplementation {
    DEFAULT,
    FILLED;

    private static final EnumEntries<ComponentImplementation> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ComponentImplementation> getEntries() {
        return entries;
    }
}
