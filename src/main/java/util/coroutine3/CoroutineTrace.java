/*
 * Builds a synthetic stack frame from a throwable and a name, using the fixed "_COROUTINE" tag as
 * a class-name prefix and "_" as the method name.
 */
package util.coroutine3;

import androidx.annotation.NonNull;

public final class CoroutineTrace {
    public static final StackTraceElement elementFor(Throwable throwable, String inside) {
        return buildElement(throwable, inside);
    }

    // artificial frame named after the tag and the receiver, at the throwable's first frame location
    private static final StackTraceElement buildElement(Throwable throwable, String receiver) {
        // Index 0 is the frame where the throwable was created; an empty stack trace throws
        // ArrayIndexOutOfBoundsException here.
        StackTraceElement real = throwable.getStackTrace()[0];
        return new StackTraceElement(coroutineTag + '.' + receiver, "_", real.getFileName(), real.getLineNumber());
    }

    @NonNull
    private static final String coroutineTag;

    static {
        coroutineTag = "_COROUTINE";
    }

    @NonNull
    public static final String getCoroutineTag() {
        return coroutineTag;
    }
}
