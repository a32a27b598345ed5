/*
 * Request kinds are stored by name, and getByName returns null rather than throwing for null or
 * unmatched text.
 */
package com.dratarel.mobile.halcomone.communicator.models;

public enum RequestType {

    SIGN_ENVELOPE,
    SIGN_ENVELOPE_GROUP;

    public static RequestType getByName(String name) {
        for(RequestType type : values()) {
            if(type.name().equals(name)) {
                return type;
            }
        }

        return null;
    }
}
