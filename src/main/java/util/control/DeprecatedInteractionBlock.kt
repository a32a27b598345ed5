/*
 * Logs a debug line when monitoring is enabled, creates a DeprecatedInteractionHandle for the
 * session, then returns the session's callbackHandler, which the Any? return type allows to be
 * null.
 */
package util.control

import android.util.Log
import com.beltetra.mobile.android.api.domain.BelteTraException
import util.network.BelteTraErrorHandler

internal class DeprecatedInteractionBlock(private val sdk: SecurityMonitor) : (SessionManager) -> Any? {

    /**
     * Any failure reading callbackHandler goes to fail wrapped in BelteTraException instead of
     * propagating raw.
     */
    override fun invoke(instance: SessionManager): Any? {
        if (sdk.isMonitoringEnabled()) {
            Log.d("pltm", "Deprecated interaction")
        }
        DeprecatedInteractionHandle(instance)
        try {
            val any = instance.callbackHandler
            return any
        } catch (e: Throwable) {
            // The function compiles without a return here only because rethrowBelteTra returns
            // Nothing, so this branch never yields a value.
            BelteTraErrorHandler.rethrowBelteTra(BelteTraException(e))
        }
    }
}
