/*
 * Wraps one sensor subscription. register() attaches this listener at the given sampling period,
 * and unregister() removes it from every sensor it is registered for. Both log failures instead of
 * throwing. Non-null events go to the callback.
 */
package util.hashcache

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import util.control.LoggingState
import util.network.Loggable
import util.network.logd
import util.network.loge
import util.network.logw

internal class SensorListener(
    private val sensorManager: SensorManager,
    private val sensor: Sensor,
    private val samplingPeriod: Int,
    private val eventCallback: (SensorEvent) -> Unit,
) : SensorEventListener, Loggable {

    override val isLoggingEnabled: Boolean
        get() = LoggingState.isEnabled()

    /**
     * A false result from registerListener is only logged; the caller is not told that
     * registration failed.
     */
    fun register() {
        logd { "Register sensor $sensor" }
        try {
            if (!sensorManager.registerListener(this, sensor, samplingPeriod)) {
                logw { "Sensor $sensor is not supported" }
            }
        } catch (e: Throwable) {
            loge(e) { "Sensor $sensor register failed" }
        }
    }

    fun unregister() {
        logd { "Unregister sensor $sensor" }
        try {
            sensorManager.unregisterListener(this)
        } catch (e: Throwable) {
            loge(e) { "Sensor $sensor unregister failed" }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Callback exceptions are logged and swallowed, so one failing event doesn't stop delivery of
     * later events.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            try {
                eventCallback(event)
            } catch (e: Throwable) {
                loge(e) { "Error during processing of event $event" }
            }
        }
    }

}
