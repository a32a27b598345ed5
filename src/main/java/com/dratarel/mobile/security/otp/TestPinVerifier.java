/*
 * A TokenManager with fixed answers: it keeps one mutable PIN in memory, returns the same constant
 * OTP string from every signing and PIN OTP call, and answers the other queries with false, null,
 * a constant or no action. Only changePin reads or writes state, and no call order is required.
 */
package com.dratarel.mobile.security.otp;

import java.util.List;

import util.token.Credential;
import util.token.ApplicationProperties;
import util.token.TokenManager;

public class TestPinVerifier implements TokenManager {

    /**
     * Starts at a constant; changePin replaces it only when the caller supplies the current value.
     */
    private String currentPin = "222222";

    /**
     * No method here sets this, so isUserRegistered always returns false.
     */
    private boolean isUserRegistered = false;

    @Override
    public boolean changePin(String oldPin, String newPin) {
        // equals is called on the stored PIN, so a null oldPin simply returns false; newPin is
        // stored as given, with no check.
        if (currentPin.equals(oldPin)) {
            currentPin = newPin;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clearData(String tokenId) {

    }

    @Override
    public Result createToken(String tokenId) {
        return Result.OK;
    }

    @Override
    public void doMigrationFromSDK2x() {

    }

    @Override
    public String getChallengeResponseOtp(Credential credential, String s) {
        // Returns null, so callers must cope with a missing response OTP.
        return null;
    }

    @Override
    public String getDeviceInfo() {
        return "deviceInfo";
    }

    @Override
    public List<String> getLog() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public String getPinOtp(Credential credential) {
        return "111111";
    }

    @Override
    public String getSignatureOtp(Credential credential, List<String> list) {
        return "111111";
    }

    @Override
    public String getSignatureOtpIpqr(Credential credential, List<String> list, boolean b) {
        return "111111";
    }

    @Override
    public String getSignatureOtpNew(Credential credential, List<String> list) {
        return "111111";
    }

    @Override
    public void init(ApplicationProperties tokenContext) {

    }

    @Override
    public boolean isDeviceRooted() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        // Stays false even after init, because init does nothing.
        return false;
    }

    @Override
    public boolean isUserRegistered() {
        return isUserRegistered;
    }

    @Override
    public void migrateForAndroidQ() {

    }

    @Override
    public void setTokenId(String s) {

    }

    @Override
    public boolean tokenExists(String s) {
        return false;
    }


}
