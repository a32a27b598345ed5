/*
 * Calls a network action in a loop, repeating while the result is null or resultCondition returns
 * true, until cancelled. Before each repeat it runs onRepeatAction and sleeps for a delay picked
 * by attempt index. While no connection is reported, the action is skipped and counts as a null
 * result.
 */
package util.network

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import util.control.LoggingState
import util.cookie.RetryDelayProvider
import util.cookie.RetryDelays

internal open class RetryAction<T>(
    private val connectionStateHolder: ConnectionStateHolder,
    private val networkAction: () -> T?,
    private val onRepeatAction: () -> Unit = {},
    private val cancelCondition: () -> Boolean,
    private val resultCondition: (T) -> Boolean,
    private val delays: RetryDelays = RetryDelayProvider.defaultDelays()
) : Loggable {

    override val isLoggingEnabled: Boolean
        get() = LoggingState.isEnabled()

    // Atomic, so cancel() can set it from another thread while execute sleeps.
    private val stopped = AtomicBoolean(false)

    // -1 means no attempt yet; after the first call it is 0, so the first repeat uses delayFor(0).
    private var attemptCount = -1

    fun cancel() {
        stopped.set(true)
    }

    open fun execute(): T? {
        var result: T? = null
        do {
            // first execution is always without delay
            if (attemptCount > -1) {
                onRepeatAction()
                val delayAmount = delays.delayFor(attemptCount)
                log("Invalid action result. Repeating action in $delayAmount ms...")
                Thread.sleep(delayAmount)
                if (cancelCondition()) {
                    cancel()
                }

                if (stopped.get()) {
                    return null
                }
            }

            if (connectionStateHolder.connectedState.get()) {
                result = networkAction()
            } else {
                log("Skipping action execution as there is no available connection.")
                result = null
            }

            attemptCount++

            if (cancelCondition()) {
                cancel()
            }
        } while (!stopped.get() && (result == null || resultCondition(result)))

        // A cancel during the last attempt discards its result and returns null.
        return if (stopped.get().not()) result else null
    }

    // Writes the message to the debug log in chunks of 4000 characters
    private fun log(message: String) {
        if (LoggingState.isEnabled()) {
            message.chunked(4000).forEach { Log.d(tag, it) }
        }
    }
}
