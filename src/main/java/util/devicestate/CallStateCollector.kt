/*
 * Samples call and audio-routing state (call state, audio mode, wired and Bluetooth headset,
 * speakerphone, foreground status) into timestamped CallState snapshots for the StateCollector
 * base class. collectState reads every value through contextRepository() and guards the telephony
 * and Bluetooth reads with permissionChecker() helpers. isSameState compares two snapshots after
 * giving them the same timestamp, so snapshots that differ only in time count as the same.
 * createMessage wraps recordedStates() and the send time in a CallStateMessage, whose fields, like
 * CallState's, carry short Jackson JsonProperty keys.
 */
package util.devicestate

import android.app.ActivityManager
import com.fasterxml.jackson.annotation.JsonProperty
import util.base.StateCollector
import util.control.SdkComponents
import util.network.withBluetoothConnectPermissionCheck
import util.network.withReadPhoneStatePermissionCheck
import util.shared.ApiLevels

class CallStateCollector(bridge: SdkComponents) :
    StateCollector<CallStateCollector.CallState, CallStateCollector.CallStateMessage>(bridge) {

    override fun collectState(): CallState {
        // The read runs inside the phone-state permission helper, with handlePermissionCheck as
        // its trailing callback; the result is stored in CallState's nullable callState field.
        val callStateVal =
            permissionChecker().withReadPhoneStatePermissionCheck(
                null,
                {
                    // Uses the per-subscription call state when ApiLevels reports support,
                    // otherwise the legacy callState property.
                    if (ApiLevels.supportsSubscriptionCallState())
                        contextRepository().telephonyManager().getCallStateForSubscription()
                    else
                        contextRepository().telephonyManager().callState
                }) { handlePermissionCheck(this) }
        val audioMode = contextRepository().audioManager().mode
        val isWiredHeadsetOn = contextRepository().audioManager().isWiredHeadsetOn
        // BluetoothHeadsetCheck is passed as the guarded action and false as the fallback value;
        // CallState keeps this field nullable.
        val isBluetoothHeadsetConnected =
            permissionChecker().withBluetoothConnectPermissionCheck(
                null, BluetoothHeadsetCheck, false) { handlePermissionCheck(this) }
        val isSpeakerphoneOn = contextRepository().audioManager().isSpeakerphoneOn
        val appProcesses = contextRepository().activityManager().runningAppProcesses
        val importanceThresholdForeground = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        // Only exact equality with IMPORTANCE_FOREGROUND counts, so a process at
        // IMPORTANCE_VISIBLE does not; an empty process list gives false.
        val isAppOnForeground = appProcesses.any { it.importance == importanceThresholdForeground }
        val stateTimestamp = System.currentTimeMillis()

        return CallState(
            callStateVal, audioMode, isWiredHeadsetOn, isBluetoothHeadsetConnected,
            isSpeakerphoneOn, isAppOnForeground, stateTimestamp)
    }

    // Two states are the same when they differ only in their timestamp
    override fun isSameState(first: CallState, second: CallState): Boolean =
        first == CallState.withTimestamp(second, first.stateTimestamp)

    /**
     * Takes the snapshots the base class has recorded and stamps the message with the time it is
     * built, not with any snapshot's time.
     */
    override fun createMessage(): CallStateMessage {
        val recordedStateList = recordedStates()
        val timestamp = System.currentTimeMillis()

        return CallStateMessage(timestamp, recordedStateList)
    }

    /**
     * Needs no arguments or setup; all state is read on demand in collectState.
     */
    override fun initialize(vararg args: Any?) {}

    /**
     * One snapshot; every field is serialized under its JsonProperty key, and only stateTimestamp
     * is readable from outside.
     */
    class CallState(
        @field:JsonProperty("b30") private val callState: Int?,
        @field:JsonProperty("b31") private val audioMode: Int,
        @field:JsonProperty("b32") private val isWiredHeadsetOn: Boolean,
        @field:JsonProperty("b33") private val isBluetoothHeadsetConnected: Boolean?,
        @field:JsonProperty("b34") private val isSpeakerphoneOn: Boolean,
        @field:JsonProperty("b35") private val isAppOnForeground: Boolean,
        @field:JsonProperty("b37") val stateTimestamp: Long) {

        companion object {
            /**
             * Copies every field except the timestamp, which isSameState uses to take time out of
             * the comparison.
             */
            fun withTimestamp(from: CallState, newTimestamp: Long): CallState {
                return CallState(
                    from.callState,
                    from.audioMode,
                    from.isWiredHeadsetOn,
                    from.isBluetoothHeadsetConnected,
                    from.isSpeakerphoneOn,
                    from.isAppOnForeground,
                    newTimestamp)
            }
        }

        /**
         * Timestamps are compared too, so two snapshots taken at different moments are never equal
         * here; isSameState is the time-blind comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallState) return false
            if (callState != other.callState) return false
            if (audioMode != other.audioMode) return false
            if (isWiredHeadsetOn != other.isWiredHeadsetOn) return false
            if (isBluetoothHeadsetConnected != other.isBluetoothHeadsetConnected) return false
            if (isSpeakerphoneOn != other.isSpeakerphoneOn) return false
            if (isAppOnForeground != other.isAppOnForeground) return false
            return stateTimestamp == other.stateTimestamp
        }

        override fun hashCode(): Int {
            // A null callState hashes the same as a callState of 0, which is allowed because
            // equals still tells them apart.
            var result = (callState ?: 0)
            result = 31 * result + audioMode
            result = 31 * result + (if (isWiredHeadsetOn) 1 else 0)
            // A null flag becomes Int 0 with hash 0, while true and false give Boolean hashes 1231
            // and 1237.
            result = 31 * result + (isBluetoothHeadsetConnected ?: 0).hashCode()
            result = 31 * result + (if (isSpeakerphoneOn) 1 else 0)
            result = 31 * result + (if (isAppOnForeground) 1 else 0)
            result = 31 * result + stateTimestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "CallState(callState=$callState, audioMode=$audioMode, " +
                "isWiredHeadsetOn=$isWiredHeadsetOn, isBluetoothHeadsetConnected=" +
                "$isBluetoothHeadsetConnected, isSpeakerphoneOn=$isSpeakerphoneOn, " +
                "isAppOnForeground=$isAppOnForeground, stateTimestamp=$stateTimestamp)"
        }
    }

    /**
     * Serialized payload: timestamp under b39 and the list of recorded snapshots under b38;
     * equality covers both.
     */
    class CallStateMessage(
        @field:JsonProperty("b39") private val timestamp: Long,
        @field:JsonProperty("b38") private val callStateChanges: List<CallState>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallStateMessage) return false
            if (callStateChanges != other.callStateChanges) return false
            return timestamp == other.timestamp
        }

        override fun hashCode(): Int {
            var result = callStateChanges.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "CallStateMessage(callStateChanges=$callStateChanges, timestamp=$timestamp)"
        }
    }
}
