// Stands in for the anti-fraud SDK's logging helpers on Loggable (logd/logw/loge), which are not in the tree:
// each writes the message under the Loggable's tag when its logging is enabled.
package util.network

import android.util.Log

inline fun Loggable.logd(message: () -> String) {
    if (isLoggingEnabled) Log.d(tag, message())
}

inline fun Loggable.logw(message: () -> String) {
    if (isLoggingEnabled) Log.w(tag, message())
}

inline fun Loggable.loge(throwable: Throwable, message: () -> String) {
    if (isLoggingEnabled) Log.e(tag, message(), throwable)
}
