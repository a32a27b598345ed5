/*
 * Wraps a GoogleApiClient with the location and place-data APIs and keeps two pieces of map state:
 * the last known location and a buffered area around the bounds where markers were last loaded.
 * Callers connect the client and, once it is connected, request location updates through it. They
 * ask isReloadNeeded with the visible bounds, then call updateBufferedBounds after reloading, so
 * that small pans stay inside the buffer. createBufferedBounds builds the same widened area as a
 * separate object.
 */
package com.dratarel.mobile.hybrid.geolocator.map;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class LocationProvider {

    private GoogleApiClient apiClient;
    /**
     * Changed only through setLastLocation; nothing here reads location results into it.
     */
    Location lastLocation;

    /**
     * Starts with every corner at 0.0, which isReloadNeeded treats as no area loaded yet.
     */
    BufferedLatLngBounds bufferedBounds;
    /**
     * The offsets push each corner 0.1 degree outward in latitude and longitude.
     */
    private static double southwestLatOffset = -0.1;
    private static double southwestLngOffset = -0.1;
    private static double northeastLatOffset = 0.1;
    private static double northeastLngOffset = 0.1;

    public static class BufferedLatLngBounds {

        /**
         * Mutable fields let the buffer corners be updated in place.
         */
        public class LatLng {
            public double latitude;
            public double longitude;
        }

        public LatLng southwest;
        public LatLng northeast;

        BufferedLatLngBounds() {
            this.southwest = new LatLng();
            this.northeast = new LatLng();
        }
    }

    /**
     * For example, bounds from (48.1, 16.2) to (48.3, 16.5) give a buffer from (48.0, 16.1) to
     * (48.4, 16.6).
     */
    private static void fillBufferedBounds(BufferedLatLngBounds bufferedLatLngBounds, LatLngBounds latLngBounds) {
        bufferedLatLngBounds.southwest.latitude = latLngBounds.southwest.latitude + southwestLatOffset;
        bufferedLatLngBounds.southwest.longitude = latLngBounds.southwest.longitude + southwestLngOffset;
        bufferedLatLngBounds.northeast.latitude = latLngBounds.northeast.latitude + northeastLatOffset;
        bufferedLatLngBounds.northeast.longitude = latLngBounds.northeast.longitude + northeastLngOffset;
    }

    /**
     * Returns a new object and leaves the provider's own buffer untouched.
     */
    public static BufferedLatLngBounds createBufferedBounds(LatLngBounds latLngBounds) {
        BufferedLatLngBounds bufferedLatLngBounds = new BufferedLatLngBounds();
        fillBufferedBounds(bufferedLatLngBounds, latLngBounds);
        return bufferedLatLngBounds;
    }

    public LocationProvider(MainActivity mainActivity, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The passed callbacks receive connection success and failure. connect() still has to be
        // called before the client is used.
        this.apiClient = new GoogleApiClient.Builder(mainActivity.getApplicationContext())
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener)
                .build();
        this.bufferedBounds = new BufferedLatLngBounds();
    }

    public void connect() {
        this.apiClient.connect();
    }

    public void disconnect() {
        this.apiClient.disconnect();
    }

    public BufferedLatLngBounds getBufferedBounds() {
        return bufferedBounds;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    // Reload is needed when no buffered area is set yet or the visible bounds leave it.
    public boolean isReloadNeeded(LatLngBounds bounds){
        boolean check = false;
        // A buffer whose two longitudes are both 0, as after construction, always forces a reload.
        if ((this.bufferedBounds.southwest.longitude == 0) && (this.bufferedBounds.northeast.longitude == 0)) {
            check = true;
        }

        // Any visible edge past the buffer triggers a reload. For example, a buffer southwest
        // latitude of 48.0 with a visible one of 47.95 returns true.
        if (bounds.southwest.latitude < this.bufferedBounds.southwest.latitude ) check = true;
        if (bounds.southwest.longitude < this.bufferedBounds.southwest.longitude) check = true;
        if (bounds.northeast.latitude > this.bufferedBounds.northeast.latitude ) check = true;
        if (bounds.northeast.longitude > this.bufferedBounds.northeast.longitude) check = true;

        AppLogger.logInfo("Geolocator markers reload: " + check);

        return check;
    }

    public void requestLocationUpdates(LocationRequest locationRequest, LocationListener locationListener) {
        // The fused location API expects the wrapped client to be connected when this is called.
        LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, locationRequest, locationListener);
    }

    /**
     * Applies the same widening as fillBufferedBounds, but to the shared buffer, in place. The
     * object returned by getBufferedBounds reflects the change.
     */
    public void updateBufferedBounds(LatLngBounds bounds) {
        this.bufferedBounds.southwest.latitude = bounds.southwest.latitude + southwestLatOffset;
        this.bufferedBounds.southwest.longitude = bounds.southwest.longitude + southwestLngOffset;
        this.bufferedBounds.northeast.latitude = bounds.northeast.latitude + northeastLatOffset;
        this.bufferedBounds.northeast.longitude = bounds.northeast.longitude + northeastLngOffset;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }
}
