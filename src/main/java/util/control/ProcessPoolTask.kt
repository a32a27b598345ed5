/*
 * Runs one ProcessPoolBlock pass and logs any Throwable from it, including an interrupted sleep,
 * so the caller never sees it.
 */
package util.control

import util.network.BelteTraErrorHandler

internal class ProcessPoolTask(private val sdk: SecurityMonitor, private val instance: SessionManager) : () -> Unit {

    override fun invoke() {
        try {
            ProcessPoolBlock(sdk, instance).invoke()
        } catch (e: Throwable) {
            BelteTraErrorHandler.logError("Handling error", e)
        }
    }
}
