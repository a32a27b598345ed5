// Stands in for Google Play services' client base (play-services-base), whose clients reach the device's
// Play services app. Here the services are the stand-ins beside this file (the map, location from the
// platform's LocationManager, place search that answers "not available"), so they are always there.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {

    private DataBufferUtils() {
    }

    public static <T, E extends Freezable<T>> ArrayList<T> freezeAndClose(AbstractDataBuffer<E> buffer) {
        ArrayList<T> frozen = new ArrayList<>();
        for (int i = 0; i < buffer.getCount(); i++)
            frozen.add(buffer.get(i).freeze());
        buffer.release();
        return frozen;
    }
}
