/*
 * Sends clearHistory to the web layer; the argument is ignored.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoClearHistory extends AbstractDoWebAction {

    public DoClearHistory(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall('clearHistory');";
    }
}
