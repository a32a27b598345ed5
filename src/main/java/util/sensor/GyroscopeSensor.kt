/*
 * Turns gyroscope events into timestamped samples of three rounded angular-rate values and wraps
 * the gathered samples with the sampling start and end for Gson output. The class follows the same
 * pattern as the gravity collector, differing only in sensor type, item class and serialized keys.
 */
package util.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.google.gson.annotations.SerializedName
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.FloatRounder

class GyroscopeSensor(bridge: SdkComponents) : SensorListenerCollector<GyroscopeSensor.GyroscopeData, GyroscopeSensor.GyroscopeDataItem>(bridge) {
    override val sensorType: Int get() {
        return Sensor.TYPE_GYROSCOPE
    }

    /**
     * Only values[0] to values[2] are read. The time comes from System.currentTimeMillis at
     * handling time, so it can be compared directly with the start and end times in GyroscopeData.
     */
    override fun extractSample(event: SensorEvent): Any {
        val gyroscopeAxisX = FloatRounder.round(event.values[0])
        val gyroscopeAxisY = FloatRounder.round(event.values[1])
        val gyroscopeAxisZ = FloatRounder.round(event.values[2])
        val gyroscopeMeasuredTime = System.currentTimeMillis()

        return GyroscopeDataItem(
            gyroscopeAxisX,
            gyroscopeAxisY,
            gyroscopeAxisZ,
            gyroscopeMeasuredTime
        )
    }

    /**
     * withSamples gives access to the stored samples, and the payload's window fields are taken
     * from the base class at the moment getData runs.
     */
    override fun getData() = withSamples {
        GyroscopeData(
            gyroscopeStartTime = sensorSamplingStartTime,
            gyroscopeEndTime = sensorSamplingEndTime,
            gyroscopeDataItems = toList()
        )
    }

    /**
     * Each Gson key is fixed by SerializedName, so renaming a Kotlin field does not change the
     * output, but changing a key does.
     */
    data class GyroscopeDataItem(
        @SerializedName("o7")
        private val gyroscopeAxisX: Float,

        @SerializedName("o8")
        private val gyroscopeAxisY: Float,

        @SerializedName("o9")
        private val gyroscopeAxisZ: Float,

        @SerializedName("o5")
        private val gyroscopeMeasuredTime: Long
    )

    /**
     * gyroscopeSensorType is never set by getData, so it always takes the Sensor.TYPE_GYROSCOPE
     * default.
     */
    data class GyroscopeData(
        @SerializedName("o4")
        private val gyroscopeStartTime: Long,

        @SerializedName("o3")
        private val gyroscopeEndTime: Long,

        @SerializedName("o2")
        private val gyroscopeDataItems: List<GyroscopeDataItem>,

        @SerializedName("o6")
        private val gyroscopeSensorType: Int = Sensor.TYPE_GYROSCOPE
    )
}
