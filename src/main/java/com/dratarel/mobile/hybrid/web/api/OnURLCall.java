/*
 * Opens an external URL requested by the web page: the payload's url field is read on the UI
 * thread, logged and handed to the activity, and no script is returned.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnURLCall extends AbstractOnWebEvent {

    public OnURLCall(final MainActivity activity) {
        super(activity);
    }

    private void navigateToUrl(String url) {
        AppLogger.logInfo("Navigating to callback URL: " + url);
        activity.openExternalUrl(url);
    }

    @Override
    public String buildScript(String data) {
        final String jsonData = data;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Parsing happens inside the runnable, so the calling thread only schedules the
                // work.
                JsonData json = JsonData.fromJson(jsonData);
                String urlToCall = json.getString("url");
                navigateToUrl(urlToCall);
            }
        });
        return null;
    }
}
