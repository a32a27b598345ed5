// Stands in for Google Play services' client base (play-services-base), whose clients reach the device's
// Play services app. Here the services are the stand-ins beside this file (the map, location from the
// platform's LocationManager, place search that answers "not available"), so they are always there.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/** A result that is there already (the stand-in services answer at once). */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Unlike the real await, allowed on the main thread.
     */
    public R await(long time, TimeUnit unit) {
        return result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
