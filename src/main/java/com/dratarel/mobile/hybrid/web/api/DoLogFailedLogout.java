/*
 * Sends logFailedLogout with arg inserted as a raw script expression, so arg must already be valid
 * JavaScript such as JSON.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoLogFailedLogout extends AbstractDoWebAction {

    public DoLogFailedLogout(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"logFailedLogout\"," + arg + ");";
    }

}
