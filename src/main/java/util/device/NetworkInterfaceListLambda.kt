package util.device

import android.util.Log
import util.control.LoggingState
import util.network.Loggable
import util.protocol.ErrorCode
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/**
 * Builds one entry per network interface; any failure while listing yields an empty list rather
 * than a partial one.
 */
internal class NetworkInterfaceListLambda(private val collector: NetworkInfoCollector): () -> List<NetworkInfoCollector.NetInterface> {

    override fun invoke(): List<NetworkInfoCollector.NetInterface> {
        return try {
            val interfaces =
                Collections.list(NetworkInterface.getNetworkInterfaces())
                    .map { netInterface ->
                        NetworkInfoCollector.NetInterface(
                            name = netInterface.name,
                            ipv4Address = Collections.list(netInterface.inetAddresses)
                                .firstOrNull { iAddr ->
                                    with(collector) {
                                        // The first IPv4 address wins; an interface with none
                                        // reports "unknown".
                                        iAddr is Inet4Address
                                    }
                                }?.hostAddress
                                ?: "unknown",
                            ipv6Address = with(collector) {
                                // The address enumeration is listed again here, separately from
                                // the IPv4 search above.
                                Collections.list(netInterface.inetAddresses).firstIpv6Address()
                            },
                            macAddress = netInterface.hardwareAddress.getMacAddressString(),
                        )
                    }
            interfaces
        } catch (e: Exception) {
            // Runs in the collector's scope, so the log tag and error report are attributed to the
            // collector.
            with(collector) {
                if (LoggingState.isEnabled()) {
                    val tag = this.tag
                    // Long messages are written in pieces of at most 4000 characters
                    "Error while reading data from \"ip addr show\" command".chunked(4000).forEach {
                        Log.e(tag, it, e)
                    }
                }
                // The error is reported even when logging is disabled.
                reportError(e, ErrorCode.NET_CFG_CONTENT_ERROR)
            }
            listOf()
        }
    }
}
