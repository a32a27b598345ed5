/*
 * Collects ambient-light readings from the TYPE_LIGHT sensor. Each sensor event becomes a
 * LightDataItem holding the rounded lux value and the wall-clock time, and createData wraps the
 * collected items, the start and end times and the sensor type into a LightData for JSON
 * serialization.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.round

class LightSensorTracker(bridge: SdkComponents) : SensorListenerCollector<LightSensorTracker.LightData, LightSensorTracker.LightDataItem>(bridge) {
    override val sensorType: Int get() {
        return Sensor.TYPE_LIGHT
    }

    /**
     * For a light sensor, values[0] is the illuminance. The time comes from the wall clock, not
     * from the event's timestamp.
     */
    override fun extractSample(event: SensorEvent): Any {
        return LightDataItem(
            illuminance = event.values[0].round(),
            lightMeasuredTime = System.currentTimeMillis()
        )
    }

    override fun createData(): LightData {
        return withSamples {list ->
            LightData(
                lightStartTime = startTime,
                lightEndTime = endTime,
                lightDataItems = list.toList())
        }
    }

    data class LightDataItem(
        @SerializedName("p9") private val illuminance: Float, // The current illuminance in SI lux units.
        @SerializedName("p10") private val lightMeasuredTime: Long
    )

    data class LightData(
        @SerializedName("p13") private val lightStartTime: Long,
        @SerializedName("p12") private val lightEndTime: Long,

        @SerializedName("p11") private val lightDataItems: List<LightDataItem>,
        @SerializedName("p14") private val lightSensorType: Int = Sensor.TYPE_LIGHT
    )
}
