/*
 * Computes a file's MD5 hex digest by streaming the file in 8 KiB reads and logs the result. A
 * fixed set of failure classes maps to the string "unknown"; every other throwable is rethrown.
 */
package util.network

import android.util.Log
import util.control.LoggingState
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

object FileHasher : Loggable {
    private val knownErrors = listOf(
        FileNotFoundException::class.java, OutOfMemoryError::class.java,
        IOException::class.java, SecurityException::class.java
    )

    /**
     * Compute given file's md5 hash
     */
    @JvmStatic
    fun computeFileMd5(fileName: String) =
        try {
            val digest = MessageDigest.getInstance("MD5")
            val fis = FileInputStream(fileName)
            fis.use {
                val buffer = ByteArray(8192)
                var read: Int

                @Suppress("EmptyWhileBlock")
                while (fis.read(buffer).also { bytesRead -> read = bytesRead } != -1) {
                    digest.update(buffer, 0, read)
                }
            }

            // BigInteger drops leading zero digits, so a digest starting with 0x0f gives only 31
            // hex digits. %32s left-pads it with a space, which is then replaced by '0'.
            String.format("%32s", BigInteger(1, digest.digest()).toString(16))
                .replace(' ', '0').also {
                    if (isLoggingEnabled) {
                        val logMessage = "File MD5 hash:\n$fileName\n$it"
                        logMessage.chunked(4_000).forEach { splitMessage ->
                            Log.d(tag, splitMessage)
                        }
                    }
                }
        } catch (t: Throwable) {
            // Classes are matched exactly, not by inheritance. A subclass of a listed type, other
            // than FileNotFoundException itself, is therefore rethrown instead of yielding
            // "unknown".
            if (t.javaClass in knownErrors) {
                if (isLoggingEnabled) {
                    val logMessage = "Cannot retrieve MD5 hash of file $fileName."
                    logMessage.chunked(4_000).forEach {
                        Log.e(tag, it, t)
                    }
                }
                "unknown"
            } else throw t
        }

    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled()
}
