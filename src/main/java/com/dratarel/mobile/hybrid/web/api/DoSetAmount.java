/*
 * Builds the doSetAmount script with its argument inserted unquoted. toAmountJson supplies that
 * argument by setting amount and amountId on a JsonData and serializing it with Gson.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class DoSetAmount extends AbstractDoWebAction {
    public DoSetAmount(MainActivity activity) {
        super(activity);
    }

    public static String toAmountJson(String amount, String amountId) {
        Gson gson = new Gson();
        JsonData data = new JsonData();
        data.setString("amount", amount);
        data.setString("amountId", amountId);
        return gson.toJson(data);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"doSetAmount\"," + arg + ");";
    }
}
