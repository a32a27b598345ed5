// Stands in for the retired Places API of Google Play services (play-services-places), which is not
// served here. Place search needs Google's servers: every query answers "API not available" with no
// places, which the branch map shows as a failed search.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();

    CharSequence getName();
}
