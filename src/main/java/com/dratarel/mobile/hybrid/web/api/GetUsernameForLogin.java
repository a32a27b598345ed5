/*
 * Answers the page's request by wrapping the auth token's auth id as {"username": id} and passing
 * it to a new DoSetUsernameForLogin's execute. The incoming JSON is ignored, and null is returned.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class GetUsernameForLogin extends AbstractOnWebEvent {

    public GetUsernameForLogin(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public String buildScript(String json) {
        new DoSetUsernameForLogin(activity).execute(DoSetUsernameForLogin.toUsernameJson(activity.getApp().getAuthToken().getAuthId()));
        return null;
    }

}
