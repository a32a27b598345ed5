/*
 * Builds the signDocumentProceed script with its argument inserted unquoted; toSignDocumentJson
 * creates that argument.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoSignDocumentProceed extends AbstractDoWebAction
{
    public DoSignDocumentProceed(MainActivity activity) { super(activity); }

    public static String toSignDocumentJson(String form, String type, String username, String response,
                                            String serialNumber) {
        Gson gson = new Gson();
        Properties p = new Properties();
        p.put("form", form);
        p.put("type", type);
        p.put("username", username);
        p.put("response", response);
        // Only serialNumber may be null, and it becomes an empty string. The other four values go
        // straight to Properties, which rejects null.
        p.put("serialNumber", serialNumber != null ? serialNumber : "");
        return gson.toJson(p);
    }

    @Override
    public String buildScript(String arg)
    {
        return "mbank.native.webCall(\"signDocumentProceed\"," + arg + ");";
    }
}
