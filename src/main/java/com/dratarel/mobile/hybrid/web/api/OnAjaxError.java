/*
 * When a page request fails, hides progress and then hands the message to the error handler's
 * handleErrorJson, both on the UI thread and in that order, and returns null.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnAjaxError extends AbstractOnWebEvent {

    public OnAjaxError(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public String buildScript(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgress(true);
                activity.getErrorHandler().handleErrorJson(message);
            }
        });

        return null;
    }

}
