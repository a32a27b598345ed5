/*
 * Lists nine input field kinds, each carrying an integer code that runs 1 to 9 in declaration
 * order.
 */
package com.dratarel.djp.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InputType {
    TEXT(1),
    NUMBER(2),
    DECIMAL_NUMBER(3),
    DATE(4),
    CHECKBOX(5),
    DROPDOWN(6),
    MULTI_VALUE_CHECKBOX(7),
    RADIO_BUTTON(8),
    TEXT_AREA(9);

    private static final EnumEntries<InputType> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Read through getType; it differs from the ordinal, which starts at 0, so DATE has type 4 but
     * ordinal 3.
     */
    private final int type;

    InputType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public static EnumEntries<InputType> getEntries() {
        return entries;
    }
}
