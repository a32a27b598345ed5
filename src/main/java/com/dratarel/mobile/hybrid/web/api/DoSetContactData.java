/*
 * Builds the doSetContactData script with its argument inserted unquoted; toContactDataJson builds
 * that argument.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoSetContactData extends AbstractDoWebAction
{
    public DoSetContactData(MainActivity activity) { super(activity); }

    /**
     * JsonObject keeps insertion order, so ("123", "PHONE") gives
     * {"contactInfoValue":"123","contactInfoType":"PHONE"}. A null value is left out of the
     * output.
     */
    public static String toContactDataJson(String contactInfoValue, String contactInfoType) {
        Gson gson = new Gson();
        JsonObject data = new JsonObject();
        data.addProperty("contactInfoValue", contactInfoValue);
        data.addProperty("contactInfoType", contactInfoType);

        return gson.toJson(data);
    }

    @Override
    public String buildScript(String arg)
    {
        return "mbank.native.webCall(\"doSetContactData\"," + arg + ");";
    }
}
