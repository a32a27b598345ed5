/*
 * Four dialog kinds, each holding a lowercase string id returned by getId; getEntries returns a
 * Kotlin EnumEntries list of the constants in declaration order.
 */
package util.messages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DialogType2 {
    SUCCESS("success"),
    ERROR("error"),
    WARNING("warning"),
    INFO("info");

    @NotNull
    private final String id;

    @NotNull
    public static EnumEntries<DialogType2> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() during class initialization; every getEntries call returns this
     * same instance.
     */
    private static final  EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private DialogType2(String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

}
