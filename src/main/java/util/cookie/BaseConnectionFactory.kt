/*
 * Opens a POST connection to the configured endpoint with the settings shared by all requests,
 * then lets a subclass finish it. Timeouts and the cookie, protocol-version, content-type,
 * optional basic-auth and optional compression headers are set first. configureConnection runs
 * last, and the caller writes the body afterwards.
 */
package util.cookie

import com.beltetra.mobile.android.api.domain.HttpBasicAuthCredentials
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import util.control.ConnectionConfig
import util.shared.toBasicAuthHeader

/**
 * An abstract base class for factories that open HTTP connections. It centralizes common
 * logic like building URLs and setting HTTP headers for different protocol versions.
 */
internal abstract class BaseConnectionFactory<T : HttpURLConnection>(
    protected val clientConfiguration: ConnectionConfig
) {

    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    fun openConnection(isGzip: Boolean, isEncrypted: Boolean, cookies: Cookies, protocolVersion: Int): HttpURLConnection {
        val urlString = clientConfiguration.url.buildUrl()
        val url = URL("$urlString")
        val connection = url.openConnection() as HttpURLConnection

        // Protocol 1 without gzip or encryption sends application/json. Protocol 2 always sends
        // octet-stream, even for an uncompressed, unencrypted body.
        val isBinaryBody = isGzip || isEncrypted || protocolVersion == 2

        connection.apply {
            readTimeout = 10000
            connectTimeout = 10000
            requestMethod = "POST"
            doInput = true
            doOutput = true

            setRequestProperty("Cookie", cookies.toCookieHeader())
            setRequestProperty("X-AFS-SDK-Protocol-Version", protocolVersion.toString())
            setRequestProperty("Content-Type", if (isBinaryBody) "application/octet-stream" else "application/json")

            val credentials: HttpBasicAuthCredentials = clientConfiguration.credentials
            // The Authorization header is only added when credentials are present. Username and
            // password are joined as "user:pass" before toBasicAuthHeader encodes them.
            if (credentials.isNotEmpty) {
                val basicAuthCredentials = credentials.username() + ":" + credentials.password()
                setRequestProperty("Authorization", basicAuthCredentials.toBasicAuthHeader())
            }

            if (isGzip) {
                // Protocol 2 and above use the prefixed header name. Protocol 1 carries the gzip
                // flag under the unprefixed name.
                val compressionHeader = if (protocolVersion >= 2) "X-AFS-SDK-Compression" else "AFS-SDK-Compression"
                setRequestProperty(compressionHeader, "gzip")
            }
        }

        // Because of erasure, the cast to T is not checked here. A connection of the wrong type
        // fails only when the subclass's override receives it.
        @Suppress("UNCHECKED_CAST")
        (connection as T).configureConnection()
        return connection
    }

    /**
     * Builds the endpoint URL from the configured base URL.
     */
    protected abstract fun String.buildUrl(): String

    /**
     * Lets subclasses apply their own setup to the connection before it is returned.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    protected abstract fun T.configureConnection()

}
