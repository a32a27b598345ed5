// Stands in for the retired Places API of Google Play services (play-services-places), which is not
// served here. Place search needs Google's servers: every query answers "API not available" with no
// places, which the branch map shows as a failed search.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoDataApi {

    private static final Status NOT_AVAILABLE = new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places API not available");

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                 LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<>(new AutocompletePredictionBuffer(NOT_AVAILABLE));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return new PendingResult<>(new PlaceBuffer(NOT_AVAILABLE));
    }
}
