/*
 * Names the three alias kinds EMAIL, PHONE and URL; getEntries returns them in declaration order
 * as a list created once.
 */
package com.dratarel.mobile.hybrid.model.flik;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FlikAliasType {
    EMAIL,
    PHONE,
    URL;
    private static final EnumEntries<FlikAliasType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<FlikAliasType> getEntries() {
        return $ENTRIES;
    }
}
