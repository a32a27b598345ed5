package com.dratarel.mobile.hybrid.instantpayment;

import android.content.Intent;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.List;
import java.util.Map;

public interface IPQRMobileInterface {
    Map<String, Object> getCodebooks();
    void activateSDK(String sdkProductCode, String clientProductCode, String clientId, String deviceUid,
                     String platformName, String appKey);
    boolean isDeviceReady();
    boolean isIpqrAllowed();
    void setLanguage(String lang);
    void openPaymentsList();
    void init(HalApplication application, MainActivity activity);
    void initializeIfAllowed();
    void handleIntent(Intent intent);
    boolean isSdkActivated();
    List getPayments(String paymentType);
    void setClientData(Integer id, String name, String address);
    void showQr();

    void scanQr();
    boolean isActivatedInPreferences();

    boolean checkReadiness();

    void initializeSdk(String sdkKey, Integer configId);

    void prepareAndSendPayment(String creditorAccountNo, String debtorAccountNo, String dataToSign, String paymentDetails, IPreparePaymentCallback paymentCallback, IDratarelOneProgressCallback progressCallback);

    void activateSdk();

    void openSettings();
}
