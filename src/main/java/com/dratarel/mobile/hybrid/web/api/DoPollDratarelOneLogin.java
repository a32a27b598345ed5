/*
 * Builds the pollDratarelOneLogin script with its argument inserted unquoted. Two static helpers
 * build that argument: an empty object, or an object holding only authenticationType.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoPollDratarelOneLogin extends AbstractDoWebAction
{
    public DoPollDratarelOneLogin(MainActivity activity) { super(activity); }

    /**
     * Gson writes an empty Properties as {}.
     */
    public static String toEmptyJson() {
        Properties p = new Properties();
        Gson gson = new Gson();
        return gson.toJson(p);
    }

    /**
     * Reparses the empty object and adds the type, so "abc" gives {"authenticationType":"abc"}. A
     * null type gives {}, since Gson drops null members by default.
     */
    public static String toAuthenticatedJson(String authenticationType) {
        JsonParser jsonParser = new JsonParser();
        JsonObject json =
                jsonParser.parse(DoPollDratarelOneLogin.toEmptyJson()).getAsJsonObject();
        json.addProperty("authenticationType", authenticationType);
        return new Gson().toJson(json);
    }

    @Override
    public String buildScript(String arg)
    {
        return "mbank.native.webCall(\"pollDratarelOneLogin\"," + arg + ");";
    }
}
