/*
 * Returns synthetic stack frames named _COROUTINE.ProbeC or _COROUTINE.ProbeD, each located where
 * its exception is created in this class.
 */
package util.coroutine3;

import androidx.annotation.NonNull;

public final class CoroutineLocator {
    @NonNull
    public final StackTraceElement getCallerC() {
        return CoroutineTrace.elementFor(new Exception(), ProbeC.class.getSimpleName());
    }

    @NonNull
    public final StackTraceElement getCallerD() {
        return CoroutineTrace.elementFor(new Exception(), ProbeD.class.getSimpleName());
    }
}
