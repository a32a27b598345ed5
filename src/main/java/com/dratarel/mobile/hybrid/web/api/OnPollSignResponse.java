/*
 * Forwards a payment-signing poll result to the app's sign request status handler on the UI
 * thread, using handleResponse with a false final flag rather than the login path's
 * handleStatusForType.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.halcomone.SignRequestStatusHandler;
import com.dratarel.mobile.model.JsonData;

public class OnPollSignResponse extends AbstractOnWebEvent {

    public OnPollSignResponse(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData data = JsonData.fromJson(value);
                Integer pollInterval = data.getInteger("pollInterval");
                String pollStatus =  data.getString("pollStatus");

                // A missing status is only logged, so no handler call is made. A null interval is
                // still passed on.
                if(pollStatus != null){
                    // The stored request type defaults to an empty string when none was saved.
                    String requestType = activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, "");
                    ((SignRequestStatusHandler) activity.getApp().getAuthToken().getSignRequestStatusHandler()).handleResponse(pollStatus, requestType, pollInterval, Boolean.FALSE);
                } else {
                    AppLogger.logInfo("Response from signing payment authorization request in Dratarel One app not set!");
                }

            }
        });
        return null;
    }
}
