/*
 * Builds a script that calls webCall with photoPayResult and inserts the JSON argument as is, so
 * the page receives an object rather than a string.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoPhotoPayResult extends AbstractDoWebAction {

    public DoPhotoPayResult(MainActivity mActivity) {
        super(mActivity);
    }

    @Override
    public String buildScript(String json) {
        return "mbank.native.webCall(\"photoPayResult\"," + json + ");";
    }

}
