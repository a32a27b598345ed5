/*
 * Forwards a login-signing poll result to the app's sign request status handler on the UI thread,
 * together with the stored request type and the poll interval.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.halcomone.SignRequestStatusHandler;
import com.dratarel.mobile.model.JsonData;

public class OnPollLoginResponse extends AbstractOnWebEvent {
    public OnPollLoginResponse(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData data = JsonData.fromJson(value);
                String pollStatus =  data.getString("pollStatus");
                Integer pollInterval = data.getInteger("pollInterval");

                // A null status is only logged, so the handler never receives one. The poll
                // interval may still be null when the payload lacks it.
                if(pollStatus != null){
                    // Falls back to an empty string when no request type has been stored, so the
                    // handler always gets a non-null type.
                    String requestType = activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, "");
                    ((SignRequestStatusHandler) activity.getApp().getAuthToken().getSignRequestStatusHandler()).handleStatusForType(pollStatus, requestType, pollInterval);
                } else {
                    AppLogger.logInfo("Response from signing login request in Dratarel One app not set!");
                }
            }
        });
        return null;
    }
}
