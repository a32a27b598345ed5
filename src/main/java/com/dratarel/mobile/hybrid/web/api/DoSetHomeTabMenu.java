package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoSetHomeTabMenu extends AbstractDoWebAction
{

    public DoSetHomeTabMenu(MainActivity activity) { super(activity); }

    @Override
    public String buildScript(final String arg)
    {
        // Clears the pending flag; the argument is ignored and the script calls changeHomeTab
        // directly, not webCall.
        AppState.INSTANCE.setHomeTabMenuPending(false);

        return "mbank.changeHomeTab(\"menu\");";
    }
}
