package com.dratarel.mobile.hybrid.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarel.ipqr.mobile.sdk.FakeAndroidKeyStore;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.stub.bankserver.BankServer;
import com.dratarel.stub.bankserver.OtpRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the real app (application and launcher activity from the manifest) with Robolectric as its
 * host (with the bank server stand-in, when nothing listens on the app's port yet), applies the user's steps and
 * prints the visible screen after each of them:
 * <pre>mvn -q test -Dtest=AppLauncher -Dsteps="tap language_name; back; js setTitle {&quot;data&quot;:[{&quot;pageTitle&quot;:&quot;x&quot;}]}; png /tmp/s.png"</pre>
 * Steps (separated by ';'): {@code tap <idName or text>}, {@code type <idName> <text>}, {@code back},
 * {@code js <function> <json>} (the page's WebAPI.nativeCall), {@code allow} (the user grants the permissions last
 * asked for), {@code png <file>}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp")
public class AppLauncher {

    private Activity activity;
    private String lastScript;
    private String lastToast;
    private ServiceController<SessionTerminationTimerService> timerService;
    /** The registration printed for ana; steps name its values as {registrationId} and {activationCode}. */
    private OtpRoutes.Registration token;

    @Test
    public void run() throws Exception {
        // The bank server stand-in on the port of the app's setting, unless something listens there already.
        String authority = ((HalApplication) RuntimeEnvironment.getApplication()).getSettings().getProperty(AppSettings.PropertiesKeys.HTTP_AUTHORITY);
        int port = Integer.parseInt(authority.substring(authority.lastIndexOf(':') + 1));
        try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
        } catch (IOException nothingListens) {
            BankServer server = new BankServer().start(port);
            // The token provisioning server's key and a registration to type into the token's activation form.
            AppSettings settings = ((HalApplication) RuntimeEnvironment.getApplication()).getSettings();
            OtpRoutes otp = OtpRoutes.of(server);
            settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_URL, server.getBaseUrl() + "/"
                    + settings.getProperty(AppSettings.PropertiesKeys.HTTP_CONTEXT) + OtpRoutes.PROVISION_PATH);
            settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_ID, OtpRoutes.KEY_ID);
            settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_HEXDATA, otp.keyModulusHex());
            settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_EXP_HEXDATA, otp.keyExponentHex());
            // the IPQR SDK's encrypted preferences: the tests' in-memory stand-in for the device key store
            FakeAndroidKeyStore.install();
            settings.setProperty(AppSettings.PropertiesKeys.ALLOW_IPQR, "true");
            token = otp.issue("ana");
            System.out.println("token for ana: registration id " + token.registrationId + ", activation code " + token.activationCode);
        }
        // The host's part: binding the session timer service gives its binder, as a device does.
        timerService = Robolectric.buildService(SessionTerminationTimerService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SessionTerminationTimerService.class), timerService.get().onBind(null));
        activity = Robolectric.buildActivity(MainActivityGIBARS22.class).setup().get();
        settle();
        print("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (token != null)
                step = step.replace("{registrationId}", token.registrationId).replace("{activationCode}", token.activationCode);
            if (step.isEmpty())
                continue;
            String[] w = step.split("\\s+", 3);
            switch (w[0]) {
                case "tap": tap(find(step.substring(4).trim())); break;
                case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "back": activity.onBackPressed(); break;
                case "js": ((MainActivity) activity).getNativeJsApi().nativeCall(w[1], w.length > 2 ? w[2] : "{}"); break;
                case "allow": allow(); break;
                case "png": png(w[1]); break;
                case "location": LocationStep.apply(w[1], step.split("\\s+")[2]); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            settle();
            print(step);
        }
    }

    /** The system's permission dialog, answered "allow" for each permission asked for. */
    private void allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null)
            throw new IllegalArgumentException("no permission was asked for");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Lets the main looper run what is due, with time for background work and short delays. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            // the system delivers the app's startService calls to the session timer service
            for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                timerService.withIntent(start).startCommand(0, i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** The open dialog's window if one is shown, else the activity's. */
    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private View find(String key) {
        List<View> found = new ArrayList<>();
        collect(screen(), key, found);
        if (found.isEmpty())
            throw new IllegalArgumentException("no visible view: " + key);
        return found.get(0);
    }

    private static void collect(View v, String key, List<View> found) {
        if (!v.isShown())
            return;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText())))
            found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), key, found);
    }

    /** A row of a list is clicked as the list's item; any other view through its clickable parent. */
    private static void tap(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    private void print(String step) {
        StringBuilder sb = new StringBuilder("=== ").append(step).append('\n');
        dump(screen(), 0, sb);
        // what the app sent back to the page, and an app of the device it started
        String script = shadowOf(((MainActivity) activity).getPrimaryWebView()).getLastLoadedUrl();
        if (script != null && !script.equals(lastScript))
            sb.append("page <- ").append(script).append('\n');
        lastScript = script;
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null)
            sb.append("started ").append(started).append('\n');
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast))
            sb.append("toast ").append(toast).append('\n');
        lastToast = toast;
        System.out.print(sb);
    }

    /** One line per visible view that has an id or a text; plain containers are left out. */
    private static void dump(View v, int depth, StringBuilder sb) {
        if (!v.isShown())
            return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean line = id != null || (text != null && text.length() > 0);
        if (line) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), line ? depth + 1 : depth, sb);
    }

    private void png(String file) throws Exception {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
