/*
 * Runs a RetryAction whose connection state comes from the session's error reporter, registering
 * itself in the session settings while it executes.
 */
package util.network

import util.control.SessionManager

internal class QueuedRetryAction<T>(
    private val sdkInstance: SessionManager,
    action: () -> T,
    cancelCondition: () -> Boolean,
    resultCondition: (T) -> Boolean,
) : RetryAction<T>(
    sdkInstance.components.errorReporter,
    action,
    cancelCondition = cancelCondition,
    resultCondition = resultCondition
) {

    override fun execute(): T? {
        sdkInstance.settings.add(this)
        // Removed only after a normal return.
        return super.execute().also {
            sdkInstance.settings.remove(this)
        }
    }
}
