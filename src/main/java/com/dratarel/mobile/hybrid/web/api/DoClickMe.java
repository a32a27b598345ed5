/*
 * Sends clickMe with the argument inserted unescaped between single quotes, so it must not contain
 * a single quote.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoClickMe extends AbstractDoWebAction {

    public DoClickMe(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall('clickMe','" + arg + "');";
    }
}
