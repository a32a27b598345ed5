package com.dratarel.design.ui.properties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Text field styles; ordinals follow declaration order.
 */
public enum InputType {
    DEFAULT,

    FILLED_INPUT,

    OUTLINE_INPUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<InputType> getEntries() {
        return $ENTRIES;
    }

}
