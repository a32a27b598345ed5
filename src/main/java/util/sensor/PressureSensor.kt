/*
 * Collects barometer readings through the shared sensor collector. Each event becomes a rounded
 * item stamped with the current time, and buildData wraps the gathered items with the collection
 * window and sensor type for Gson serialization.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class PressureSensor(bridge: SdkComponents) : SensorListenerCollector<PressureSensor.PressureData, PressureSensor.PressureDataItem>(bridge) {
    override val sensorType: Int
        get() = Sensor.TYPE_PRESSURE

    /**
     * Only values[0] is read, which for this sensor type is pressure in hPa; the time is
     * wall-clock time at the callback, not the event's own timestamp.
     */
    override fun extractSample(event: SensorEvent): Any =
        PressureDataItem(
            pressure = FloatRounder.round(event.values[0]),
            pressureMeasuredTime = System.currentTimeMillis(),
        )

    /**
     * The list cast is unchecked because of type erasure, so element types are not verified at
     * this point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildData(): PressureData = withDataItems {
        PressureData(
            pressureStartTime = startTime,
            pressureEndTime = endTime,
            pressureDataItems = toList() as List<PressureDataItem>,
            pressureSensorType = sensorType,
        )
    }

    data class PressureDataItem(
        @SerializedName("p15") val pressure: Float,
        @SerializedName("p16") val pressureMeasuredTime: Long,
    )

    data class PressureData(
        @SerializedName("p19") val pressureStartTime: Long,
        @SerializedName("p18") val pressureEndTime: Long,
        @SerializedName("p17") val pressureDataItems: List<PressureDataItem>,
        @SerializedName("p20") val pressureSensorType: Int,
    )
}
