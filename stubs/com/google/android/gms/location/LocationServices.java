// Stands in for Google Play services' fused location (play-services-location), which needs the device's Play
// services: the fixes come from the platform's LocationManager (GPS provider) instead.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
