// Stands in for Google Play services' fused location (play-services-location), which needs the device's Play
// services: the fixes come from the platform's LocationManager (GPS provider) instead.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    /** The platform's GPS fixes go to the listener on the main looper while the client stays connected. */
    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS only; the request's priority and fastest interval are ignored.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                if (client.isConnected())
                    listener.onLocationChanged(location);
                else
                    manager.removeUpdates(this);
            }
        }, Looper.getMainLooper());
    }
}
