package com.dratarel.mobile.halcomone.communicator.models;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Objects;

/**
 * Snapshot of the stored request, its status and when that status was set.
 */
public class RequestInfo {

    /**
     * May be null when no timestamp is stored. It holds the send time while PENDING, and the
     * receipt time once a response arrives.
     */
    private final Date changeTime;
    private final SignRequest signRequest;
    private final DratarelOneResponseStatus signResponseStatus;

    /**
     * Basic request information.
     *
     * @param signRequest Basic sign request data.
     * @param signResponseStatus DratarelOne status
     * @param changeTime When status was changed.
     */
    public RequestInfo(@NonNull SignRequest signRequest,
                       @NonNull DratarelOneResponseStatus signResponseStatus,
                       Date changeTime) {
        // Request and status are required, while changeTime may be null.
        Objects.requireNonNull(signRequest);
        Objects.requireNonNull(signResponseStatus);

        this.signRequest = signRequest;
        this.signResponseStatus = signResponseStatus;
        this.changeTime = changeTime;
    }

    public Date getChangeTime() {
        return changeTime;
    }

    /**
     * Sign request the status belongs to.
     */
    public SignRequest getRequestId() {
        // Returns the whole SignRequest, including its type.
        return signRequest;
    }

    /**
     * Request status.
     */
    public DratarelOneResponseStatus getStatus() {
        return signResponseStatus;
    }
}
