/*
 * Supplies HttpURLConnection instances to the base connection factory. It adds an http scheme to
 * bare hosts and gives HTTPS connections a TLS socket factory built from the configured trust
 * manager.
 */
package util.cookie

import util.control.ConnectionConfig
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

internal class HttpClient(clientConfiguration: ConnectionConfig) : BaseConnectionFactory<HttpURLConnection>(clientConfiguration) {

    override fun String.buildUrl(): String {
        return when {
            startsWith("http://") || startsWith("https://") -> this
            else -> "http://$this"
        }
    }

    override fun HttpURLConnection.configureConnection() {
        when (this) {
            is HttpsURLConnection -> {
                // A new SSLContext is built for every connection. The null key managers mean no
                // client certificate is offered.
                this.sslSocketFactory = SSLContext
                    .getInstance("TLS")
                    .apply { init(null, arrayOf(clientConfiguration.trustManager), null) }
                    .socketFactory
            }
        }
    }


}
