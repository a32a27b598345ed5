/*
 * Turns ambient temperature sensor events into rounded, timestamped samples and packs them with
 * the collection window's start and end times into one record. sensorType names the sensor,
 * extractSample makes one sample from each event, and buildDataItems copies the samples that
 * withSamples provides into a list.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class AmbientTemperatureCollector(bridge: SdkComponents) : SensorListenerCollector<AmbientTemperatureCollector.AmbientTemperatureData, AmbientTemperatureCollector.AmbientTemperatureDataItem>(bridge) {
    override val sensorType: Int get() = Sensor.TYPE_AMBIENT_TEMPERATURE

    /**
     * Only values[0] is read. The time is the wall clock when the event is handled, not
     * event.timestamp.
     */
    override fun extractSample(event: SensorEvent): Any = AmbientTemperatureDataItem(
            ambientTemperature = FloatRounder.round(event.values[0]),
            ambientTemperatureMeasuredTime = System.currentTimeMillis()
    )

    override fun buildDataItems(): AmbientTemperatureData = withSamples {
        AmbientTemperatureData(
                ambientTemperatureStartTime = startTime,
                ambientTemperatureEndTime = endTime,
                ambientTemperatureDataItems = it.toList()
        )
    }

    /**
     * n17 defaults to the temperature sensor type, so each record names its sensor without the
     * caller passing it.
     */
    data class AmbientTemperatureData(
            @SerializedName("n16")
            private val ambientTemperatureStartTime: Long,

            @SerializedName("n15")
            private val ambientTemperatureEndTime: Long,

            @SerializedName("n14")
            private val ambientTemperatureDataItems: List<AmbientTemperatureDataItem>,

            @SerializedName("n17")
            private val ambientTemperatureSensorType: Int = Sensor.TYPE_AMBIENT_TEMPERATURE
    )

    data class AmbientTemperatureDataItem(
            @SerializedName("n13")
            private val ambientTemperature: Float,

            @SerializedName("n12")
            private val ambientTemperatureMeasuredTime: Long
    )
}
