// Stands in for the Google Maps SDK of Play services (play-services-maps), which draws its map through the
// device's Play services. This map has no tiles: it is a plain view holding its markers as labelled child views
// at their places on a Web Mercator projection of its camera, and a tap on one reaches the map's listeners.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom step; the camera is the view's centre. */
public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = 256 * density * Math.pow(2, camera.zoom);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    private LatLng fromWorld(double x, double y) {
        double latitude = 90 - 360 * Math.atan(Math.exp((y / worldSize - 0.5) * 2 * Math.PI)) / Math.PI;
        // Clamps at 85°, short of the real map's 85.05° edge.
        return new LatLng(Math.max(-85, Math.min(85, latitude)), Math.max(-180, Math.min(180, x / worldSize * 360 - 180)));
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location.longitude) - x(camera.target.longitude) + width / 2.0),
                (int) Math.round(y(location.latitude) - y(camera.target.latitude) + height / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        double cx = x(camera.target.longitude), cy = y(camera.target.latitude);
        // Never crosses the 180° meridian, which real bounds can.
        return new VisibleRegion(new LatLngBounds(fromWorld(cx - width / 2.0, cy + height / 2.0), fromWorld(cx + width / 2.0, cy - height / 2.0)));
    }
}
