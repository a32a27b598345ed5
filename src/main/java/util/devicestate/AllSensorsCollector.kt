/*
 * Gathers readings from four sub-collectors (accelerometer, gyroscope, interaction and proximity)
 * into one numbered document per snapshot, serializes it and wraps the bytes in a payload.
 * configure must run before start, because start passes the stored initial sequence to
 * listener-based collectors. Each snapshot bumps a shared sequence counter and recomputes a stop
 * reason. Once that reason is nonzero, further snapshots throw until reset clears the counters.
 */
package util.devicestate

import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import com.fasterxml.jackson.annotation.JsonProperty
import util.core.BaseData
import util.core.CollectorBase
import util.control.LoggingState
import util.control.SdkComponents
import util.input.InteractionRecorder
import util.input.ProximitySensor
import util.input.SensorRecorder
import util.json.Dispatcher
import util.listener.DataCollectionListener
import util.network.Loggable
import util.protocol.DataStreamType
import util.sensor2.Controllable
import util.sensor2.SensorListenerCollector
import util.sensor2.AbstractCollector

/**
 * Collects data from all of the sensors and produces a composite document
 */
internal class AllSensorsCollector(
    bridge: SdkComponents,
    private val accelerometerCollector: SensorRecorder,
    private val gyroscopeCollector: SensorRecorder,
    private val interactionCollector: InteractionRecorder,
    private val proximitySensorCollector: ProximitySensor
) : CollectorBase(bridge), Controllable, DataCollectionListener {
    /**
     * Sequence number of the next snapshot; the document records the value from before the
     * increment.
     */
    private var sequenceNumber = 0
    private var initialSequence: Int? = null
    // 0 while the collector runs; any other value is the reason it stopped
    private var stopReason = 0
    private var startTime = -1L
    /**
     * Integer.MAX_VALUE means no limit unless configure supplies one.
     */
    private var sequenceLimit = Integer.MAX_VALUE
    /**
     * mapOf keeps insertion order, so start, pause, resume and reset visit the sub-collectors in
     * the order listed.
     */
    private val collectorsByType: Map<DataStreamType?, AbstractCollector<*, *>> = mapOf<DataStreamType?, AbstractCollector<*, *>>(
        Pair(DataStreamType.ACCELEROMETER, accelerometerCollector),
        Pair(DataStreamType.GYROSCOPE, gyroscopeCollector),
        Pair(DataStreamType.INTERACTION, interactionCollector),
        Pair(DataStreamType.PROXIMITY, proximitySensorCollector)
    )

    override fun snapshot(): Any {
        // A nonzero reason is set by the previous snapshot's encodeAllSensors, so the snapshot
        // that sets it still succeeds and only the next one fails.
        if (stopReason != 0) {
            throw RuntimeException("Collector is already stopped by reason ${
                if (stopReason != 0) StopReasons.toName(stopReason)
                else null
            }")
        }
        // Only the first snapshot after a reset carries startTime, even when it is still -1. For
        // example, with sequenceLimit 2, snapshots numbered 0, 1 and 2 succeed, number 2 reports
        // reason 1, and the fourth call throws.
        return SensorsPayload(encodeAllSensors(), if (sequenceNumber == 0) startTime else null).also {
            sequenceNumber++
        }
    }

    private fun encodeAllSensors(): ByteArray {
        // When collectFor yields null, that stream gets null data and contributes no log entries.
        val (accData, accLog) = collectFor(DataStreamType.ACCELEROMETER) {
            accelerometerCollector.collectResult()
        } ?: Pair(null, null)
        val (gyroData, gyroLog) = collectFor(DataStreamType.GYROSCOPE) {
            gyroscopeCollector.collectResult()
        } ?: Pair(null, null)
        val (interactionData, interactionLog) = collectFor(DataStreamType.INTERACTION) {
            interactionCollector.collectResult()
        } ?: Pair(null, null)
        val (proximityData, proximityLog) = collectFor(DataStreamType.PROXIMITY) {
            proximitySensorCollector.collectResult()
        } ?: Pair(null, null)
        // Every sub-collector's log entries are appended to the shared samples list before the
        // stop reason is chosen, so any entry from this snapshot makes the reason 2.
        samples().apply {
            addAll(accLog ?: emptyList())
            addAll(gyroLog ?: emptyList())
            addAll(interactionLog ?: emptyList())
            addAll(proximityLog ?: emptyList())
        }
        // Recomputed on every snapshot. 1 means this snapshot carries the configured sequence
        // limit, 2 means a sub-collector logged samples, and 1 wins when both hold. Once nonzero,
        // the next snapshot throws until reset clears it.
        stopReason = when {
            // Compares the pre-increment counter, because snapshot only increments after encoding.
            sequenceNumber == sequenceLimit -> 1
            samples().isNotEmpty() -> 2
            else -> 0
        }
        return AllSensorsData(
            accelerometer = accData,
            gyroscope = gyroData,
            interaction = interactionData,
            proximity = proximityData,
            sequenceNumber = sequenceNumber,
            stopReason = if (stopReason != 0) {
                StopReasons.toName(stopReason)
            } else null
        ).also { all ->
            if (LoggingState.isEnabled()) {
                with(util.network.TagHelper.tagFor(this)) {
                    "AllSensors data $all".chunked(4000).forEach {
                        Log.d(this, it)
                    }
                }
            }
        }.let {
            // The serialized bytes become the b20 field of SensorsPayload.
            Dispatcher.get().serialize(it)
        }
    }

    override fun start() {
        collectorsByType.forEach { (type, collector) ->
            collectFor(type) {
                // Listener-based collectors need the configured initial sequence, and the !!
                // throws if configure has not set it.
                if (collector is SensorListenerCollector<*, *>) {
                    collector.start(initialSequence!!)
                } else {
                    collector.start()
                }
            }
        }
    }

    override fun configure(vararg args: Any?) {
        // args must hold at least three entries, and the first must be a non-null Int. A null
        // second or third entry falls back to the default.
        initialSequence = args[0] as Int
        startTime = args[1] as Long? ?: -1L
        sequenceLimit = args[2] as Int? ?: Integer.MAX_VALUE
    }

    override fun pause() {
        collectorsByType.values.forEach {
            // Sub-collectors that do not implement DataCollectionListener are skipped.
            if (it is DataCollectionListener) it.pause()
        }
    }

    override fun resume() {
        collectorsByType.values.forEach {
            if (it is DataCollectionListener) it.resume()
        }
    }

    override fun forwardTouch(event: MotionEvent) {
        // Touch and key events go only to the interaction collector.
        interactionCollector.onMotionEvent(event)
    }

    override fun forwardKey(event: KeyEvent) {
        interactionCollector.onKeyEvent(event)
    }

    override fun isInteracting() = interactionCollector.isInteracting()

    /**
     * Stops every sub-collector without restarting any, so start must be called again before new
     * data arrives.
     */
    override fun reset() {
        collectorsByType.forEach { (type, collector) ->
            collectFor(type) {
                collector.stop()
            }
        }
        // The counters and stopReason go back to their defaults, but initialSequence keeps its
        // value.
        sequenceNumber = 0
        stopReason = 0
        startTime = -1L
        sequenceLimit = Integer.MAX_VALUE
    }

    /**
     * Outer wrapper that snapshot returns, with the encoded document under b20 and the optional
     * start time under b21.
     */
    internal class SensorsPayload(
        @field:JsonProperty("b20") private val sensorsData: ByteArray,
        @field:JsonProperty("b21") private val timestamp: Long?
    )

    internal data class AllSensorsData(
        @field:JsonProperty("accelerometer") private val accelerometer: SensorRecorder.SensorData?,
        @field:JsonProperty("gyroscope") private val gyroscope: SensorRecorder.SensorData?,
        @field:JsonProperty("interaction") private val interaction: InteractionRecorder.InteractionData?,
        @field:JsonProperty("proximity") private val proximity: ProximitySensor.ProximityData?,
        @field:JsonProperty("sequenceNumber") private val sequenceNumber: Int,
        @field:JsonProperty("stopReason") private val stopReason: String?,
    ) : BaseData() {
        /**
         * Builds the text that the debug log prints for each snapshot.
         */
        override fun toString() = buildString {
            append("AllSensors(")
            append("accelerometer=").append(accelerometer).append(", ")
            append("gyroscope=").append(gyroscope).append(", ")
            append("interaction=").append(interaction).append(", ")
            append("proximity=").append(proximity).append(", ")
            append("sequenceNumber=").append(sequenceNumber).append(", ")
            append("stopReason=").append(stopReason)
            append(")")
        }
    }
}
