/*
 * Turns three-axis sensor events into samples and then into column lists for output. extractSample
 * rounds the first three event values, converts the timestamp to milliseconds and keeps the
 * accuracy. While pause is in effect it returns null, and resume clears that flag. collectData
 * passes ToSensorData to withDataItems, which splits the samples into x, y, z and t lists.
 */
package util.input

import android.hardware.SensorEvent
import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.time.Duration.Companion.nanoseconds
import util.listener.DataCollectionListener
import util.control.SdkComponents
import util.sensor2.SensorListenerCollector
import util.shared.round

class SensorRecorder(
    bridge: SdkComponents,
    override val sensorType: Int
) : SensorListenerCollector<SensorRecorder.SensorData, SensorRecorder.InternalDataItem>(bridge), DataCollectionListener {
    data class SensorData(
        @field:JsonProperty("x") val x: List<Float>,
        @field:JsonProperty("y") val y: List<Float>,
        @field:JsonProperty("z") val z: List<Float>,
        @field:JsonProperty("t") val t: List<Long>,
        @field:JsonProperty("accuracy") val accuracy: Int?
    )

    data class InternalDataItem(
        val x: Float,
        val y: Float,
        val z: Float,
        val t: Long,
        val accuracy: Int
    )

    object ToSensorData : (List<InternalDataItem>) -> SensorData {
        override fun invoke(items: List<InternalDataItem>): SensorData {
            val x = items.map { it.x }
            val y = items.map { it.y }
            val z = items.map { it.z }
            val t = items.map { it.t }
            // The lowest accuracy over all items is reported, so 3, 1 and 2 give 1. An empty list
            // gives null.
            val accuracy = items.minOfOrNull { it.accuracy }
            return SensorData(x, y, z, t, accuracy)
        }
    }

    private var paused = false

    override fun getExpectedArgCount() = 1
    /**
     * Only the first argument's type is checked.
     */
    override fun validateArgs(vararg args: Any) = args[0] is Int

    private val active = true

    override fun extractSample(event: SensorEvent): InternalDataItem? {
        // Samples are dropped while collection is paused
        if (active && paused) return null

        return InternalDataItem(
            event.values[0].round,
            event.values[1].round,
            event.values[2].round,
            event.timestamp.nanoseconds.inWholeMilliseconds,
            event.accuracy
        )
    }

    override fun resume() { paused = false }
    override fun pause() { paused = true }

    override fun doStart(vararg args: Any): Boolean {
        // The argument must be an Int but is not passed on
        args[0] as Int
        return startCollection()
    }

    override fun collectData() = withDataItems(ToSensorData)
}
