/*
 * Times a block in wall-clock milliseconds and logs the duration when logging is enabled.
 */
package util.shared

import android.util.Log
import util.network.Loggable

fun <T> Loggable.measureBlock(blockName: String, block: () -> T?): T? {
    val start = System.currentTimeMillis()
    // If block throws, nothing is logged and the exception propagates to the caller.
    val result = block()
    val stop = System.currentTimeMillis()
    if (isLoggingEnabled) {
        val msg = "Block $blockName took ${stop - start} ms"

        msg.chunked(4_000).forEach {
            Log.d(tag, it)
        }
    }
    return result
}
