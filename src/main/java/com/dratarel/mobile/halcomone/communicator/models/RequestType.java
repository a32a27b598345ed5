package com.dratarel.mobile.halcomone.communicator.models;

public enum RequestType {

    SIGN_ENVELOPE,
    SIGN_ENVELOPE_GROUP;

    public static RequestType getByName(String status) {
        for(RequestType type : values()) {
            if(type.name().equals(status)) {
                return type;
            }
        }

        return null;
    }
}
