package com.dratarel.mobile.hybrid.launcher;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The {@code djp resume [n]} step: the bank page's part for the signed-in user's n-th open journey (1 if not given):
 * it lists them from the bank (api/instance, as the page does) and opens the journey through the bridge
 * ({@code onLoadFragment} DjpFragment with {@code {action:"resume", id}}).
 */
final class JourneyModule {

    private JourneyModule() {
    }

    static void step(MainActivity main, String[] w) throws IOException {
        HalApplication app = main.getApp();
        if (!app.isSessionActive() || app.getDigitalJourney() == null)
            throw new IllegalArgumentException("djp: not signed in, or the journey module is off");
        if (w.length < 2 || !w[1].equals("resume"))
            throw new IllegalArgumentException("djp: resume [n] expected");
        HttpURLConnection c = (HttpURLConnection) new URL(app.getBaseUrl() + "/api/instance").openConnection();
        // The session cookie makes the bank list this user's journeys.
        c.setRequestProperty("Cookie", app.getSessionCookie());
        // The body must be a JSON array; any other JSON makes getAsJsonArray throw.
        JsonArray open = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        // n counts from 1, and trim lets a padded number parse; text that is not a number throws
        // NumberFormatException.
        int n = w.length > 2 ? Integer.parseInt(w[2].trim()) : 1;
        // With no open journeys every n is refused, and the message reports 0.
        if (n < 1 || n > open.size())
            throw new IllegalArgumentException("djp resume: " + open.size() + " open journeys");
        JsonObject journey = open.get(n - 1).getAsJsonObject();
        System.out.println("open journey " + journey.get("journeyName").getAsString() + " at " + journey.get("statusName").getAsString()
                + ": " + journey.get("instanceUuid").getAsString());
        // Built as a Gson object, so the id is escaped when the call's JSON text is written.
        JsonObject args = new JsonObject();
        args.addProperty("view", "DjpFragment");
        args.addProperty("action", "resume");
        args.addProperty("id", journey.get("instanceUuid").getAsString());
        main.getNativeJsApi().nativeCall("onLoadFragment", "{\"data\":[" + args + "]}");
    }
}
