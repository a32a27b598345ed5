/*
 * Turns proximity sensor events into rounded distance samples with boot-relative and wall-clock
 * times, and packs the collected items into parallel JSON lists. startSensor builds a
 * CoverageChecker from the sensor's maximum range, and buildData uses it for the covered flags.
 * pause and resume toggle whether samples are kept.
 */
package util.input

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.fasterxml.jackson.annotation.JsonProperty
import util.control.SdkComponents
import util.hashcache.CoverageChecker
import util.listener.DataCollectionListener
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class ProximitySensor(
    bridge: SdkComponents
) : SensorListenerCollector<ProximitySensor.ProximityData, ProximitySensor.InternalDataItem>(bridge), DataCollectionListener {

    // when set, samples are dropped while paused
    private val active = true
    private var paused = false
    /**
     * This stays null until startSensor finds a sensor, and until then buildData marks every
     * sample as not covered.
     */
    private var coverageChecker: CoverageChecker? = null

    override fun getExpectedArgCount(): Int {
        return 1
    }

    /**
     * Only the first argument is checked.
     */
    override fun acceptsArgs(vararg args: Any?): Boolean {
        val arg = args[0]
        return arg is Int
    }

    override val sensorType: Int get() {
        return Sensor.TYPE_PROXIMITY
    }

    /**
     * Event timestamps are in nanoseconds and are divided down to milliseconds, so 5_000_000_000
     * becomes 5000.
     */
    override fun extractSample(event: SensorEvent): InternalDataItem? {
        return if (active && paused) {
            null
        } else  InternalDataItem(
                FloatRounder.round(event.values[0]),
                event.timestamp / 1_000_000,
                System.currentTimeMillis()
            )
    }

    override fun resume() {
        paused = false
    }

    override fun pause() {
        paused = true
    }

    override fun startSensor(vararg args: Any): Boolean {
        val configFreq = args[0] as Int
        // If the device has no proximity sensor, this returns false and collection never starts.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) ?: return false
        coverageChecker = CoverageChecker(sensor.maximumRange)
        return startCollection()
    }

    override fun buildData(): ProximityData {
        return withDataItems {
            ProximityData(
                map { it.x },
                map { it.t }, // time since system boot
                map { coverageChecker?.covers(it.x) ?: false },
                map { it.timestamp }
            )
        }
    }

    /**
     * All four lists have one entry per item, in the same order.
     */
    data class ProximityData(
        @field:JsonProperty("x") private val x: List<Float>,
        @field:JsonProperty("t") private val t: List<Long>,
        @field:JsonProperty("covered") private val covered: List<Boolean>,
        @field:JsonProperty("timestamp_utc") private val timestampUtc: List<Long>
    )

    data class InternalDataItem(
        val x: Float,
        val t: Long,
        val timestamp: Long
    )
}
