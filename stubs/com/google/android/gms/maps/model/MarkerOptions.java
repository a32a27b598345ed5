// Stands in for the Google Maps SDK of Play services (play-services-maps), which draws its map through the
// device's Play services. This map has no tiles: it is a plain view holding its markers as labelled child views
// at their places on a Web Mercator projection of its camera, and a tap on one reaches the map's listeners.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
