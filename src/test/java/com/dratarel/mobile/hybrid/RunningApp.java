package com.dratarel.mobile.hybrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.stub.bankserver.BankServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests of the running app against the bank server stand-in. A test class that extends it
 * gets a started server per test (stopped after it, the web view's cookies dropped); its steps point the app at a
 * server, start MainActivityGIBARS22 as a device does and sign in as the web page does.
 */
public abstract class RunningApp {

    protected BankServer server;

    @Before
    public void startServer() throws IOException {
        server = new BankServer().start(0);
    }

    @After
    public void stopServer() {
        CookieManager.getInstance().removeAllCookies(null);
        server.stop();
    }

    public static HalApplication app() {
        return (HalApplication) RuntimeEnvironment.getApplication();
    }

    /** Points the app's base URL at the server. */
    public static HalApplication pointAt(BankServer server) {
        app().getSettings().setProperty(AppSettings.PropertiesKeys.HTTP_AUTHORITY, "127.0.0.1:" + server.getPort());
        app().initBaseUrlHolder();
        return app();
    }

    /** Points the app's base URL at the server and starts the main activity past the first run. */
    public static ActivityController<MainActivityGIBARS22> start(BankServer server) {
        pointAt(server).getSettings().getFirstRun().markFirstRunDone();
        return startActivity();
    }

    /** The session timer service, running with its duration; binding it gives its binder, as a device does. */
    public static SessionTerminationTimerService bindTimerService() {
        Intent bind = new Intent(app(), SessionTerminationTimerService.class).putExtra(SessionTerminationTimerService.EXTRA_DURATION, 300000);
        SessionTerminationTimerService service = Robolectric.buildService(SessionTerminationTimerService.class, bind).create().startCommand(0, 1).get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), SessionTerminationTimerService.class), service.onBind(bind));
        return service;
    }

    /** Starts MainActivityGIBARS22 with the session timer service bound. */
    public static ActivityController<MainActivityGIBARS22> startActivity() {
        bindTimerService();
        ActivityController<MainActivityGIBARS22> controller = Robolectric.buildActivity(MainActivityGIBARS22.class).setup();
        idle();
        return controller;
    }

    /** The web page's part: signing in (POST auth/login below the base URL) leaves the session cookie in the web view's store. */
    public static String signIn(String baseUrl, String username, String password) throws IOException {
        HttpURLConnection login = (HttpURLConnection) new URL(baseUrl + HalApplication.loginPath).openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, login.getResponseCode());
        CookieManager.getInstance().setCookie(baseUrl + HalApplication.homePath, login.getHeaderField("Set-Cookie"));
        return login.getHeaderField("Set-Cookie");
    }

    /** Signs in at the app's base URL; the session is active and the client is the one the loaded page reports (OnPageLoaded). */
    public static void signIn(String username, String password, int clientId) throws IOException {
        signIn(app().getBaseUrl(), username, password);
        app().setSessionActive(true);
        app().getClientInfo().setClientId(clientId);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work answers over HTTP). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Whether the view tree shows a text view with this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
            return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
            }
        }
        return false;
    }

    public static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }
}
