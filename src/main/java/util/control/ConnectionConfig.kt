package util.control

import com.beltetra.mobile.android.api.domain.HttpBasicAuthCredentials
import javax.net.ssl.TrustManager

/**
 * The configuration for an HTTP request.
 */
class ConnectionConfig(
    /**
     * The url of the server.
     */
    val url: String,

    /**
     * The port of the server.
     */
    val port: Int,

    /**
     * The credentials for HTTP basic authentication.
     */
    val credentials: HttpBasicAuthCredentials,

    val keyFilename: String,

    val verifyHostname: Boolean,

    /**
     * TrustManager used for TLS connection.
     */
    val trustManager: TrustManager
) {

    /**
     * Fixed false; not set by the constructor.
     */
    val allowInsecure: Boolean = false

    // Throttling and payload encryption are off here; HttpApi reads both.
    val slowSpeedKbps: Int = 0

    fun isEncryptionEnabled(): Boolean = false
}
