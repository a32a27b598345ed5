package com.dratarel.design.ui.properties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import util.annotations.NonNull2;

/**
 * Text field styles; ordinals follow declaration order.
 */
public enum InputType {
    DEFAULT,

    FILLED_INPUT,

    OUTLINE_INPUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<InputType> getEntries() {
        return $ENTRIES;
    }

}
