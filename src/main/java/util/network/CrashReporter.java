/*
 * Uncaught-exception handler that logs each non-null throwable through BelteTraErrorHandler with a
 * message that names the thread when one is given.
 */
package util.network;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(@androidx.annotation.Nullable Thread thread, @androidx.annotation.Nullable Throwable throwable) {
        // A null throwable is ignored and nothing is logged.
        if (throwable != null) {
            BelteTraErrorHandler.INSTANCE.logError(new StringBuilder("Uncaught exception")
                .append(thread != null ? " in thread: " + thread.getName() : "")
                .toString(), throwable);
        }
    }
}
