/*
 * Builds the argument list that answers a web modal: the first callback argument followed by a
 * string holding the user inputs as escaped JSON, and passes it whole to webCall.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.List;
import java.util.Properties;

public class DoModalResponse extends AbstractDoWebAction {

    public DoModalResponse(MainActivity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked") public static String buildModalResponse(String firstCallbackArg, List<LinkedTreeMap> userInputs,
                                                                           String antiForgeryToken) {
        StringBuilder sb = new StringBuilder();
        // A null firstCallbackArg is appended as the text null, so the separator is still added.
        sb.append(firstCallbackArg);

        // only break in case we have multiple arguments
        String prefixBreak = sb.toString().isEmpty() ? "" : ", ";
        String modalArg = "\"{}\"";

        if ( userInputs != null && userInputs.size() > 0 ) {
            Properties args = new Properties();
            for (LinkedTreeMap ltm : userInputs) {
                String isHidden = (String) ltm.get("hidden");

                if ( isHidden != null && isHidden.equalsIgnoreCase("true") ) {
                    String hiddenName = (String) ltm.get("name");
                    String hiddenValue = (String) ltm.get("value");
                    args.setProperty(hiddenName, hiddenValue);
                } else {
                    // Inputs that are not hidden get the anti-forgery token as their value; a
                    // repeated name keeps the last value.
                    args.setProperty((String) ltm.get("name"), antiForgeryToken);
                }
            }

            Gson gson = new Gson();
            // A hidden a=1 and a plain t with token X give {"a":"1","t":"X"} (key order not
            // fixed), which is escaped and wrapped in double quotes with a space before the
            // closing one.
            modalArg = "\"" + gson.toJson(args).replace("\\", "\\\\").replace("\"", "\\\"") + " \"";
        }

        sb.append(prefixBreak).append(modalArg);

        return sb.toString();
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(" + arg + ");";
    }

}
