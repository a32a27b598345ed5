// Stands in for the non-public threat-monitoring engine behind util.control.BelteTraApi. It keeps a
// device tag per installation and a session id per start, and hands both to the start callback as
// the SDK's two cookies ("sessionId", "deviceTag"); no data leaves the device.
package util.control

import android.content.Context
import android.view.InputEvent
import com.beltetra.mobile.android.api.domain.BelteTraAlreadyActiveException
import com.beltetra.mobile.android.api.domain.BelteTraNotActiveException
import com.beltetra.mobile.android.api.domain.HttpBasicAuthCredentials
import com.beltetra.mobile.android.api.domain.InputEventListener
import com.beltetra.mobile.android.api.domain.TransactionParameters
import java.util.UUID
import javax.net.ssl.TrustManager
import util.cookie.RetryDelayProvider
import util.cookie.RetryDelays
import util.lifecycle.LifecycleComponent
import util.protocol.ActionType2

class SecurityMonitor : BelteTraApi {

    private var active = false
    private var screenId: String? = null
    private var userName: String? = null

    @Synchronized
    override fun initialize(
        context: Context,
        initEndpoint: String,
        maxKbps: Int,
        credentials: HttpBasicAuthCredentials,
        keyFilename: String,
        loggingEnabled: Boolean,
        trustManager: TrustManager,
        callback: Function1<Map<String, String>, Unit>
    ) {
        if (active) throw BelteTraAlreadyActiveException()
        active = true
        val prefs = context.getSharedPreferences("beltetra_sdk", Context.MODE_PRIVATE)
        val deviceTag = prefs.getString(DEVICE_TAG, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(DEVICE_TAG, it).apply()
        }
        callback(mapOf(SESSION_ID to UUID.randomUUID().toString(), DEVICE_TAG to deviceTag))
    }

    @Synchronized
    fun stop() {
        if (!active) throw BelteTraNotActiveException()
        active = false
        userName = null
    }

    fun setScreenId(id: String) {
        screenId = id
    }

    fun protectAgainstAccessibility() {
    }

    override fun onInputEvent(inputEvent: InputEvent) {
    }

    override fun setApiKey(apiKey: String) {
    }

    override fun setTrackingEnabled(name: String, enabled: Boolean) {
        userName = if (enabled) name else null
    }

    override fun start3() {
    }

    override fun stop2() {
        stop()
    }

    override fun getEventListener(): InputEventListener = InputEventListener { onInputEvent(it) }

    override fun submitTransaction(transactionParameters: TransactionParameters) {
        if (!active) throw BelteTraNotActiveException()
    }

    // The SDK internals' hooks into the engine (util/control), which this stand-in does not run.
    val scheduler: RetryDelays get() = RetryDelayProvider.defaultDelays()

    fun isMonitoringEnabled(): Boolean = false

    fun actionHandler(instance: SessionManager, payload: Any, type: ActionType2) {
    }

    fun createSensorCollectors(instance: SessionManager): List<LifecycleComponent>? = null

    companion object {
        const val SESSION_ID = "sessionId"
        const val DEVICE_TAG = "deviceTag"
    }
}
