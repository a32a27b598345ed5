/*
 * Sets the activity title from the page's "pageTitle" on the UI thread and logs it. Unlike
 * OnPageLoaded, it does not skip the prelogin or OTP PIN screens.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnSetTitle extends AbstractOnWebEvent {
    public OnSetTitle(MainActivity activity) {
        super(activity);
    }

    static void applyTitle(OnSetTitle target, String pageTitle) {
        target.setPageTitle(pageTitle);
    }

    private void setPageTitle(String pageTitle) {
        // The title goes into the log, including "null" when the payload has none.
        AppLogger.logInfo("Setting title: " + pageTitle);
        activity.setTitle(pageTitle);
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData data = JsonData.fromJson(value);
                applyTitle(OnSetTitle.this, data.getString("pageTitle"));
            }
        });
        return null;
    }
}
