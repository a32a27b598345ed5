// Stands in for the retired Places API of Google Play services (play-services-places), which is not
// served here. Place search needs Google's servers: every query answers "API not available" with no
// places, which the branch map shows as a failed search.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
