// Stands in for Google Play services' client base (play-services-base), whose clients reach the device's
// Play services app. Here the services are the stand-ins beside this file (the map, location from the
// platform's LocationManager, place search that answers "not available"), so they are always there.
package com.google.android.gms.common.data;

import java.util.List;

/** A buffer of results over a plain list. */
public abstract class AbstractDataBuffer<T> {

    private final List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = items == null ? List.of() : items;
    }

    public T get(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Empty here; the real buffer frees its data.
     */
    public void release() {
    }
}
