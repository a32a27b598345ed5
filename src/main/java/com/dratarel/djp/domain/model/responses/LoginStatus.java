/*
 * Five login status values; getEntries returns them in declaration order, NOT_LOGGED_IN first and
 * SIGNED_IN last, from a list built once.
 */
package com.dratarel.djp.domain.model.responses;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoginStatus {
    NOT_LOGGED_IN,
    PENDING,
    ERROR,
    ERRORS_IN_FORM,
    SIGNED_IN;

    private static final EnumEntries<LoginStatus> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoginStatus> getEntries() {
        return entries;
    }
}
