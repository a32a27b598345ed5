package com.dratarel.mobile.hybrid.launcher;

import android.webkit.CookieManager;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The launcher's {@code quickbalance}: the signed-in web page's part of enabling quick balance (its page does not run
 * here): it asks the server for the user's quick balance token with the session cookie and hands it to the app
 * (setJwtToken), as the page at the login's redirect does.
 */
final class QuickBalancePage {

    private QuickBalancePage() {
    }

    static void enable(MainActivity main) throws Exception {
        String base = main.getApp().getBaseUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/mobile/quickBalance/jwt").openConnection();
        // The web view's cookie for the home page carries its sign-in; with none the request goes
        // without a cookie.
        String cookie = CookieManager.getInstance().getCookie(base + HalApplication.homePath);
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        // The code is checked first so a refusal gives this message, not the IOException
        // getInputStream throws for an error status.
        if (c.getResponseCode() != 200)
            throw new IllegalStateException("quick balance token refused (" + c.getResponseCode() + "): sign in first");
        try (InputStream in = c.getInputStream()) {
            // Expects {"data":[{"JwtToken":...}]}; a missing part throws.
            String token = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("JwtToken").getAsString();
            main.getNativeJsApi().nativeCall("setJwtToken", "{\"data\":[{\"JwtToken\":\"" + token + "\"}]}");
        }
    }
}
