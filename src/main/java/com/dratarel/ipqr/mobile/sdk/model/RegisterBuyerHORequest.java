/*
 * Carries a name, username, address, device information and a cloud reference id as a serializable
 * bean with plain getters and setters, no validation, and every field null until it is set.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

/**
 * Class holding all the data needed to start a DratarelOne user register.
 */
public class RegisterBuyerHORequest implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable across recompiles, so an incompatible
     * field change needs this number changed to reject old data.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String username;
    private String address;
    private String deviceInfo;
    private String cloudReferenceId;

    public String getAddress() {
        return address;
    }

    public String getCloudReferenceId() {
        return cloudReferenceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setCloudReferenceId(final String cloudReferenceId) {
        this.cloudReferenceId = cloudReferenceId;
    }

    public void setDeviceInfo(final String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setUsername(final String username) {
        this.username = username;
    }
}
