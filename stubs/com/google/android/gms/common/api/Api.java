// Stands in for Google Play services' client base (play-services-base), whose clients reach the device's
// Play services app. Here the services are the stand-ins beside this file (the map, location from the
// platform's LocationManager, place search that answers "not available"), so they are always there.
package com.google.android.gms.common.api;

/** A service that a client is built with; it only has a name here. */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
