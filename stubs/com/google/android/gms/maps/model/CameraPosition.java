// Stands in for the Google Maps SDK of Play services (play-services-maps), which draws its map through the
// device's Play services. This map has no tiles: it is a plain view holding its markers as labelled child views
// at their places on a Web Mercator projection of its camera, and a tap on one reaches the map's listeners.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * A null target is kept here, unlike the Maps SDK, whose constructor throws on it.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
