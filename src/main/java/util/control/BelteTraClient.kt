/*
 * Bundles the connection settings into a ConnectionConfig and creates one RequestState, starting
 * at 0. That state object is shared by the FeatureGate, PermissionFilterImpl and
 * ScreenAccessChecker built below, so all three see the same request state.
 */
package util.control

import com.beltetra.mobile.android.api.domain.HttpBasicAuthCredentials
import javax.net.ssl.TrustManager
import util.network.PermissionFilterImpl
import util.network.ScreenAccessChecker
import util.network.FeatureGate

class BelteTraClient(url: String, port: Int, credentials: HttpBasicAuthCredentials, keyFilename: String, verifyHostname: Boolean, trustManager: TrustManager, callback: (Map<String, String>) -> Unit) {

    val config = ConnectionConfig(url, port, credentials, keyFilename, verifyHostname, trustManager)

    val state = RequestState(0)

    /**
     * A var, so the receiver of string maps can be swapped after the client is built.
     */
    var callback: (Map<String, String>) -> Unit = callback

    val dispatcher = FeatureGate(state)

    val eventSink = PermissionFilterImpl(state)

    val requestSink = ScreenAccessChecker(state)
}
