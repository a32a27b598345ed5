/*
 * Turns gravity sensor events into timestamped samples, each holding three rounded axis values. It
 * then packages the collected samples with the sampling window for Gson serialization. sensorType,
 * extractSample and getData override the base collector, and the item built by extractSample must
 * be the same type the collector is parameterized with.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class GravitySensor(bridge: SdkComponents) : SensorListenerCollector<GravitySensor.GravityData, GravitySensor.GravityDataItem>(bridge) {
    override val sensorType: Int get() {
        return Sensor.TYPE_GRAVITY
    }

    /**
     * Reads only the first three entries of event.values, one per axis. The time is wall-clock
     * milliseconds taken when the event is handled, not the event's own nanosecond timestamp.
     */
    override fun extractSample(event: SensorEvent): Any {
        val gravityAxisX = FloatRounder.round(event.values[0])
        val gravityAxisY = FloatRounder.round(event.values[1])
        val gravityAxisZ = FloatRounder.round(event.values[2])
        val gravityMeasuredTime = System.currentTimeMillis()

        return GravityDataItem(
            gravityAxisX,
            gravityAxisY,
            gravityAxisZ,
            gravityMeasuredTime
        )
    }

    /**
     * Start and end times come from the base collector's sampling window, and toList turns the
     * collected samples into the serialized list.
     */
    override fun getData() = withSamples {
        GravityData(
            gravityStartTime = sensorSamplingStartTime,
            gravityEndTime = sensorSamplingEndTime,
            gravityDataItems = toList()
        )
    }

    /**
     * The fields are private, but Gson reads them by reflection, so each one is written under its
     * SerializedName key instead of its Kotlin name.
     */
    data class GravityDataItem(
        @SerializedName("n31")
        private val gravityAxisX: Float,

        @SerializedName("n32")
        private val gravityAxisY: Float,

        @SerializedName("n33")
        private val gravityAxisZ: Float,

        @SerializedName("n30")
        private val gravityMeasuredTime: Long
    )

    /**
     * gravitySensorType defaults to Sensor.TYPE_GRAVITY, so each payload carries its sensor type
     * without getData passing it.
     */
    data class GravityData(
        @SerializedName("n35")
        private val gravityStartTime: Long,

        @SerializedName("n34")
        private val gravityEndTime: Long,

        @SerializedName("n29")
        private val gravityDataItems: List<GravityDataItem>,

        @SerializedName("n36")
        private val gravitySensorType: Int = Sensor.TYPE_GRAVITY
    )
}
