/*
 * Builds the doSetDate script with its argument inserted unquoted. Two static helpers create that
 * argument as a flat JSON object of strings. The constructor is package-private, so only code in
 * this package creates instances.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.Properties;

public class DoSetDate extends AbstractDoWebAction {

    DoSetDate(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * The request id goes under the key id. Properties rejects null values, so both arguments must
     * be non-null.
     */
    public static String toDateJson(String date, String requestId) {
        Properties props = new Properties();
        props.setProperty("date", date);
        props.setProperty("id", requestId);
        Gson gson = new Gson();
        return gson.toJson(props);
    }

    /**
     * Adds format, month and year to the same two keys. All five are written as strings and must
     * be non-null.
     */
    public static String toDateFormatJson(String date, String requestId, String format, String month, String year) {
        Properties props = new Properties();
        props.setProperty("date", date);
        props.setProperty("id", requestId);
        props.setProperty("format", format);
        props.setProperty("month", month);
        props.setProperty("year", year);
        Gson gson = new Gson();
        return gson.toJson(props);
    }

    @Override
    public String buildScript(String arg) {
        return "mbank.native.webCall(\"doSetDate\"," + arg + ");";
    }
}
