/*
 * Builds a script that calls webCall with openPayQrScanResult and inserts the argument unquoted,
 * so it must already be valid JavaScript, such as JSON text.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoOpenPayQrScanResult extends AbstractDoWebAction
{
    public DoOpenPayQrScanResult(MainActivity activity) { super(activity); }

    @Override
    public String buildScript(String arg) { return "mbank.native.webCall(\"openPayQrScanResult\"," + arg + ");"; }
}
