/*
 * Reports internet connectivity to Coil's NetworkObserver listener. On creation it registers a
 * callback for networks with internet capability. Whenever one becomes available or is lost, it
 * recomputes whether any network has internet and passes that single boolean to the listener.
 * isOnline answers the same question on demand, and shutdown unregisters the callback so no
 * further reports arrive.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package util.network2

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import coil.network.NetworkObserver

@SuppressLint("MissingPermission")
internal class NetworkCallbackMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener
) : NetworkObserver {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateConnectedState(network, available = true)
        }

        override fun onLost(network: Network) {
            updateConnectedState(network, available = false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // networkCallback is declared above this block, so it is already initialised here;
        // callbacks may arrive as soon as registration returns.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override val isOnline: Boolean
        get() = connectivityManager.allNetworks.any { it.hasInternetCapability() }

    private fun Network.hasInternetCapability(): Boolean =
        connectivityManager.getNetworkCapabilities(this)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * For example, if Wi-Fi is lost while mobile data still has internet, this reports true; if
     * the lost network was the only one, it reports false whatever its capabilities still say.
     */
    private fun updateConnectedState(changedNetwork: Network, available: Boolean) {
        // Check every network; for the one that just changed, use `available` instead of querying it.
        listener.onConnectivityChange(connectivityManager.allNetworks.any { network ->
            if (network == changedNetwork) available else network.hasInternetCapability()
        })
    }
}
