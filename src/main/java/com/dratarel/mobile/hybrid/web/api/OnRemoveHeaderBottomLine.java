/*
 * On the page's event, calls the activity's onPermissionsChanged on the UI thread. The payload is
 * ignored and null is returned.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnRemoveHeaderBottomLine extends AbstractOnWebEvent {

    public OnRemoveHeaderBottomLine(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onPermissionsChanged();
            }
        });
        return null;
    }
}
