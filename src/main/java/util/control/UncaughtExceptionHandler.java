/*
 * Serves as a coroutine exception handler that reports uncaught coroutine exceptions through the
 * shared error handler, tagged with the current thread's name.
 */
package util.control;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import androidx.annotation.NonNull;
import kotlinx.coroutines.CoroutineExceptionHandler;
import util.network.BelteTraErrorHandler;

public final class UncaughtExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public UncaughtExceptionHandler(CoroutineExceptionHandler.Key companion) {
        super(companion);
    }

    @Override
    public final void handleException(@NonNull CoroutineContext coroutineContext, @NonNull Throwable exception) {
        // The exception is only logged, never rethrown, and the message names the thread in
        // brackets.
        BelteTraErrorHandler.INSTANCE.logError("[" + Thread.currentThread().getName() + "] Uncaught exception", exception);
    }
}
