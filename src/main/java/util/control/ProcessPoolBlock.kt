/*
 * Drains the metrics collector once and drops equal duplicates. It then runs ProcessPoolItemBlock
 * on each item, logging a failure without skipping the remaining items, and pauses 100 ms.
 */
package util.control

import util.network.BelteTraErrorHandler

/**
 * SDK task
 */
internal class ProcessPoolBlock(private val sdk: SecurityMonitor, private val instance: SessionManager) : () -> Unit {

    override fun invoke() {
        with(instance) {
            metricsCollector.drainAll().distinct().ifEmpty { null }?.forEach {
                try {
                    ProcessPoolItemBlock(sdk, this, it).invoke()
                } catch (e: Throwable) {
                    BelteTraErrorHandler.logError("Handling error", e)
                }
            }
            Thread.sleep(100)
        }
    }
}
