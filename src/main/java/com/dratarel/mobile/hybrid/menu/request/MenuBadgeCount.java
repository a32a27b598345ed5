/*
 * Background task that fetches the menu item counts from the service path mobile/getMenuItemsCount
 * and applies the userOpenEinvoices figure to the app. doInBackground builds the URL from the
 * app's service URI builder and returns the raw response text, or null after logging any failure.
 * onPostExecute parses that text with Gson into JsonData, stores the count in the client info and
 * redraws the navigation menu.
 */
package com.dratarel.mobile.hybrid.menu.request;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import java.net.URL;

public class MenuBadgeCount extends AsyncTask<Void, Void, String> {
    private static final String MENU_ITEMS_COUNT_PATH = "mobile/getMenuItemsCount";

    /**
     * Used for both halves of the task: building the request URI and connection, then updating
     * client info and the menu.
     */
    MainActivity activity;

    public MenuBadgeCount(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String uri;
        try {
            uri = activity.getApp().buildServiceUri(MENU_ITEMS_COUNT_PATH).build().toString();

            AppHttpConnection httpConnection = new AppHttpConnection(activity);

            URL url = new URL(uri);
            return httpConnection.fetchGet(url);

        } catch (Exception e) {
            AppLogger.logException(e);
            // A null result still reaches onPostExecute, where Gson returns null for null input,
            // so nothing is updated.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        JsonData jsonData;
        try {
            Gson parser = new Gson();
            // Malformed text throws JsonSyntaxException and is only logged, leaving the badge
            // count unchanged.
            jsonData = parser.fromJson(result, JsonData.class);
        } catch (JsonSyntaxException ex) {
            AppLogger.logInfo("Failure parsing Json response during getMenuItemsCount request" + ex);
            return;
        }
        if(jsonData != null){
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    String userOpenEinvoices = jsonData.getString("userOpenEinvoices");
                    try {
                        // A missing or non-numeric value makes parseInt throw
                        // NumberFormatException: "3" sets the count to 3 and refreshes the menu,
                        // while "abc" is only logged and the menu stays as it was.
                        activity.getApp().getClientInfo().setOpenEinvoicesCount(Integer.parseInt(userOpenEinvoices));
                        activity.refreshNavigationMenu();
                    } catch (NumberFormatException ex) {
                        AppLogger.logInfo("Failure parsing String during getMenuItemsCount request" + ex);
                    }
                }
            });
        }
    }
}
