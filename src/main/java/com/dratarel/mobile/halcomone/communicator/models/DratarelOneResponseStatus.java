/*
 * Statuses are stored and received by name. getByName matches exactly and case-sensitively, and
 * returns null for null or unknown names.
 */
package com.dratarel.mobile.halcomone.communicator.models;

public enum DratarelOneResponseStatus {

    PENDING,
    CONFIRMED,
    REJECTED,
    CANCELLED,
    EXPIRED,
    ERROR;

    public static DratarelOneResponseStatus getByName(String name) {
        for(DratarelOneResponseStatus status : values()) {
            if(status.name().equals(name)) {
                return status;
            }
        }

        return null;
    }

}
