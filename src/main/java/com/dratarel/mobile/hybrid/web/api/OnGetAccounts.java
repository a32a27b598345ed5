/*
 * On the UI thread, reads clientId from the page JSON, logs it and passes it with two nulls to the
 * QR mobile interface's setClientData. Any failure is logged and dropped, and null is returned.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnGetAccounts extends AbstractOnWebEvent {

    public OnGetAccounts(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public String buildScript(final String json) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonData data = JsonData.fromJson(json);
                    Integer clientId = null;
                    // Integer.valueOf also throws NumberFormatException for null. So "42" gives 42
                    // and logs "Client changed: 42", while a missing value or "abc" logs "Client
                    // changed: " and passes null.
                    try {
                        clientId = Integer.valueOf(
                                data.getString("clientId"));
                    }
                    catch (NumberFormatException e) {
                        // missing or non-numeric client id stays null
                    }
                    AppLogger.logInfo("Client changed: " + (clientId != null ? clientId.toString() : ""));
                    activity.getApp().getQrMobileInterface().setClientData(clientId, null, null);
                }
                catch (Exception e) {
                    AppLogger.logException(e);
                }

            }
        });

        return null;
    }

}
