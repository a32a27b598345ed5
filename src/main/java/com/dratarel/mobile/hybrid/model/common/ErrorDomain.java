/*
 * Enumerates six error categories, SERVER through OK, each declared with a code from 0 to 5;
 * getEntries returns the constants in declaration order as a list built once.
 */
package com.dratarel.mobile.hybrid.model.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorDomain {
    SERVER(0),
    AUTHENTICATION(1),
    PERMISSION(2),
    CLIENT(3),
    VALIDATION(4),
    OK(5);
    private static final EnumEntries<ErrorDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    ErrorDomain(int code) {}

    @NotNull
    public static EnumEntries<ErrorDomain> getEntries() {
        return $ENTRIES;
    }
}
