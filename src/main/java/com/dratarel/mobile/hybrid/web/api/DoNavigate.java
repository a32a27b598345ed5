/*
 * Builds a script that calls webCall with loadPage and the argument wrapped in single quotes, so
 * the page receives it as a string.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoNavigate extends AbstractDoWebAction
{
    public DoNavigate(MainActivity activity) { super(activity); }

    @Override
    public String buildScript(String arg)
    {
        return "mbank.native.webCall('loadPage', '" + arg + "');";
    }

}
