/*
 * Works with Android content URIs and files: it reads display name, size and MIME type, checks
 * uploads against a type signature and a size limit, and writes decoded bytes to storage.
 * validateFileUploadProperties combines getFileSize, a first-byte signature lookup and the limit
 * from AppConfig, then returns an error message or null. PDFs can be cached in a private folder
 * under filesDir; savePdfFileToCache adds timestamp-named files there and deletePdfCachedFiles
 * empties it. Files saved to the public Downloads folder get free names from createNewFile, so
 * existing files are not overwritten.
 */
package com.dratarel.djp.presentation.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import com.dratarel.design.ui.extensions.replaceLast
import util.config.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files

object FileUtils {
    /**
     * The signature check returns this when it does not recognise a file, and validation treats
     * this value as "wrong type".
     */
    const val NOT_APPLICABLE_MIMETYPE = "application/octet-stream"
    private const val PDF_FILE_CACHE_FOLDER = "pdfFileCache"
    private const val CACHED_PDF_DOCUMENT_NAME = "cached_pdf_document_"

    /**
     * Lookup is keyed on a single leading byte, so any stream whose first byte matches a key is
     * treated as that type, whatever its remaining content.
     */
    private val mimeTypeSignatures = mapOf(
        0xFF.toByte() to "image/jpeg",
        0x89.toByte() to "image/png",
        0x47.toByte() to "image/gif",
        0x49.toByte() to "image/tiff",
        0x4D.toByte() to "image/tiff",
        0x25.toByte() to "application/pdf",
        0xD0.toByte() to "application/vnd",
        0x46.toByte() to "text/plain",
    )

    /**
     * Throws if the resolver returns no cursor; later, the `!!` throws if the row's display name
     * is null.
     */
    fun getFileName(context: Context, uri: Uri): String {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
            ?: throw Exception("getFileName")

        /*
         * Get the column index of the data in the Cursor,
         * move to the first row in the Cursor and get the data.
         */
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // Only the first row is read; a URI normally resolves to one row.
        cursor.moveToFirst()
        val name = cursor.getString(nameIndex)
        cursor.close()

        return name!!
    }

    fun getFileSize(context: Context, uri: Uri): Float {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
            ?: throw Exception("getFileSize")

        /*
         * Get the column index of the data in the Cursor,
         * move to the first row in the Cursor and get the data.
         */
        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
        cursor.moveToFirst()
        // The size column is in bytes and is returned as a Float, which
        // validateFileUploadProperties converts to megabytes.
        val size = cursor.getFloat(sizeIndex)
        cursor.close()

        return size
    }

    fun getMimeType(context: Context, uri: Uri): String? {
        // For content URIs, the resolver's type is mapped to an extension and back, so a type
        // unknown to MimeTypeMap yields null; other schemes derive the type from the path's
        // extension.
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr: ContentResolver = context.contentResolver
            val mim = MimeTypeMap.getSingleton()
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(mim.getExtensionFromMimeType(cr.getType(uri)))
        } else {
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(
                        Uri.fromFile(
                            uri.path?.let {
                                File(
                                    it
                                )
                            }
                        ).toString()
                    )
                )
        }

        return mimeType
    }

    fun validateFileUploadProperties(
        context: Context,
        fileUri: Uri,
        wrongTypeMessage: String,
        wrongSizeMessage: String
    ): String? {
        // Only the stream's first byte is examined here; the URI's declared type is not consulted.
        val isWrongFileType = getMimeTypeFromUriCheckingBytes(context, fileUri) == NOT_APPLICABLE_MIMETYPE

        val size = getFileSize(context, fileUri)
        val bytesToKbFactor = 1024f
        val maxFileUploadSizeMb = AppConfig.config!!.maxFileUploadSize
        // Example: 5,242,880 bytes / 1024 / 1024 = 5.0 MB; with a limit of 5, the `>=` comparison
        // rejects the file.
        val sizeInMb = size / bytesToKbFactor / bytesToKbFactor
        val tooBigFile = sizeInMb >= maxFileUploadSizeMb

        // Size is checked first, so an oversized file of the wrong type gets the size message.
        if (tooBigFile) {
            // wrongSizeMessage must be a format string with one placeholder, which receives the
            // configured limit.
            return String.format(wrongSizeMessage, AppConfig.config!!.maxFileUploadSize)
        } else if (isWrongFileType) {
            return wrongTypeMessage
        }

        return null
    }

    private fun getMimeTypeFromUriCheckingBytes(context: Context, uri: Uri): String {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            val firstByte = stream.read().toByte()
            return mimeTypeSignatures[firstByte] ?: NOT_APPLICABLE_MIMETYPE
        }

        // Reached when openInputStream returns null.
        return NOT_APPLICABLE_MIMETYPE
    }

    private fun getPdfFileCacheFolder(context: Context): File{
        return File(context.filesDir.path + File.separator + PDF_FILE_CACHE_FOLDER)
    }

    fun deletePdfCachedFiles(context: Context){
        val destFolder = getPdfFileCacheFolder(context)
        // If the folder was never created, there is nothing to delete.
        if(!destFolder.exists()) return
        destFolder.listFiles()?.forEach {
            Files.delete(it.toPath())
        }
    }

    fun savePdfFileToCache(context: Context, base64: String): String {
        val destFolder = getPdfFileCacheFolder(context)
        if(!destFolder.exists()) destFolder.mkdir()

        try{
            val file = Base64.decode(base64, Base64.DEFAULT)
            // The millisecond timestamp keeps names distinct between calls unless two saves fall
            // within the same millisecond.
            val fileWithUniqueName = File(destFolder, CACHED_PDF_DOCUMENT_NAME + System.currentTimeMillis().toString() + ".pdf")
            fileWithUniqueName.setWritable(true)
            val outputStream = FileOutputStream(fileWithUniqueName)
            outputStream.write(file)
            outputStream.flush()
            outputStream.close()
            return fileWithUniqueName.absolutePath
        }catch (e: Exception){
            // Any failure, including invalid Base64 or an I/O error, is rethrown as this generic
            // exception, and the original cause is not attached.
            throw Exception("could not create cached file")
        }
    }

    /**
     * Failures are reported by returning false, not by throwing, so callers must check the result.
     */
    fun savePdfFileToDownloadsFolder(base64String: String, fileName: String): Boolean {
        try {
            val file = Base64.decode(base64String, Base64.DEFAULT)

            val targetDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs()
            }

            // A null extension means fileName is used exactly as given, including any extension it
            // already contains.
            val fileWithUniqueName = createNewFile(targetDirectory, fileName, null)

            fileWithUniqueName.setWritable(true)

            val outputStream = FileOutputStream(fileWithUniqueName)

            outputStream.write(file)
            outputStream.flush()
            outputStream.close()

            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun saveZipFileToDownloadsFolder(zipContent: ByteArray, fileName: String): Boolean {
        try {
            val targetDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs()
            }

            val fileWithUniqueName = createNewFile(targetDirectory, fileName, "zip")

            fileWithUniqueName.setWritable(true)

            val outputStream = FileOutputStream(fileWithUniqueName)

            outputStream.write(zipContent)
            outputStream.flush()
            outputStream.close()

            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Picks the first name not already taken in targetDirectory. Example with extension "zip" and
     * fileName "data": it tries "data.zip", then "data (1).zip", "data (2).zip" and so on. With no
     * extension and no dot, "notes" becomes "notes (1)", then "notes (2)".
     */
    private fun createNewFile(targetDirectory: File, fileName: String, fileExtension: String?): File {
        val actualFileName =
            if (fileExtension.isNullOrBlank()) fileName
            else "$fileName.$fileExtension"
        var file = File(targetDirectory, actualFileName)
        var i = 0

        // Append " (n)" until the name is free
        while (file.exists()) {
            // The counter only increases, so each pass of the loop tests a new candidate name.
            ++i

            val nextFileName =
                if(fileExtension.isNullOrBlank() && fileName.contains(".")) fileName.replaceLast(".", " ($i).")
                else if(fileExtension.isNullOrBlank()) "$fileName ($i)"
                else "$fileName (${i}).$fileExtension"

            file = File(targetDirectory, nextFileName)
        }

        return file
    }
}
