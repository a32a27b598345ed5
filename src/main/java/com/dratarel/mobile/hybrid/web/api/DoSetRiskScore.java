/*
 * Builds the doSetRiskScore script with its argument inserted unquoted.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoSetRiskScore extends AbstractDoWebAction {

    DoSetRiskScore(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * The score is written as a string, so 7 gives {"riskScore":"7"}. A null Integer becomes the
     * text "null" through String.valueOf.
     */
    public static String toRiskScoreJson(Integer riskScore) {
        Properties props = new Properties();
        props.setProperty("riskScore", String.valueOf(riskScore));
        Gson gson = new Gson();
        return gson.toJson(props);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"doSetRiskScore\"," + arg + ");";
    }

}
