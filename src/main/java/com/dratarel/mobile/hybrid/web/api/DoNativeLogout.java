/*
 * Forwards a logout request from the page to activity.onSessionTimedOut on the UI thread, passing
 * the JSON unchanged, and returns null instead of a script.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoNativeLogout extends AbstractOnWebEvent
{
    public DoNativeLogout(MainActivity activity) { super(activity); }

    @Override
    public String buildScript(final String json)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onSessionTimedOut(json);
            }
        });
        return null;
    }
}
