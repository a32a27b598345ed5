/*
 * Four payment request states, PREPARED, PAYED, REJECTED and EXPIRED, in that declaration order;
 * getEntries returns them as a list built once from values().
 */
package com.dratarel.mobile.hybrid.model.flik;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FlikPaymentRequestStatusType {
    PREPARED,
    PAYED,
    REJECTED,
    EXPIRED;
    private static final EnumEntries<FlikPaymentRequestStatusType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<FlikPaymentRequestStatusType> getEntries() {
        return $ENTRIES;
    }
}
