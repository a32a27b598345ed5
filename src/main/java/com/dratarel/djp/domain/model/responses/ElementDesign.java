/*
 * Two element designs, DEFAULT and FILLED, the same names as ComponentImplementation but a
 * separate type; getEntries lists them in that order.
 */
package com.dratarel.djp.domain.model.responses;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ElementDesign {
    DEFAULT,
    FILLED;

    private static final EnumEntries<ElementDesign> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ElementDesign> getEntries() {
        return entries;
    }
}
