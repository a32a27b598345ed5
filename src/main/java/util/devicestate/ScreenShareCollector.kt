/*
 * Samples how many presentation-category displays exist and whether a process is at foreground
 * importance, producing timestamped ScreenShare snapshots for the StateCollector base class.
 * isSameState takes time out of the comparison by copying the first snapshot's timestamp onto the
 * second through withTimestamp before using equals. createMessage packs recordedStates() and the
 * send time into a ScreenShareMessage, and both classes serialize their fields under short
 * JsonProperty keys.
 */
package util.devicestate

import android.app.ActivityManager
import android.hardware.display.DisplayManager
import com.fasterxml.jackson.annotation.JsonProperty
import util.base.StateCollector
import util.control.SdkComponents

class ScreenShareCollector(bridge: SdkComponents) :
    StateCollector<ScreenShareCollector.ScreenShare, ScreenShareCollector.ScreenShareMessage>(bridge) {

    override fun collectState(): ScreenShare {
        // Counts only displays in DISPLAY_CATEGORY_PRESENTATION, so 0 means no presentation
        // display is attached.
        val presentationDisplays =
            contextRepository().displayManager().getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).size
        val appProcesses = contextRepository().activityManager().runningAppProcesses
        val importanceThresholdForeground =
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        // Exact match with IMPORTANCE_FOREGROUND only; an empty process list gives false.
        val isAppOnForeground = appProcesses.any { it.importance == importanceThresholdForeground }
        val stateTimestamp = System.currentTimeMillis()

        return ScreenShare(presentationDisplays, isAppOnForeground, stateTimestamp)
    }

    // Two states are the same when they differ only in their timestamp
    override fun isSameState(first: ScreenShare, second: ScreenShare): Boolean =
        first == ScreenShare.withTimestamp(second, first.stateTimestampUtc)

    /**
     * The message time is the moment the message is built and is independent of the snapshots' own
     * timestamps.
     */
    override fun createMessage(): ScreenShareMessage {
        val recordedStateList = recordedStates()
        val timestampUtc = System.currentTimeMillis()

        return ScreenShareMessage(timestampUtc, recordedStateList)
    }

    /**
     * Needs no arguments or setup.
     */
    override fun initialize(vararg args: Any?) {}

    /**
     * One snapshot; only stateTimestampUtc is public, because isSameState reads it.
     */
    class ScreenShare(
        @field:JsonProperty("s12") private val presentationDisplays: Int,
        @field:JsonProperty("s13") private val isAppOnForeground: Boolean,
        @field:JsonProperty("s14") val stateTimestampUtc: Long) {

        companion object {
            /**
             * Keeps the display count and foreground flag, replacing only the timestamp.
             */
            fun withTimestamp(from: ScreenShare, newTimestamp: Long): ScreenShare =
                ScreenShare(
                    from.presentationDisplays,
                    from.isAppOnForeground,
                    newTimestamp)
        }

        /**
         * Includes the timestamp, so equal readings taken at different times differ unless
         * withTimestamp aligns them first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenShare) return false
            if (presentationDisplays != other.presentationDisplays) return false
            if (isAppOnForeground != other.isAppOnForeground) return false
            return stateTimestampUtc == other.stateTimestampUtc
        }

        override fun hashCode(): Int {
            // Example: 1 display, foreground, timestamp 0 gives (31*1+1)*31+0 = 992.
            var result = presentationDisplays
            result = 31 * result + (if (isAppOnForeground) 1 else 0)
            result = 31 * result + stateTimestampUtc.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenShare(presentationDisplays=$presentationDisplays, " +
                "isAppOnForeground=$isAppOnForeground, stateTimestampUtc=$stateTimestampUtc)"
        }
    }

    /**
     * Payload with the send time under s11 and the recorded snapshots under s10, compared by both
     * in equals.
     */
    class ScreenShareMessage(
        @field:JsonProperty("s11") private val timestampUtc: Long,
        @field:JsonProperty("s10") private val screenShareChanges: List<ScreenShare>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenShareMessage) return false
            if (screenShareChanges != other.screenShareChanges) return false
            return timestampUtc == other.timestampUtc
        }

        override fun hashCode(): Int {
            var result = screenShareChanges.hashCode()
            result = 31 * result + timestampUtc.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenShareMessage(screenShareChanges=$screenShareChanges, " +
                "timestampUtc=$timestampUtc)"
        }
    }
}
