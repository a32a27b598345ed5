/*
 * Builds login payloads as JSON, along with the script that passes them to the web layer's login
 * call. The static payload builders read shared state: a configured redirect URL and a one-time
 * client id, which the first payload built after it is set consumes. buildScript inserts the
 * payload unquoted, so it must be a JSON object.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoLogin extends AbstractDoWebAction {

    public DoLogin(MainActivity activity) {
        super(activity);
    }

    public static String buildLoginPayload(final String username, final String password, String serial,
                                           String googleFcmToken, String clientVersion) {
        // Properties is a Hashtable, which rejects null values, so username, password, token and
        // client version must be non-null; a null serial becomes an empty string.
        Properties props = new Properties();
        props.put("user", username);
        props.put("password", password);
        props.put("serialNumber", serial == null ? "" : serial);
        props.put("clientVersion", clientVersion);
        props.put("tokenType", googleFcmToken);

        if (!AppSettings.PropertiesKeys.postLoginRedirectUrl.equals("")) {
            props.put("postLoginRedirectUrl", AppSettings.PropertiesKeys.postLoginRedirectUrl);
        }

        // A client id for login is sent once, then cleared, so later payloads omit it.
        if (!TextUtils.isEmpty(AppState.INSTANCE.getClientIdForLogin())) {
            props.put("clientIdForLogin", AppState.INSTANCE.getClientIdForLogin());
            AppState.INSTANCE.setClientIdForLogin(null);
        }

        return new Gson().toJson(props);
    }

    public static String buildLoginPayloadWithAuth(final String username,
                                                   final String password,
                                                   String serial,
                                                   String googleFcmToken,
                                                   String clientVersion,
                                                   final String authenticationType) {
        JsonParser parser = new JsonParser();

        // Reuses the basic payload, which also consumes any pending client id, and then adds
        // authenticationType as one more field.
        JsonObject json = parser.parse(buildLoginPayload(username, password, serial, "", clientVersion)).getAsJsonObject();
        json.addProperty("authenticationType", authenticationType);

        return new Gson().toJson(json);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"login\"," + arg + ");";
    }

}
