/*
 * Keeps a shared AtomicBoolean saying whether the device is connected. It is computed at
 * construction and refreshed whenever a connectivity-change intent arrives.
 */
package util.network

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import util.control.ContextRepository
import util.control.SystemServices
import java.util.concurrent.atomic.AtomicBoolean

class NetworkStateMonitor(
    permissionChecker: PermissionChecker,
    contextRepository: ContextRepository
) : ConnectionStateHolder {
    private val permissionChecker: ActionHost = permissionChecker
    private val contextRepository: SystemServices = contextRepository
    /**
     * Declared after the two fields above because checkConnected reads them; moving this line up
     * would run the check against uninitialised fields.
     */
    private val connectedState = AtomicBoolean(checkConnected())
    override fun getConnectedState() = connectedState

    @SuppressLint("MissingPermission")
    private fun checkConnected(): Boolean {
        // If READ_EXTERNAL_STORAGE is not granted, the default true is returned and the miss is
        // reported with a no-op error handler.
        val result = permissionChecker.withReadExternalStorage(true, {
            val networkInfo = contextRepository.connectivityManager.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }, true, NoOpHandler.instance)
        return result
    }

    override fun onConnectivityChanged(intent: Intent) {
        val noConnectivity =
            intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        // When the intent flags no connectivity, the state is set to false directly without
        // querying the connectivity manager.
        if (noConnectivity) {
            connectedState.set(false)
        } else {
            connectedState.set(checkConnected())
        }
    }
}
