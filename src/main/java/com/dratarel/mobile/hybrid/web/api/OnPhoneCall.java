/*
 * Dials a number sent by the page. A first UI task shows progress, the JSON is parsed with Gson on
 * the calling thread, and a second UI task hides progress and dials. The two tasks are posted in
 * that order, so the progress is shown before it is hidden.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnPhoneCall extends AbstractOnWebEvent {
    public OnPhoneCall(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgress();
            }
        });
        Gson gson = new Gson();
        JsonData data = gson.fromJson(value, JsonData.class);
        final String phoneNumber = data.getString("phoneNumber");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgress(false);
                // The number is passed on as read, including null when the payload has no
                // "phoneNumber".
                activity.getNavigator().dialPhone(phoneNumber);
            }
        });
        return null;
    }
}
