/*
 * Immutable pair of request ID and type, both required to be non-null. The ID format is checked
 * only when opening the external app, not here.
 */
package com.dratarel.mobile.halcomone.communicator.models;

import java.util.Objects;

public class SignRequest {

    private final String id;
    private final RequestType requestType;

    public SignRequest(String id, RequestType requestType) {
        Objects.requireNonNull(id);
        Objects.requireNonNull(requestType);

        this.id = id;
        this.requestType = requestType;
    }

    public String getId() {
        return id;
    }

    public RequestType getRequestType() {
        return requestType;
    }
}
