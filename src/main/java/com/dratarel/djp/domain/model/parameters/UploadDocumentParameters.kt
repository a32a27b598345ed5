/*
 * Describes one document upload with its raw file bytes, and overrides equality so that two
 * instances compare the file by array content, not by array reference.
 */
package com.dratarel.djp.domain.model.parameters

data class UploadDocumentParameters(
    val journeyUuid: String,
    val stepId: String,
    val documentCode: String,
    val requiredDocument: Boolean,
    val collectionTypeCode: String? = null,
    val  fileName: String,
    val fileSize: Float,
    val fileType: String?,
    val file: ByteArray
) {
    // Equality ignores requiredDocument, fileSize and fileType; the file is compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so null or any other type returns false.
        if (javaClass != other?.javaClass) return false

        other as UploadDocumentParameters

        if (journeyUuid != other.journeyUuid) return false
        if (stepId != other.stepId) return false
        if (fileName != other.fileName) return false
        if (documentCode != other.documentCode) return false
        if (collectionTypeCode != other.collectionTypeCode) return false
        // contentEquals compares bytes, whereas the generated data class equals would compare
        // array references.
        if (!file.contentEquals(other.file)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals checks, so equal instances always get equal hash
        // codes.
        var result = journeyUuid.hashCode()
        result = 31 * result + stepId.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + documentCode.hashCode()
        // A null collectionTypeCode contributes 0.
        result = 31 * result + (collectionTypeCode?.hashCode() ?: 0)
        result = 31 * result + file.contentHashCode()
        return result
    }
}
