// Stands in for Google Play services' fused location (play-services-location), which needs the device's Play
// services: the fixes come from the platform's LocationManager (GPS provider) instead.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
