/*
 * Builds the pollDratarelOneSign script with its argument inserted unquoted. The static helpers
 * produce that argument as JSON with docId, documentType and responseId, and can add
 * authenticationType.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoPollDratarelOneSign extends AbstractDoWebAction
{
    public DoPollDratarelOneSign(MainActivity activity) { super(activity); }

    /**
     * Properties rejects null keys and values, so all three ids must be non-null. Key order in the
     * output is not fixed, because Properties is a Hashtable.
     */
    public static String toSignPollJson(String docId, String documentType, String responseId) {
        Gson gson = new Gson();
        Properties p = new Properties();
        p.put("docId", docId);
        p.put("documentType", documentType);
        p.put("responseId", responseId);
        return gson.toJson(p);
    }

    /**
     * Builds the base object, reparses it and adds authenticationType. A null type leaves the
     * output the same as toSignPollJson's, because Gson omits null members.
     */
    public static String toAuthenticatedSignPollJson(String docId, String documentType, String responseId,
                                                     String authenticationType) {
        JsonParser jsonParser = new JsonParser();
        String signPollJson = DoPollDratarelOneSign.toSignPollJson(docId, documentType, responseId);
        JsonObject json =
                jsonParser.parse(signPollJson).getAsJsonObject();
        json.addProperty("authenticationType", authenticationType);
        return new Gson().toJson(json);
    }

    @Override
    public String buildScript(String arg)
    {
        return "mbank.native.webCall(\"pollDratarelOneSign\"," + arg + ");";
    }
}
