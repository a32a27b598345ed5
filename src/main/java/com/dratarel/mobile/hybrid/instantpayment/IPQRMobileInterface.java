/*
 * Declares what the app needs from a pluggable IPQR backend: SDK activation and readiness checks,
 * client data and language setup, listing and sending payments, QR display and scanning, settings,
 * and handling Android intents.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.content.Intent;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.List;
import java.util.Map;

public interface IPQRMobileInterface {
    Map<String, Object> getCodebooks();
    void activateSDK(String otp, String tokenSerialNumber, String username, String deviceInfo,
                     String name, String address);
    boolean isDeviceReady();
    boolean isIpqrAllowed();
    void setLanguage(String lang);
    void openPaymentsList();
    /**
     * The factory calls this right after creating the instance by reflection and before returning
     * it, so the application and activity are set before any other call.
     */
    void init(HalApplication application, MainActivity activity);
    void initializeIfAllowed();
    void handleIntent(Intent intent);
    boolean isSdkActivated();
    List getPayments(String otp);
    void setClientData(Integer clientId, String name, String address);
    void showQr();

    void scanQr();
    boolean isActivatedInPreferences();

    boolean checkReadiness();

    void initializeSdk(String otp, Integer clientId);

    /**
     * The outcome and progress are reported through the two callbacks rather than as a return
     * value.
     */
    void prepareAndSendPayment(String signature, String otp, String debtorName, String debtorAddress, IPreparePaymentCallback paymentCallback, IDratarelOneProgressCallback progressCallback);

    void activateSdk();

    void openSettings();
}
