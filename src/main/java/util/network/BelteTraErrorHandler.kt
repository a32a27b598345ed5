/*
 * Logs network-layer failures and, for some of them, files a report through ErrorReporter with a
 * PermissionScope holding an ErrorCode value and the stack trace. rethrowBelteTra only logs and
 * rethrows. logError also classifies the throwable to decide whether a report is sent.
 */
package util.network

import android.util.Log
import com.google.gson.JsonSyntaxException
import com.beltetra.mobile.android.api.domain.BelteTraException
import util.control.LoggingState
import util.protocol.ErrorCode
import util.protocol.PermissionScope
import util.shared.toStackTraceString
import java.net.SocketException
import java.net.SocketTimeoutException

object BelteTraErrorHandler : Loggable {
    /**
     * Re-throws [throwable] in case of [BelteTraException]
     */
    fun rethrowBelteTra(throwable: BelteTraException): Nothing {
        if (isLoggingEnabled) {
            val logMessage = "BelteTra exception"
            // Messages are split into 4,000-character pieces. Each piece is logged with the
            // throwable, so a long message repeats the stack trace once per piece.
            logMessage.chunked(4_000).forEach {
                Log.e(tag, it, throwable)
            }
        }
        throw throwable
    }

    fun logError(logMessage: String, throwable: Throwable) {
        if (isLoggingEnabled) {
            logMessage.chunked(4_000).forEach {
                Log.e(tag, it, throwable)
            }
        }
        // Socket failures map to null, so they are logged but never reported.
        // SocketTimeoutException is listed separately because it does not extend SocketException.
        val errorCode = when (throwable) {
            is JsonSyntaxException -> ErrorCode.INVALID_JSON_SYNTAX
            is SocketTimeoutException, is SocketException -> null
            else -> ErrorCode.UNEXPECTED
        }
        errorCode?.let {
            val permissionScope =
                PermissionScope(errorCode = it.code, message = throwable.toStackTraceString())
            ErrorReporter.report(permissionScope)
        }
    }

    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled
}
