// Stands in for the Google Maps SDK of Play services (play-services-maps), which draws its map through the
// device's Play services. This map has no tiles: it is a plain view holding its markers as labelled child views
// at their places on a Web Mercator projection of its camera, and a tap on one reaches the map's listeners.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Both are stored as given, unlike the Maps SDK, which clamps latitude to -90..90 and
        // wraps longitude into -180..180.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
