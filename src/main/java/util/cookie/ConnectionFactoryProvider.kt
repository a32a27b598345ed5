/*
 * Builds an HttpClient from the configuration on the first getFactory call and returns that same
 * instance on every later call.
 */
package util.cookie

import java.net.HttpURLConnection
import util.control.ConnectionConfig

internal class ConnectionFactoryProvider(
    private val clientConfiguration: ConnectionConfig
) {

    private var cachedFactory: HttpClient? = null

    fun getFactory(): BaseConnectionFactory<out HttpURLConnection> {
        return cachedFactory
            ?: HttpClient(clientConfiguration).also { cachedFactory = it }
    }

}
