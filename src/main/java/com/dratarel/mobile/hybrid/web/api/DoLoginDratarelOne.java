/*
 * Builds the DratarelOne login payload from the user, the client version and whether DratarelOne
 * is present, and sends it through the same login web call as DoLogin.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoLoginDratarelOne extends AbstractDoWebAction {

    public DoLoginDratarelOne(MainActivity activity) {
        super(activity);
    }

    public static String buildLoginPayload(final String username, String clientVersion, Boolean dratarelOnePresent) {
        Properties props = new Properties();
        props.put("user", username);
        // Serialized as a JSON boolean; a null value throws NullPointerException because
        // Properties is a Hashtable.
        props.put("dratarelOnePresent", dratarelOnePresent);
        props.put("clientVersion", clientVersion);

        return new Gson().toJson(props);
    }

    public static String buildLoginPayloadWithAuth(final String username,
                                                   String clientVersion,
                                                   Boolean dratarelOnePresent,
                                                   final String authenticationType) {
        JsonParser parser = new JsonParser();

        // Parses the basic payload back into a JSON object so authenticationType can be added as
        // one more string field.
        JsonObject json = parser.parse(buildLoginPayload(username, clientVersion, dratarelOnePresent)).getAsJsonObject();
        json.addProperty("authenticationType", authenticationType);

        return new Gson().toJson(json);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"login\"," + arg + ");";
    }

}
