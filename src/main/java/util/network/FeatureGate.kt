/*
 * Runs a data-collection block only when the server configuration permits the data type's
 * permission key; otherwise it logs a warning and hands back the caller's default pair.
 */
package util.network

import android.util.Log
import util.control.LoggingState
import util.control.RequestState
import util.protocol.DataType

/**
 * Check if [dataType] is found in [RequestState.permittedDataTypes] and if so, run [block].
 */
class FeatureGate(private val serverConfiguration: RequestState) : Loggable {
    /**
     * The result is either block's value or defaultValue, so callers receive Any? and must cast
     * it. permittedDataTypes() is read again on every call.
     */
    fun runIfAllowed(dataType: DataType, defaultValue: Pair<Any?, Any?>?, block: () -> Any?) =
        if (DataType.permissionKey(dataType) in serverConfiguration.permittedDataTypes()) {
            block()
        } else {
            val message =
                "Cannot proceed following data request: ${dataType.name}. Feature is not permitted."
            if (isLoggingEnabled) {
                message.chunked(4_000).forEach {
                    Log.w(tag, it)
                }
            }
            defaultValue
        }

    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled
}
