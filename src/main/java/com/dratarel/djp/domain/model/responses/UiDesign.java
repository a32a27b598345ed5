/*
 * Five UI design variants, DEFAULT, SLIDER, TEXT_AREA, MULTIVALUE and RADIO_BUTTON; getEntries
 * returns them in that order from a list built once.
 */
package com.dratarel.djp.domain.model.responses;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UiDesign {
    DEFAULT,
    SLIDER,
    TEXT_AREA,
    MULTIVALUE,
    RADIO_BUTTON;

    private static final EnumEntries<UiDesign> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<UiDesign> getEntries() {
        return entries;
    }
}
