/*
 * Runs once the OpenPay web page has loaded. It records which OpenPay page to show, passes the
 * payment info as JSON to DoOpenPayQrScanResult, and opens the web view. Entries from the QR
 * scanner go to the main page, while the others go to the manual input form with the auth code
 * attached.
 */
package com.dratarel.mobile.hybrid.activity;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoOpenPayQrScanResult;
import com.dratarel.mobile.model.JsonData;

import kotlin.Pair;

class OpenPayWebLoadListener extends WebLoadListener {
    final MainActivity activity;
    final OpenPayPaymentInfoResponse response;

    OpenPayWebLoadListener(MainActivity currentActivity, OpenPayPaymentInfoResponse response) {
        this.activity = currentActivity;
        this.response = response;
    }

    @Override
    public void onLoaded(String url) {
        if (response.getNavigatedFromQrScanner()) {
            activity.navigateTo.setOpenPayMainPage(true);
        } else {
            JsonData openPayData = new JsonData();
            openPayData.setString("authCode", this.response.getAuthCode());
            activity.navigateTo.setOpenPayManualInputFormPage(new Pair<>(true, openPayData));
        }

        new DoOpenPayQrScanResult(activity).execute(new Gson().toJson(response.toHashMap()));
        activity.navigator.openPage(null, AppNavigator.OpenAction.WebOpenOnly);
    }
}
