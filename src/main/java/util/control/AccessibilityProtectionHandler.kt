/*
 * Runs the accessibility protection step at most once per session, guarded by the session's
 * startedFlag. A failure is wrapped in BelteTraException and handed to
 * BelteTraErrorHandler.rethrowBelteTra.
 */
package util.control

import android.util.Log
import com.beltetra.mobile.android.api.domain.BelteTraException
import util.network.BelteTraErrorHandler

internal class AccessibilityProtectionHandler(private val sdk: SecurityMonitor) : (SessionManager) -> Unit {

    override fun invoke(instance: SessionManager) {
        // getAndSet(true) flips the flag atomically and returns the old value, so later calls see
        // true and do nothing; the flag stays set even if protection then fails.
        if (!instance.startedFlag.getAndSet(true)) {
            try {
                AccessibilityProtectionBlock(instance).invoke()
            } catch (e: Throwable) {
                // Failures are reported through fail wrapped in BelteTraException.
                BelteTraErrorHandler.rethrowBelteTra(BelteTraException(e))
            }
            // rethrowBelteTra never returns normally, so this log is skipped when the block fails.
            if (sdk.isMonitoringEnabled()) {
                Log.d("pltm", "Protect against accessibility")
            }
        }
    }
}
