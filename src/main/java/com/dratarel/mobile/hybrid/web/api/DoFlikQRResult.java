/*
 * Reports a Flik POS payment result, inserting arg as a raw expression, so it must be valid
 * JavaScript such as JSON.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoFlikQRResult extends AbstractDoWebAction {

    public DoFlikQRResult(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"flikPosPaymentResult\"," + arg + ");";
    }

}
