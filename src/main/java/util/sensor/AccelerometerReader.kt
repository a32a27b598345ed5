/*
 * Converts accelerometer sensor events into Gson-serializable records: extractSample maps one
 * event to an item holding rounded x, y and z values, and buildData packs the collected items with
 * the collection start and end times into a single record.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.rounded

internal class AccelerometerReader(bridge: SdkComponents) :
    SensorListenerCollector<AccelerometerReader.AccelerometerData, AccelerometerReader.AccelerometerDataItem>(bridge) {

    /**
     * Each field is written under its short SerializedName key; the measured time defaults to the
     * wall clock when the item is constructed, not the event's own timestamp.
     */
    data class AccelerometerDataItem(
        @SerializedName("n4")
        val linearAccelerationX: Float = 0.0f,
        @SerializedName("n5")
        val linearAccelerationY: Float = 0.0f,
        @SerializedName("n6")
        val linearAccelerationZ: Float = 0.0f,
        @SerializedName("n10")
        val accelerometerMeasuredTime: Long = System.currentTimeMillis()

    )

    /**
     * The sensor type defaults to the accelerometer constant, so every record names its source
     * without the caller setting it.
     */
    data class AccelerometerData(
        @SerializedName("n9")
        private val accelerometerStartTime: Long,
        @SerializedName("n8")
        private val accelerometerEndTime: Long,
        @SerializedName("n7")
        private val accelerometerDataItems: List<AccelerometerDataItem>,
        @SerializedName("n11")
        private val accelerometerSensorType: Int = Sensor.TYPE_ACCELEROMETER
    )

    override val sensorType: Int get() = Sensor.TYPE_ACCELEROMETER

    /**
     * Indexes 0, 1 and 2 of the event values as x, y and z, so the event must carry at least three
     * values.
     */
    override fun extractSample(event: SensorEvent): AccelerometerDataItem {
        return AccelerometerDataItem(
            linearAccelerationX = event.values[0].rounded(),
            linearAccelerationY = event.values[1].rounded(),
            linearAccelerationZ = event.values[2].rounded()
        )
    }

    override fun buildData(): AccelerometerData {
        // withDataItems supplies startTime, endTime and the collected items as the receiver that
        // toList reads.
        return withDataItems {
            AccelerometerData(
                accelerometerStartTime = startTime,
                accelerometerEndTime = endTime,
                accelerometerDataItems = toList()
            )
        }
    }
}
