// Stands in for the retired Places API of Google Play services (play-services-places), which is not
// served here. Place search needs Google's servers: every query answers "API not available" with no
// places, which the branch map shows as a failed search.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {

    private final Status status;

    public AutocompletePredictionBuffer(Status status) {
        super(null);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public AutocompletePrediction get(int position) {
        throw new IndexOutOfBoundsException("no results");
    }
}
