// Stands in for Google Play services' client base (play-services-base), whose clients reach the device's
// Play services app. Here the services are the stand-ins beside this file (the map, location from the
// platform's LocationManager, place search that answers "not available"), so they are always there.
package com.google.android.gms.common.data;

public interface Freezable<T> {

    T freeze();
}
