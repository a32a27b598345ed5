/*
 * Builds a script that calls webCall under the name getUsernameForLogin with the argument in
 * single quotes, so the page gets the JSON as a string.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoSetUsernameForLogin extends AbstractDoWebAction {

    DoSetUsernameForLogin(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * Properties rejects null values, so username must be non-null.
     */
    public static String toUsernameJson(String username) {
        Properties props = new Properties();
        props.setProperty("username", username);
        Gson gson = new Gson();
        return gson.toJson(props);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall('getUsernameForLogin','" + arg + "');";
    }

}
