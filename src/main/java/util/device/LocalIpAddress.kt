/*
 * Finds a local IP address. For each network interface it keeps the host string of the first
 * non-loopback address. A null enumeration, no interfaces, or only loopback addresses give
 * "unknown".
 */
package util.device

import java.net.InetAddress
import java.net.NetworkInterface

internal object LocalIpAddress : () -> String {
    override operator fun invoke(): String {
        val interfaces: List<NetworkInterface> =
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        val validedData = mutableListOf<String>()

        // Only the first non-loopback address of each interface is taken into account.
        for (networkInterface in interfaces) {
            val inetAddresses: List<InetAddress> =
                networkInterface.inetAddresses.toList()
            inetAddresses.filterNot(InetAddress::isLoopbackAddress)
                .map { it.hostAddress }
                .firstOrNull()
                ?.let { validedData += it }
        }
        // Interface order decides the result; e.g. if wlan0 is enumerated before rmnet0, wlan0's
        // address is returned.
        return validedData.getOrElse(0) { "unknown" }
    }
}
