package util.messages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum DialogType2 {
    SUCCESS("success"),
    ERROR("error"),
    WARNING("warning"),
    INFO("info");

    @NonNull
    private final String id;

    @NonNull
    public static EnumEntries<DialogType2> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so entries keep declaration order; getEntries returns this list.
     */
    private static final  EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Each constant's id is its lowercase name, returned by getId.
     */
    private DialogType2(String id) {
        this.id = id;
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

}
