/*
 * Builds the payload and script for submitting a signed DratarelOne payment; buildScript inserts
 * arg as a raw script expression, such as the JSON from buildPayload.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoDratarelOneSignedPaymentSubmit extends AbstractDoWebAction {

    public DoDratarelOneSignedPaymentSubmit(MainActivity activity) {
        super(activity);
    }

    public static String buildPayload(final String documentContent) {
        Properties props = new Properties();
        // Properties is a Hashtable, so a null documentContent throws NullPointerException.
        props.put("documentType", documentContent);

        return new Gson().toJson(props);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"dratarelOneSignedPaymentSubmit\"," + arg + ");";
    }

}
