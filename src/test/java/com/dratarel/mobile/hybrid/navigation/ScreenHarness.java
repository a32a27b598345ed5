package com.dratarel.mobile.hybrid.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.dratarel.mobile.hybrid.RunningApp;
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

    /**
     * Synchronized, so concurrent callers still get a single server. Port 0 lets the system pick a
     * free port.
     */
    static synchronized BankServer server() throws Exception {
        if (server == null)
            server = new BankServer().start(0);
        return server;
    }

    /** Starts MainActivityGIBARS22 (binding the timer service gives its binder, as a device does) and picks English. */
    ScreenHarness start() {
        // The service is bound before the activity starts so that the activity's bind gets this
        // service's binder.
        SessionTerminationTimerService service = RunningApp.bindTimerService();
        activity = Robolectric.buildActivity(MainActivityGIBARS22.class).setup().get();
        // the activity starts the service with its countdown before binding it
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        idle();
        AdapterView<?> languages = activity.findViewById(com.dratarel.mobile.hybrid.R.id.language_list_view);
        // Row 0 of the language list is English.
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        idle();
        return this;
    }

    /** Points the app's base URL at the bank server stand-in. */
    ScreenHarness withServer() throws Exception {
        RunningApp.pointAt(server());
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
        // Each round moves the looper clock 700 ms and then sleeps 100 ms, so 4.2 s of looper time
        // passes in about 0.6 s of real time. The sleeps let background calls post their answers.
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
        // The row view is built from the adapter, so the row need not already be laid out in the
        // list.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static Dialog dialog() {
        // A latest dialog that was dismissed counts as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The web page's part: signed in, the session cookie in the WebView's cookie store. */
    ScreenHarness signIn(String username, String password, int clientId) throws Exception {
        RunningApp.signIn(username, password, clientId);
        return this;
    }
}
