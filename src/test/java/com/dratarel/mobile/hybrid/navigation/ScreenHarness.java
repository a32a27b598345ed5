package com.dratarel.mobile.hybrid.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.stub.bankserver.BankServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The host's part for the screen tests: starts the app past the language choice, as a user does. */
class ScreenHarness {

    /** One bank server for the test run (the app's Retrofit client keeps the first base URL). */
    private static BankServer server;

    MainActivity activity;
    SessionTerminationTimerService service;

    static synchronized BankServer server() throws Exception {
        if (server == null)
            server = new BankServer().start(0);
        return server;
    }

    /** Starts MainActivityGIBARS22 (binding the timer service gives its binder, as a device does) and picks English. */
    ScreenHarness start() {
        service = Robolectric.buildService(SessionTerminationTimerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SessionTerminationTimerService.class), service.onBind(null));
        activity = Robolectric.buildActivity(MainActivityGIBARS22.class).setup().get();
        // the activity starts the service with its countdown before binding it
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        idle();
        AdapterView<?> languages = activity.findViewById(com.dratarel.mobile.hybrid.R.id.language_list_view);
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        idle();
        return this;
    }

    /** Points the app's base URL at the bank server stand-in. */
    ScreenHarness withServer() throws Exception {
        HalApplication app = activity.getApp();
        app.getSettings().setProperty(AppSettings.PropertiesKeys.HTTP_AUTHORITY, "127.0.0.1:" + server().getPort());
        app.initBaseUrlHolder();
        return this;
    }

    AppNavigator nav() {
        return activity.getNavigator();
    }

    AbstractBaseFragment current() {
        return nav().getCurrentFragment();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Runs what is due on the main looper, giving background calls time to answer. */
    void idle() {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    void click(int id) {
        View v = view(id);
        v.performClick();
        idle();
    }

    void clickRow(int listId, int position) {
        AdapterView<?> list = view(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The web page's part: signing in leaves the session cookie in the WebView's cookie store. */
    ScreenHarness signIn(String username, String password, int clientId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(activity.getApp().getBaseUrl() + "/auth/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + username + "&password=" + password).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200)
            throw new IllegalStateException("sign-in refused: " + c.getResponseCode());
        android.webkit.CookieManager.getInstance().setCookie(activity.getApp().getBaseUrl() + HalApplication.homePath, c.getHeaderField("Set-Cookie"));
        activity.getApp().setSessionActive(true);
        activity.getApp().getClientInfo().setMinVersion(clientId);  // as the loaded page reports it (OnPageLoaded)
        return this;
    }
}
