/*
 * Collects relative humidity readings through the shared collector. Each event is turned into a
 * rounded item with a wall-clock time stamp, and buildData packages the items with the window
 * bounds and sensor type.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class RelativeHumiditySensor(bridge: SdkComponents) : SensorListenerCollector<RelativeHumiditySensor.RelativeHumidityData, RelativeHumiditySensor.RelativeHumidityDataItem>(bridge) {
    override val sensorType: Int
        get() = Sensor.TYPE_RELATIVE_HUMIDITY

    /**
     * values[0] is ambient relative humidity in percent, and rounding is applied when the item is
     * created, before it is handed to the collector.
     */
    override fun extractSample(event: SensorEvent): Any =
        RelativeHumidityDataItem(
            relativeHumidity = FloatRounder.round(event.values[0]),
            relativeHumidityMeasuredTime = System.currentTimeMillis(),
        )

    /**
     * Unchecked cast: because of erasure, an element of the wrong type would only fail later, when
     * it is read as a RelativeHumidityDataItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildData(): RelativeHumidityData = withDataItems {
        RelativeHumidityData(
            relativeHumidityStartTime = startTime,
            relativeHumidityEndTime = endTime,
            relativeHumidityDataItems = toList() as List<RelativeHumidityDataItem>,
            relativeHumiditySensorType = sensorType,
        )
    }

    /**
     * The keys p27 and p28 are the names that readers of the serialized JSON see for each sample.
     */
    data class RelativeHumidityDataItem(
        @SerializedName("p27") val relativeHumidity: Float,
        @SerializedName("p28") val relativeHumidityMeasuredTime: Long,
    )

    data class RelativeHumidityData(
        @SerializedName("p31") val relativeHumidityStartTime: Long,
        @SerializedName("p30") val relativeHumidityEndTime: Long,
        @SerializedName("p29") val relativeHumidityDataItems: List<RelativeHumidityDataItem>,
        @SerializedName("p32") val relativeHumiditySensorType: Int,
    )
}
