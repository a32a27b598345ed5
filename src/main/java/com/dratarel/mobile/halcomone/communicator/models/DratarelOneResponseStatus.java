package com.dratarel.mobile.halcomone.communicator.models;

public enum DratarelOneResponseStatus {

    PENDING,
    CONFIRMED,
    REJECTED,
    CANCELLED,
    EXPIRED,
    ERROR;

    public static DratarelOneResponseStatus getByName(String status) {
        for(DratarelOneResponseStatus status1 : values()) {
            if(status1.name().equals(status)) {
                return status1;
            }
        }

        return null;
    }

}
