/*
 * Runs a suspending computation for a caller's continuation: await launches compute in a job on
 * the caller's context and feeds its value or thrown error into a wrapped continuation, then
 * returns that continuation's result; failWith completes it with an error.
 */
package util.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import util.ds.CancellableContinuation
import util.ds.CoroutineStart
import util.ds.launchJob
import util.ds.scopeOf

@PublishedApi
internal class SuspendCall<R>(delegate: Continuation<R>) : SuspendingBase<R>(delegate.context) {

    private val continuation = CancellableContinuation<R>(delegate.intercepted(), 1)

    @PublishedApi
    internal fun failWith(cause: Throwable) {
        continuation.resumeWithException(cause)
    }

    @PublishedApi
    internal fun await(): Any? {
        // If failWith or an earlier run has already completed the continuation, its result is
        // returned without starting compute again.
        if (continuation.isCompleted) return continuation.getResult()
        scopeOf(context).launchJob(start = CoroutineStart.UNDISPATCHED) {
            val value = try {
                compute()
            } catch (t: Throwable) {
                continuation.resumeWithError(t)
                return@launchJob
            }
            continuation.resumeWithValue(value)
        }
        return continuation.getResult()
    }
}
