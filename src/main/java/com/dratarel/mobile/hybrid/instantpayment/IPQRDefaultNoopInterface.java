/*
 * Implements IPQRMobileInterface with no behaviour at all. Every void method does nothing, every
 * boolean query returns false, and getCodebooks and getPayments return null. Callers that test
 * isIpqrAllowed, isDeviceReady or checkReadiness get false without any warning dialog, so flows
 * that stop on a failed check end quietly.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.content.Intent;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.List;
import java.util.Map;

public class IPQRDefaultNoopInterface implements IPQRMobileInterface {
    @Override
    public Map<String, Object> getCodebooks() {
        // Null, not an empty map, so callers must null-check before reading codebooks from it.
        return null;
    }

    @Override
    public void activateSDK(String otp, String tokenSerialNumber, String username, String deviceInfo, String name, String address) {

    }

    @Override
    public boolean isDeviceReady() {
        return false;
    }

    @Override
    public boolean isIpqrAllowed() {
        return false;
    }

    @Override
    public void setLanguage(String language) {

    }

    @Override
    public void openPaymentsList() {

    }

    @Override
    public void init(HalApplication application, MainActivity activity) {

    }

    @Override
    public void initializeIfAllowed() {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public boolean isSdkActivated() {
        return false;
    }

    @Override
    public List getPayments(String otp) {
        // Null rather than an empty list, so iterating the result directly would throw
        // NullPointerException.
        return null;
    }

    @Override
    public void setClientData(Integer clientId, String name, String address) {

    }

    @Override
    public void showQr() {

    }

    @Override
    public void scanQr() {

    }

    @Override
    public boolean isActivatedInPreferences() {
        return false;
    }

    @Override
    public boolean checkReadiness() {
        // Returns false without showing anything, unlike a readiness check that warns the user;
        // callers that return on false simply do nothing.
        return false;
    }

    @Override
    public void initializeSdk(final String otp, final Integer clientId) {

    }

    @Override
    public void prepareAndSendPayment(String signature, String otp, String debtorName, String debtorAddress, IPreparePaymentCallback resultCallback, IDratarelOneProgressCallback progressCallback) {

    }

    @Override
    public void activateSdk() {

    }

    @Override
    public void openSettings() {

    }
}
