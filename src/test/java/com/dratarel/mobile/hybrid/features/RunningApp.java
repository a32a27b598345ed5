package com.dratarel.mobile.hybrid.features;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.stub.bankserver.BankServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The host's part for the feature tests: the app pointed at a started bank server, its main activity running. */
final class RunningApp {

    private RunningApp() {
    }

    /** Points the app's base URL at the server and starts the main activity past the first run. */
    static ActivityController<MainActivityGIBARS22> start(BankServer server) {
        HalApplication app = (HalApplication) RuntimeEnvironment.getApplication();
        app.getSettings().setProperty("mobile.http.authority", "127.0.0.1:" + server.getPort());
        app.initBaseUrlHolder();
        app.getSettings().getFirstRun().markFirstRunDone();
        Context context = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(context, SessionTerminationTimerService.class).putExtra(SessionTerminationTimerService.EXTRA_DURATION, 300000);
        SessionTerminationTimerService service = Robolectric.buildService(SessionTerminationTimerService.class, bind).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, SessionTerminationTimerService.class), service.onBind(bind));
        ActivityController<MainActivityGIBARS22> controller = Robolectric.buildActivity(MainActivityGIBARS22.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work answers over HTTP). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Whether the view tree shows a text view with this text. */
    static boolean shows(View view, String text) {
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

    static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }
}
