// Stands in for the anti-fraud SDK's retry delays and upload rate limiter (util.cookie.RetryDelays,
// RetryDelayProvider, RateLimiter), which are not in the tree.
package util.cookie

fun interface RetryDelays {
    fun delayFor(attempt: Int): Long
}

object RetryDelayProvider {
    fun defaultDelays(): RetryDelays = RetryDelays { 0L }
}

class RateLimiter(bytesPerSecond: Int) {
    fun consume(bytes: Int) {}
}
