/*
 * Carries the values for a token request: a session id, two secret strings, an ebid code, a serial
 * number, an activation code and a registration code. It extends JsonData, and every value is kept
 * as a plain string with no checks.
 */
package com.dratarel.mobile.model.hid;

import com.dratarel.mobile.model.JsonData;

public class HIDTokenRequestData extends JsonData {
    String sessionId;
    String secret1;
    String secret2;
    String ebidCode;
    String serialNumber;
    String activationCode;
    String registrationCode;

    /**
     * Builds an empty request with every field null; the setters fill it in.
     */
    public HIDTokenRequestData() {}

    /**
     * All seven arguments are strings, and they are assigned in this exact order. A call that
     * mixes up, for example, secret1 and secret2 or activationCode and registrationCode still
     * compiles and silently stores the wrong values.
     */
    public HIDTokenRequestData(String sessionId, String secret1, String secret2, String ebidCode, String serialNumber, String activationCode, String registrationCode) {
        this.sessionId = sessionId;
        this.secret1 = secret1;
        this.secret2 = secret2;
        this.ebidCode = ebidCode;
        this.serialNumber = serialNumber;
        this.activationCode = activationCode;
        this.registrationCode = registrationCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getEbidCode() {
        return ebidCode;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public String getSecret1() {
        return secret1;
    }

    public String getSecret2() {
        return secret2;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setEbidCode(String ebidCode) {
        this.ebidCode = ebidCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public void setSecret1(String secret1) {
        this.secret1 = secret1;
    }

    public void setSecret2(String secret2) {
        this.secret2 = secret2;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
