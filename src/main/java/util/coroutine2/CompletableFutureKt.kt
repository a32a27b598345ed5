package util.coroutine2

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.CompletionStage
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import util.ds.i2
import util.ds.j0
import util.ds.m0
import util.ds.m2
import util.ds.p
import util.ds.p0
import util.ds.r0
import util.ds.t1
import util.ds.x
import util.ds.x0
import util.ds.z

/**
 * Converts this deferred value into a [CompletableFuture].
 */
fun <T> x0<T>.toCompletableFuture(): CompletableFuture<T> {
    val future = CompletableFuture<T>()
    // Completing or cancelling the returned future cancels this job.
    future.cancelJobOnComplete(this)
    U {
        try {
            future.complete(s())
        } catch (t: Throwable) {
            future.completeExceptionally(t)
        }
    }
    return future
}

fun i2.jobToFuture(): CompletableFuture<Unit> {
    val future = CompletableFuture<Unit>()
    future.cancelJobOnComplete(this)

    U { throwable ->
        if (throwable === null) future.complete(Unit)
        else future.completeExceptionally(throwable)
    }

    return future
}

/**
 * Converts this [CompletionStage] into a deferred value.
 */
fun <T> CompletionStage<T>.toDeferred(): x0<T> {
    val future = toCompletableFuture()
    // A future that is already done is read right away. get() wraps failures in
    // ExecutionException, so the cause is passed on instead.
    if (future.isDone) {
        return try {
            z.a(future.get())
        } catch (e: Throwable) {
            val cause = when (e) {
                is ExecutionException -> e.cause ?: e
                else -> e
            }
            z.c(null, 1, null).also { it.i(cause) }
        }
    }

    val result: x<T> = z.c(null, 1, null)
    handle { value, exception ->
        try {
            if (exception === null) result.g0(value)
            else {
                // handle may receive the failure wrapped in CompletionException, so it is
                // unwrapped to its cause.
                val cause = when (exception) {
                    is CompletionException -> exception.cause ?: exception
                    else -> exception
                }
                result.i(cause)
            }
        } catch (handlerException: Throwable) {
            m0.b(EmptyCoroutineContext, handlerException)
            Unit
        }
    }
    m2.x(result, future)
    return result
}

private fun CompletableFuture<*>.cancelJobOnComplete(job: i2) {
    handle { _, exception ->
        val cancelException = when {
            exception === null -> null
            // Cancellation is passed through unchanged. Any other failure is wrapped with a
            // message.
            exception is CancellationException -> exception
            else -> t1.a("CompletableFuture was completed exceptionally", exception)
        }
        job.cancel(cancelException)
        Unit
    }
}

/**
 * Awaits the completion of this [CompletionStage] and returns its result, or throws it as an exception.
 */
suspend fun <T> CompletionStage<T>.await(): T {
    val future = toCompletableFuture()
    // This is the same fast path. A CancellationException from get() propagates unwrapped.
    if (future.isDone) {
        try {
            return future.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val continuation = p<T>(uCont.intercepted(), 1)
        continuation.B()
        val handler = ContinuationHandler<T>(continuation)
        handle(handler)
        continuation.n {
            // cancel(false) does not interrupt a running task. Clearing cont drops the handler's
            // reference to the continuation.
            future.cancel(false)
            handler.cont = null
        }
        continuation.E()
    }
}

/**
 * Starts [block] as a coroutine in this scope and returns a [CompletableFuture] bound to it.
 * A lazy [start] is rejected.
 */
fun <T> p0.launchFuture(
    context: CoroutineContext = EmptyCoroutineContext,
    start: r0 = r0.DEFAULT,
    block: suspend p0.() -> T
): CompletableFuture<T> {
    // Lazy start is rejected up front with IllegalArgumentException.
    require(!start.isLazy) { "$start start is not supported" }
    val newContext = j0.e(this, context)
    val result = CompletableFuture<T>()
    val coroutine = FutureCoroutine<T>(newContext, result)
    result.handle(coroutine)
    coroutine.E1(start, coroutine, block)
    return result
}
