/*
 * Pairs a downloaded document's bytes with a UI state, overriding equality so that byte arrays are
 * compared by content.
 */
package com.dratarel.djp.domain.model.responses

data class DownloadAllDocumentsData(
    val downloadedDocument: ByteArray? = null,
    val uiState: UiState = UiState.Idle
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadAllDocumentsData

        // contentEquals compares the bytes themselves and treats two null arrays as equal.
        if (!downloadedDocument.contentEquals(other.downloadedDocument)) return false
        if (uiState != other.uiState) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing in step with equals; a null array hashes to zero.
        var result = downloadedDocument.contentHashCode()
        result = 31 * result + uiState.hashCode()
        return result
    }
}
