/*
 * Doubles the delay on each call, returning 160000 once the doubled value exceeds it.
 */
package util.cookie

class BackoffFunction : (Long) -> Long {

    private val limit: Long = 160000

    override fun invoke(current: Long): Long {
        return (current shl 1).takeIf { it <= limit } ?: limit
    }

}
