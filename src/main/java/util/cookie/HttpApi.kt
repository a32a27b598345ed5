/*
 * Sends request bodies by POST through the session's connection factory, in two modes. sendPost
 * carries the plain handshake and is allowed only while no visit cookies exist. postEncrypted
 * carries encrypted traffic and is allowed only once they do. Both read the gzip flag and current
 * cookies, open a connection, optionally gzip and (in postEncrypted) encrypt the payload,
 * optionally throttle it with SlowOutputStream, write it, log the response through logResponse and
 * decrypt the reply. Failures are caught and turned into null or a status code, and the connection
 * is disconnected afterwards.
 */
package util.cookie

import android.util.Log
import com.google.gson.GsonBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.zip.GZIPOutputStream
import util.control.LoggingState
import util.control.SessionManager
import util.crypto.Cipher
import util.network.BelteTraErrorHandler as ErrorHandler
import util.network.Loggable
import util.protocol.ServerError

/**
 * Handles HTTP communication with the server.
 */
internal class HttpApi(
    private val sdkInstance: SessionManager,
    private val encryptionManager: Cipher
) : Loggable {

    /**
     * Posts unencrypted data to the server to get session cookies. Returns the decrypted
     * response together with the received cookies, or null when visit cookies are already
     * present or the request fails.
     */
    fun sendPost(toPost: ByteArray): ResponseWithCookies<ByteArray>? {
        val isGzip = sdkInstance.runner.state.isGzipEnabled()
        val configurator = sdkInstance.components.configRepository.currentCookies()
        // Returns before any connection is opened, so a handshake is not sent while visit cookies
        // are held.
        if (configurator.hasCookiesBeyondDeviceTag()) {
            val message = "Visit cookies are present, disable encryption is not possible!"
            if (isLoggingEnabled) {
                message.chunked(LOG_CHUNK_SIZE).forEach { part -> Log.e(tag, part) }
            }
            return null
        }
        var connection: HttpURLConnection? = null
        return try {
            // Opened as unencrypted protocol 1, so the body is declared octet-stream only when
            // gzip is on.
            connection = sdkInstance.deviceInfo.getFactory().openConnection(isGzip, false, configurator, 1)
            var os: OutputStream = connection.outputStream
            var payload = toPost

            if (isGzip) {
                val byteStream = ByteArrayOutputStream()
                val gzipStream = GZIPOutputStream(byteStream)
                gzipStream.write(payload)
                // Closing the gzip stream writes its trailer. Calling toByteArray before close
                // would yield incomplete compressed data.
                gzipStream.close()
                payload = byteStream.toByteArray()
            }
            val slowSpeed = sdkInstance.runner.config.slowSpeedKbps
            // A limit of zero or less writes directly to the connection. A positive value
            // throttles the upload.
            if (slowSpeed > 0) {
                os = SlowOutputStream(os, slowSpeed)
            }

            os.write(payload)
            os.flush()

            // Reading the response code sends the request and waits for the reply, so this must
            // follow the write and flush.
            logResponse(connection)
            // The checksum header is looked up as sent, then in lower and upper case.
            val checksumHeader = connection.headerFields[CHECKSUM_HEADER]
                ?: connection.headerFields[CHECKSUM_HEADER.lowercase()]
                ?: connection.headerFields[CHECKSUM_HEADER.uppercase()]
            // Cookies are built from the first checksum header value and the Set-Cookie list.
            // Either may be null if the server omitted it.
            val cookies = Cookies.Factory.parse(checksumHeader?.firstOrNull(), connection.headerFields["Set-Cookie"])
            val inputStream = connection.inputStream
            val response = encryptionManager.decrypt(inputStream.readBytes())
            inputStream.close()
            ResponseWithCookies(response, cookies)
        } catch (e: Throwable) {
            ErrorHandler.logError("HTTP POST: Cannot process request.", e)
            null
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Posts encrypted data to the server using the visit cookies. Returns the response code
     * and the decrypted body, or a null body when the request fails.
     */
    fun postEncrypted(toPost: ByteArray, protocolVersion: Int): Pair<Int, ByteArray?> {
        val isGzip = sdkInstance.runner.state.isGzipEnabled()
        val configurator = sdkInstance.components.configRepository.currentCookies()
        // Without visit cookies no request is made and status 0 is returned.
        if (!configurator.hasCookiesBeyondDeviceTag()) {
            val message = "No visit cookies, E2E encryption is not possible!"
            if (isLoggingEnabled) {
                message.chunked(LOG_CHUNK_SIZE).forEach { chunk -> Log.e(tag, chunk) }
            }
            return Pair(0, null)
        }
        var connection: HttpURLConnection? = null
        return try {
            connection = sdkInstance.deviceInfo.getFactory().openConnection(isGzip, true, configurator, protocolVersion)
            var os = connection.outputStream
            var payload = toPost

            if (isGzip) {
                val byteStream = ByteArrayOutputStream()
                val gzipStream = GZIPOutputStream(byteStream)
                gzipStream.write(payload)
                gzipStream.close()
                payload = byteStream.toByteArray()
            }

            // Compression is applied to the plaintext before encryption, so the encrypted bytes
            // are what get written.
            val encryptedPayload = encryptionManager.encrypt(payload)

            val slowSpeed = sdkInstance.runner.config.slowSpeedKbps
            if (slowSpeed > 0) {
                os = SlowOutputStream(os, slowSpeed)
            }

            os.write(encryptedPayload)
            os.flush()

            logResponse(connection)
            val status = connection.responseCode
            // HttpURLConnection throws here for a status of 400 or more. Such a reply therefore
            // ends in the catch and returns 0 rather than its code.
            val inputStream = connection.inputStream
            val decrypted = encryptionManager.decrypt(inputStream.readBytes())
            inputStream.close()
            Pair(status, decrypted)
        } catch (e: Throwable) {
            when (e) {
                is SocketTimeoutException -> {
                    ErrorHandler.logError("HTTP POST: Cannot process request.", e)
                    // A socket timeout is reported as 408, the HTTP request-timeout code. Any
                    // other failure is reported as 0.
                    Pair(408, null)
                }
                else -> {
                    ErrorHandler.logError("HTTP POST: Cannot process request.", e)
                    Pair(0, null)
                }
            }
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Indicates whether encryption is enabled.
     */
    val isEncryptionEnabled: Boolean
        get() = sdkInstance.runner.config.isEncryptionEnabled()

    // Loggable implementation
    override val tag: String get() = super.tag
    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled

    /**
     * Logs response details in chunks of 4000 characters and, on a server error, the error body.
     */
    @Throws(IOException::class)
    private fun logResponse(connection: HttpURLConnection) {
        val code = connection.responseCode
        val message = " \nResponse code: ${connection.responseCode}\nResponse message: ${connection.responseMessage}"
        when (code) {
            // Only 200 is logged as info. Every other code, including other 2xx codes, is logged
            // as an error.
            HttpURLConnection.HTTP_OK -> if (isLoggingEnabled) message.chunked(LOG_CHUNK_SIZE).forEach { chunk -> Log.i(tag, chunk) }
            else -> {
                if (isLoggingEnabled) message.chunked(LOG_CHUNK_SIZE).forEach { chunk -> Log.e(tag, chunk) }
                // The server error body is read only when encryption is enabled.
                if (isEncryptionEnabled) {
                    val response = StringBuilder("Received server error: ")
                    val errorStream: InputStream = connection.errorStream
                    try {
                        GsonBuilder()
                            .create()
                            .fromJson(errorStream.bufferedReader().use { it.readText() }, ServerError::class.java)
                    } catch (e: Throwable) {
                        if (isLoggingEnabled) {
                            "Error can not be parsed".chunked(LOG_CHUNK_SIZE).forEach { chunk -> Log.d(tag, chunk, e) }
                        }
                    }
                    // The parsed error is not used; the reason is always reported as unknown.
                    response.append("unknown")

                    Log.d("pltm", "$response")
                }
            }
        }
    }

    companion object {
        /**
         * Messages are split into parts of at most 4000 characters. A 9000-character message
         * becomes three log calls of 4000, 4000 and 1000.
         */
        private const val LOG_CHUNK_SIZE = 4000
        private const val CHECKSUM_HEADER = "X-Checksum-NG"
    }

}
