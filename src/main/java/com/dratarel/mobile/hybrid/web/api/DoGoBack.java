/*
 * Sends the back call to the web layer; the argument is ignored.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoGoBack extends AbstractDoWebAction {

    public DoGoBack(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall('back');";
    }

}
