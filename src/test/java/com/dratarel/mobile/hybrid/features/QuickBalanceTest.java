package com.dratarel.mobile.hybrid.features;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The pre-login quick balance bar: a user who enabled it on the web page sees the balance, transactions and orders. */
@RunWith(RobolectricTestRunner.class)
public class QuickBalanceTest extends RunningApp {

    /** The web page's part: signed in, it asks for the quick balance token that it hands to the app. */
    private String quickBalanceToken() throws Exception {
        String cookie = signIn(server.getBaseUrl() + "/mbank", "ana", "ana123");
        HttpURLConnection jwt = (HttpURLConnection) new URL(server.getBaseUrl() + "/mbank/mobile/quickBalance/jwt").openConnection();
        // Only the part before the first ';', the cookie's name=value, is sent back.
        jwt.setRequestProperty("Cookie", cookie.split(";")[0]);
        try (InputStream in = jwt.getInputStream()) {
            return JsonData.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("JwtToken");
        }
    }

    @Test
    public void tapOnTheRowShowsBalanceTransactionsAndOrders() throws Exception {
        MainActivity activity = RunningApp.start(server).get();
        // The token goes to the app in the same data shape the page uses for setJwtToken.
        activity.getNativeJsApi().nativeCall("setJwtToken", "{\"data\":[{\"JwtToken\":\"" + quickBalanceToken() + "\"}]}");
        RunningApp.idle();

        activity.findViewById(R.id.layout_quick_balance_action).performClick();
        View screen = activity.getWindow().getDecorView();
        // The balance comes over the network. idleUntil runs the looper until it shows, and only
        // then are the values checked.
        RunningApp.idleUntil(() -> RunningApp.shows(screen, "Current account"));
        assertTrue(RunningApp.shows(screen, "Current account"));
        assertTrue(RunningApp.shows(screen, "1250.40"));
        assertTrue(RunningApp.shows(screen, "Groceries"));
        assertTrue(RunningApp.shows(screen, "120.00"));
    }
}
