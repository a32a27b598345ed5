/*
 * Lists four transition kinds, each with an integer code; the codes are not contiguous: 1, 2, 8
 * and 10.
 */
package com.dratarel.djp.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransitionType {
    SIMPLE_TRANSITION(1),
    TRANSITION_WITH_PAYLOAD(2),
    TRANSITION_WITH_SIGNATURE(8),
    BACK_TRANSITION(10);

    private static final EnumEntries<TransitionType> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Read through getType; it is not the ordinal, so BACK_TRANSITION has type 10 but ordinal 3.
     */
    private final int type;

    TransitionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public static EnumEntries<TransitionType> getEntries() {
        return entries;
    }
}
