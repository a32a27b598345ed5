/*
 * When a page request finishes, resets the session timer on the calling thread, then hides
 * progress on the UI thread, and returns null.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnAjaxComplete extends AbstractOnWebEvent {

    public OnAjaxComplete(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public String buildScript(String json) {
        activity.resetSessionTimer();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgress(true);
            }
        });

        return null;
    }

}
