package util.coroutine2

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.CompletionStage
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException as CancellationException1
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.future.await as awaitFuture
import kotlinx.coroutines.future.future
import kotlinx.coroutines.handleCoroutineException

/**
 * Converts this deferred value into a [CompletableFuture].
 */
fun <T> Deferred<T>.toCompletableFuture(): CompletableFuture<T> {
    val future = CompletableFuture<T>()
    // Completing or cancelling the returned future cancels this job.
    future.cancelJobOnComplete(this)
    invokeOnCompletion {
        try {
            future.complete(getCompleted())
        } catch (t: Throwable) {
            future.completeExceptionally(t)
        }
    }
    return future
}

fun Job.jobToFuture(): CompletableFuture<Unit> {
    val future = CompletableFuture<Unit>()
    future.cancelJobOnComplete(this)

    invokeOnCompletion { throwable ->
        if (throwable === null) future.complete(Unit)
        else future.completeExceptionally(throwable)
    }

    return future
}

/**
 * Converts this [CompletionStage] into a deferred value.
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> CompletionStage<T>.toDeferred(): Deferred<T> {
    val future = toCompletableFuture()
    // A future that is already done is read right away. get() wraps failures in
    // ExecutionException, so the cause is passed on instead.
    if (future.isDone) {
        return try {
            CompletableDeferred(future.get())
        } catch (e: Throwable) {
            val cause = when (e) {
                is ExecutionException -> e.cause ?: e
                else -> e
            }
            CompletableDeferred<T>().also { it.completeExceptionally(cause) }
        }
    }

    val result: CompletableDeferred<T> = CompletableDeferred()
    handle { value, exception ->
        try {
            if (exception === null) result.complete(value)
            else {
                // handle may receive the failure wrapped in CompletionException, so it is
                // unwrapped to its cause.
                val cause = when (exception) {
                    is CompletionException -> exception.cause ?: exception
                    else -> exception
                }
                result.completeExceptionally(cause)
            }
        } catch (handlerException: Throwable) {
            handleCoroutineException(EmptyCoroutineContext, handlerException)
            Unit
        }
    }
    result.invokeOnCompletion { if (it != null) future.cancel(false) }
    return result
}

private fun CompletableFuture<*>.cancelJobOnComplete(job: Job) {
    handle { _, exception ->
        val cancelException = when {
            exception === null -> null
            // Cancellation is passed through unchanged. Any other failure is wrapped with a
            // message.
            exception is CancellationException -> exception
            else -> CancellationException1("CompletableFuture was completed exceptionally", exception)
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

    // The suspension, its handler and its cancellation are kotlinx.coroutines.future's own (its continuation
    // and handler types are not public).
    return future.awaitFuture()
}

/**
 * Starts [block] as a coroutine in this scope and returns a [CompletableFuture] bound to it.
 * A lazy [start] is rejected.
 */
fun <T> CoroutineScope.launchFuture(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): CompletableFuture<T> {
    // Lazy start is rejected up front with IllegalArgumentException.
    require(start != CoroutineStart.LAZY) { "$start start is not supported" }
    // The coroutine that completes the future is kotlinx.coroutines.future's own (its type is not public).
    return future(context, start, block)
}
