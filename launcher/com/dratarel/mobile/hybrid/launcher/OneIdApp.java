package com.dratarel.mobile.hybrid.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dratarel.stub.oneid.OneIdAuthenticator;

import org.robolectric.RuntimeEnvironment;


/**
 * The launcher's {@code oneid install} (the authenticator app is on the device) and
 * {@code oneid confirm|reject|cancel|expire}: the authenticator app answers the app's last sign intent to it, as its
 * user decides there (the stand-in builds the answer), and the system hands the answer to the app's activity that
 * takes it.
 */
final class OneIdApp {

    /**
     * Static, so it outlives the step that recorded it; it is never cleared, so a second decision
     * answers the same request again.
     */
    private static Intent lastRequest;

    private OneIdApp() {
    }

    static void step(String argument, Activity current, Activity main) {
        if ("install".equals(argument)) {
            PackageInfo app = new PackageInfo();
            app.packageName = OneIdAuthenticator.PACKAGE_NAME;
            // The package manager then finds the authenticator's package name.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            // the system hands the app's sign intents to the authenticator app
            InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
                @Override
                public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                    if (OneIdAuthenticator.accepts(intent))
                        lastRequest = intent;
                    // Returning null lets the start go on unchanged; the monitor only records the
                    // intent.
                    return null;
                }
            });
            return;
        }
        if (lastRequest == null)
            throw new IllegalArgumentException("the app sent no request to the authenticator app");
        // The words map onto the names of OneIdAuthenticator.Decision for valueOf.
        String decision = switch (argument) {
            case "confirm" -> "CONFIRMED";
            case "reject" -> "REJECTED";
            case "cancel" -> "CANCELLED";
            case "expire" -> "EXPIRED";
            default -> throw new IllegalArgumentException("oneid install|confirm|reject|cancel|expire");
        };
        Intent answer = OneIdAuthenticator.answer(lastRequest, OneIdAuthenticator.Decision.valueOf(decision));
        System.out.println("authenticator answers " + answer.toUri(0));
        // Null means no activity declared in the app takes the answer.
        ResolveInfo target = current.getPackageManager().resolveActivity(answer, 0);
        if (target == null) {
            System.out.println("no activity of the app takes the answer");
            return;
        }
        // Otherwise the answer starts its target activity from the current one.
        if (target.activityInfo.name.equals(main.getClass().getName()))
            new Instrumentation().callActivityOnNewIntent(main, answer);   // the running single-top main activity
        else
            current.startActivity(answer);
    }
}
