package util.device

import android.telephony.TelephonyManager

internal class CallStateLambda(private val telephonyInfoCollector: TelephonyInfoCollector): () -> String {

    /**
     * Maps the platform call state to a fixed label; any value other than the three known states
     * becomes "unknown".
     */
    override fun invoke(): String =
        telephonyInfoCollector.systemServices().telephonyManager().getCallState().let { callState ->
            when (callState) {
                TelephonyManager.CALL_STATE_IDLE -> "idle"
                TelephonyManager.CALL_STATE_RINGING -> "ringing"
                TelephonyManager.CALL_STATE_OFFHOOK -> "offhook"
                else -> "unknown"
            }
        }
}
