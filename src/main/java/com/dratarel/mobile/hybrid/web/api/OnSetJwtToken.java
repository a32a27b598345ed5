/*
 * Saves the "JwtToken" value from the page into a private shared-preferences file. The file name
 * and key are public static fields, so other code can read the same entry.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.content.Context;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

/**
 * Event that stores the Jwt token value sent by the web page
 */
public class OnSetJwtToken extends AbstractOnWebEvent {
    /**
     * The fields are not final, so a reassignment elsewhere would move later writes and reads to a
     * different file or key.
     */
    public static String jwtPreferencesName = "JwtTokenPreferences";
    public static String jwtTokenKey = "JwtTokenKey";

    public OnSetJwtToken(MainActivity activity) {
        super(activity);
    }

    static void applyJwtToken(OnSetJwtToken target, String jwtToken) {
        target.saveJwtToken(jwtToken);
    }

    private void saveJwtToken(String jwtToken) {
        AppLogger.logInfo("Setting JWT token: ");
        // commit writes synchronously on the UI thread. A payload without "JwtToken" stores null,
        // which the preferences editor treats the same as removing the key.
        activity.getApp().getSharedPreferences(OnSetJwtToken.jwtPreferencesName, Context.MODE_PRIVATE).edit().putString(OnSetJwtToken.jwtTokenKey, jwtToken).commit();
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData data = JsonData.fromJson(value);
                applyJwtToken(OnSetJwtToken.this, data.getString("JwtToken"));
            }
        });
        return null;
    }
}
