/*
 * Gives each document or journey failure kind a fixed integer, numbered 4444 to 4452 in
 * declaration order, read back through getCode.
 */
package util.error;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorCode {
    DOWNLOAD_FAILED(4444),
    FETCHING_DOCUMENT_FOR_REVIEW_FAILED(4445),
    JOURNEY_TERMINATION_FAILED(4446),
    DELETE_DOCUMENT_FAILED(4447),
    UPLOAD_DOCUMENT_FAILED(4448),
    FETCHING_DOCUMENT_METADATA_FAILED(4449),
    JOURNEY_FETCHING_FAILED(4450),
    RECORD_DETAILS_FETCHING_FAILED(4451),
    DOWNLOAD_ALL_DOCUMENTS_FAILED(4452);

    /**
     * Built once from values() when the class loads, so getEntries returns the same cached Kotlin
     * entries object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }
}
