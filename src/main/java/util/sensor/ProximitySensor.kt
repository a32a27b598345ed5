/*
 * Collects proximity readings in the same way. Each event is turned into a rounded item stamped
 * with the current wall-clock time, and buildData packages the items with start, end and sensor
 * type.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class ProximitySensor(bridge: SdkComponents) : SensorListenerCollector<ProximitySensor.ProximityData, ProximitySensor.ProximityDataItem>(bridge) {
    override val sensorType: Int
        get() = Sensor.TYPE_PROXIMITY

    /**
     * values[0] holds the distance in centimetres; the timestamp is taken from
     * System.currentTimeMillis at the callback rather than from the event's nanosecond timestamp.
     */
    override fun extractSample(event: SensorEvent): Any =
        ProximityDataItem(
            proximity = FloatRounder.round(event.values[0]),
            proximityMeasuredTime = System.currentTimeMillis(),
        )

    @Suppress("UNCHECKED_CAST")
    override fun buildData(): ProximityData = withDataItems {
        ProximityData(
            proximityStartTime = startTime,
            proximityEndTime = endTime,
            proximityDataItems = toList() as List<ProximityDataItem>,
            proximitySensorType = sensorType,
        )
    }

    data class ProximityDataItem(
        @SerializedName("p21") val proximity: Float,
        @SerializedName("p22") val proximityMeasuredTime: Long,
    )

    /**
     * Gson writes the annotated short keys, so the JSON field names depend on these annotation
     * values and not on the Kotlin property names.
     */
    data class ProximityData(
        @SerializedName("p25") val proximityStartTime: Long,
        @SerializedName("p24") val proximityEndTime: Long,
        @SerializedName("p23") val proximityDataItems: List<ProximityDataItem>,
        @SerializedName("p26") val proximitySensorType: Int,
    )
}
