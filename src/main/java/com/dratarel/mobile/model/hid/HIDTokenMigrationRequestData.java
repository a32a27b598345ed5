/*
 * Carries the four values for a token migration request: ebid, serial number, OTP and locale. It
 * extends JsonData, so it can be used wherever that type is expected.
 */
package com.dratarel.mobile.model.hid;

import com.dratarel.mobile.model.JsonData;

public class HIDTokenMigrationRequestData extends JsonData {
    String ebid;
    String serialNo;
    String otp;
    String locale;

    /**
     * Leaves every field null, so the values can be filled in later through the setters.
     */
    public HIDTokenMigrationRequestData() {}
    /**
     * Argument order is ebid, serial number, OTP, locale; all four are strings, so a swapped pair
     * still compiles.
     */
    public HIDTokenMigrationRequestData(String ebid, String serialNo, String otp, String locale) {
        this.ebid= ebid;
        this.serialNo= serialNo;
        this.otp= otp;
        this.locale=locale;
    }

    public String getEbid() {
        return ebid;
    }

    public String getLocale() {
        return locale;
    }

    public String getOtp() {
        return otp;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setEbid(String ebid) {
        this.ebid = ebid;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
