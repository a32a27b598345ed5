/*
 * Runs CollectDataTask and catches every Throwable, errors included, logging it through
 * BelteTraErrorHandler.logError instead of letting it reach the caller; the task's returned
 * responses are discarded.
 */
package util.control

import util.network.BelteTraErrorHandler

internal class CollectDataBlock(
    private val obfuscatedNames: List<String>,
    private val collector: DataCollectionManager,
    private val sleepMillis: Long,
    private val delayMillis: Long) : () -> Unit {

    override fun invoke() {
        try {
            CollectDataTask(obfuscatedNames, collector, sleepMillis, delayMillis).invoke()
        } catch (e: Throwable) {
            BelteTraErrorHandler.logError("Handling error", e)
        }
    }
}
