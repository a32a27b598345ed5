/*
 * Returns a fixed script that calls webCall with reloadPage and no second parameter; the argument
 * is ignored.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoReloadPage extends AbstractDoWebAction
{
    public DoReloadPage(MainActivity activity) { super(activity); }

    @Override
    public String buildScript(String arg)
    {
        return "mbank.native.webCall(\"reloadPage\");";
    }
}
