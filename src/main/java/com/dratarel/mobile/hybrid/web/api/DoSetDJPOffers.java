/*
 * Clears the DJP offers pending flag in the shared AppState when the script is built, not when it
 * runs. It then returns a fixed doSetDJPOffers call; the argument is ignored.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoSetDJPOffers extends AbstractDoWebAction
{
    public DoSetDJPOffers(MainActivity activity) { super(activity); }

    @Override
    public String buildScript(String arg)
    {
        AppState.INSTANCE.setDjpOffersPending(false);

        return "mbank.native.webCall(\"doSetDJPOffers\");";
    }
}
