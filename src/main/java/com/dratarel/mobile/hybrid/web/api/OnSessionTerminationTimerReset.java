/*
 * Restarts the activity's session timer on the UI thread whenever the page sends this event. The
 * payload is ignored. OnPageLoaded also resets the same timer on every page load.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

/**
 * Resets the native session termination timer.
 */
public class OnSessionTerminationTimerReset extends AbstractOnWebEvent {
    public OnSessionTerminationTimerReset(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String value) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.resetSessionTimer();
            }
        });

        return null;
    }
}
