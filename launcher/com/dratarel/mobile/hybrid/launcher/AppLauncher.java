package com.dratarel.mobile.hybrid.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratarel.ipqr.mobile.sdk.FakeAndroidKeyStore;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.IPQREngine;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.stub.bankserver.BankServer;
import com.dratarel.stub.bankserver.OtpRoutes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import boofcv.android.camera2.VisualizeCamera2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the real app (application and launcher activity from the manifest) with Robolectric as its
 * host (with the bank server stand-in, when nothing listens on the app's port yet), applies the user's steps and
 * prints the visible screen after each of them:
 * <pre>mvn -q test -Dtest=AppLauncher -Dsteps="tap language_name; back; js setTitle {&quot;data&quot;:[{&quot;pageTitle&quot;:&quot;x&quot;}]}; png /tmp/s.png"</pre>
 * Steps (separated by ';'): {@code tap <idName or text>}, {@code type <idName> <text>}, {@code back},
 * {@code js <function> <json>} (the page's WebAPI.nativeCall), {@code allow} (the user grants the permissions last
 * asked for), {@code png <file>}, {@code signin <user> <password>} (the bank page's sign-in), {@code pick <file>} (the
 * document picker), {@code camera <png>} (the camera device); tap and type also reach Compose nodes. -Dport=N moves
 * the app's (and so the stand-in's) port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp", shadows = AppLauncher.LoadingWebView.class)
public class AppLauncher {

    /** The main activity, and the current screen: the app's activity on top (the main one or one it started). */
    MainActivity main;
    Activity activity;
    /**
     * Bottom is the main activity, top is the current screen.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** What the system did since the last print (apps started, results returned). */
    private final StringBuilder events = new StringBuilder();
    /** The last intent started for a result, with the activity that started it (the pick step answers it). */
    ShadowActivity.IntentForResult lastForResult;
    /**
     * The activity that gets the picked file's result.
     */
    Activity lastForResultStarter;
    /**
     * The last URL or script the app loaded into the page, already printed.
     */
    private String lastScript;
    private String lastToast;
    private ServiceController<SessionTerminationTimerService> timerService;
    /** The registration printed for ana; steps name its values as {registrationId} and {activationCode}. */
    private OtpRoutes.Registration token;

    @Test
    public void run() throws Exception {
        // The bank server stand-in on the port of the app's setting, unless something listens there already.
        HalApplication app = (HalApplication) RuntimeEnvironment.getApplication();
        String authority = app.getSettings().getProperty(AppSettings.PropertiesKeys.HTTP_AUTHORITY);
        String newPort = System.getProperty("port");
        if (newPort != null) { // -Dport=N: the setting's port, before the app's base URL is built from it (also the TMS endpoint's)
            // Keeps everything up to the last ':' and puts the new port after it: "host:8080" with
            // -Dport=9090 gives "host:9090". A port that is not a number fails here.
            authority = authority.substring(0, authority.lastIndexOf(':') + 1) + Integer.parseInt(newPort);
            app.getSettings().setProperty(AppSettings.PropertiesKeys.HTTP_AUTHORITY, authority);
            // The base URL is built from the setting, so this must follow the change.
            app.initBaseUrlHolder();
            String tms = app.getSettings().getProperty(AppSettings.PropertiesKeys.THREAT_MARK_ENDPOINT);
            if (tms != null)
                app.getSettings().setProperty(AppSettings.PropertiesKeys.THREAT_MARK_ENDPOINT, tms.replaceFirst(":\\d+/", ":" + newPort + "/"));
        }
        // With no ':' in the authority, lastIndexOf gives -1 and the whole authority is parsed as
        // the port.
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
            settings.setProperty(AppSettings.PreferencesKeys.DJP_ENABLED, "true");
            token = otp.issue("ana");
            System.out.println("token for ana: registration id " + token.registrationId + ", activation code " + token.activationCode);
        }
        System.out.println("app base URL " + app.getBaseUrl());
        // The host's part: binding the session timer service gives its binder, as a device does.
        timerService = Robolectric.buildService(SessionTerminationTimerService.class).create();
        // bindService calls for the timer service then get the binder of this one created
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SessionTerminationTimerService.class), timerService.get().onBind(null));
        // setup() creates, starts and resumes the activity, which becomes the bottom of the stack.
        stack.add(new Screen(Robolectric.buildActivity(MainActivityGIBARS22.class).setup(), null));
        activity = main = (MainActivity) stack.get(0).controller.get();
        // Runs after setup, once the IPQR SDK has loaded its config; skipped when the app has no
        // IPQR interface.
        if (newPort != null && app.getQrMobileInterface() != null) {   // the IPQR SDK's engine (its config file names the default port)
            IPQREngine engine = ConfigDataHolder.getInstance().getConfig().getIpqrEngine();
            engine.setUrl(engine.getUrl().replaceFirst(":\\d+/", ":" + newPort + "/"));
        }
        settle();
        print("start");
        // With no steps the split yields one empty string, which is skipped, so only the start
        // screen prints.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (token != null)
                step = step.replace("{registrationId}", token.registrationId).replace("{activationCode}", token.activationCode);
            if (step.isEmpty())
                continue;
            // At most three words: the third keeps the rest with its spaces, such as the JSON of a
            // js step.
            String[] w = step.split("\\s+", 3);
            switch (w[0]) {
                // The key starts after the step word and one space, so it may hold spaces.
                case "tap": tap(step.substring(4).trim()); break;
                case "type": type(step.substring(5).trim()); break;
                case "back": activity.onBackPressed(); break;
                // The JSON defaults to "{}"; a js step without a function name fails on w[1].
                case "js": main.getNativeJsApi().nativeCall(w[1], w.length > 2 ? w[2] : "{}"); break;
                case "allow": allow(); break;
                case "pick": pick(step.substring(5).trim()); break;
                case "camera": camera(step.substring(7).trim()); break;
                case "signin": signIn(w[1], w.length > 2 ? w[2] : ""); break;
                case "png": png(w[1]); break;
                case "merchant": IpqrMerchant.step(w); break;
                case "djp": JourneyModule.step(main, w); break;
                case "code": CodePicture.write(w[1], w.length > 2 ? w[2] : ""); break;
                case "quickbalance": QuickBalancePage.enable(main); break;
                case "push": PushMessage.step(step.substring(5).trim(), main); break;
                case "cookies": WebCookies.print(main); break;
                case "oneid": OneIdApp.step(w.length > 1 ? w[1] : "", activity, main); break;
                // Only the third word is taken, where w[2] would hold the rest of the step.
                case "location": LocationStep.apply(w[1], step.split("\\s+")[2]); break;
                case "open": open(w[1]); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            // Every step ends with the same settling and printing as the start.
            settle();
            print(step);
        }
    }

    /** An activity of the app on the stack, with the intent that started it if it was started for a result. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Intent request) {
            this.controller = controller;
            this.request = request;
        }
    }

    /**
     * The system's part for activities: an activity of this app that the current one starts is built from its intent
     * and becomes the current screen; one that finishes gives its result to the activity that started it for one, which
     * is the current screen again. Intents for other apps are noted as started.
     */
    private void follow() {
        // At most ten starts or finishes per call; any left over are followed in the next settle
        // round.
        for (int round = 0; round < 10; round++) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                // The same start sits in the plain log too; it is taken out here so that log does
                // not grow.
                shadowOf(activity).getNextStartedActivity();   // the same start, in the other log
                ActivityInfo info = started.intent.resolveActivityInfo(activity.getPackageManager(), 0);
                // A permission request pushes no screen; it stays open until an allow step answers
                // it.
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                    events.append("asks for ").append(Arrays.toString(started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))).append(" (allow)\n");
                    continue;
                }
                // No resolving activity, or one in another package: noted as started, not built.
                if (info == null || !info.packageName.equals(activity.getPackageName())) {
                    Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    events.append("started ").append(inner != null ? "chooser of " + inner : started.intent)
                            .append(started.requestCode >= 0 ? " for a result" : "").append('\n');
                    if (started.requestCode >= 0) {
                        lastForResult = started;
                        lastForResultStarter = activity;
                    }
                    continue;
                }
                try {
                    // targetActivity is set for an alias; the alias name itself has no class.
                    Class<? extends Activity> type = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
                    // The current screen pauses before the new one is created, as on a device.
                    stack.get(stack.size() - 1).controller.pause();
                    stack.add(new Screen(Robolectric.buildActivity(type, started.intent).setup(), started.requestCode >= 0 ? started.intent : null));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                activity = stack.get(stack.size() - 1).controller.get();
                events.append("opened ").append(activity.getClass().getSimpleName()).append('\n');
            } else if (stack.size() > 1 && activity.isFinishing()) {
                Screen done = stack.remove(stack.size() - 1);
                int code = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                done.controller.pause().stop().destroy();
                events.append("closed ").append(activity.getClass().getSimpleName()).append(" (result ").append(code).append(data != null ? " " + data.toUri(0) : "").append(")\n");
                // The starter becomes current again and gets the result before it resumes, in the
                // same order as on a device; only a screen started for a result gets one.
                activity = stack.get(stack.size() - 1).controller.get();
                if (done.request != null)
                    shadowOf(activity).receiveResult(done.request, code, data);
                stack.get(stack.size() - 1).controller.resume();
            } else {
                return;
            }
            // Runs what the new or resumed screen posted before the next round looks for starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app opens one of its activities (by its name in the manifest) with an intent, as its own code does. */
    private void open(String name) throws PackageManager.NameNotFoundException {
        // The first activity whose name ends in "." plus the given name; the app then starts it
        // like any other.
        for (ActivityInfo info : activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
            if (info.name.endsWith("." + name)) {
                activity.startActivity(new Intent().setClassName(activity, info.name));
                return;
            }
        throw new IllegalArgumentException("no activity of the app: " + name);
    }

    /**
     * The bank web page's sign-in (its pages do not run here): the form posted to the server's auth/login, the session
     * cookie kept by the WebView's cookie store for the home page, the home page loaded and reporting itself to the
     * app through the bridge (onPageLoaded with the signed-in client).
     */
    private void signIn(String user, String password) throws IOException {
        String base = main.getApp().getBaseUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(base + HalApplication.loginPath).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + URLEncoder.encode(user, StandardCharsets.UTF_8) + "&password="
                + URLEncoder.encode(password, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200) {
            events.append("sign-in refused: ").append(c.getResponseCode()).append(' ')
                    .append(new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8)).append('\n');
            return;
        }
        // The session cookie is stored for the home page so its load carries the session.
        CookieManager.getInstance().setCookie(base + HalApplication.homePath, c.getHeaderField("Set-Cookie"));
        // The login response's first data entry, with page fields added, is what the page reports.
        JsonObject page = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // the page goes on to the home page, which reports itself to the app as it loads
        main.getPrimaryWebView().loadUrl(base + HalApplication.homePath);
        page.addProperty("pageName", "home");
        page.addProperty("pageTitle", "Home");
        page.addProperty("isDetailsPage", false);
        main.getNativeJsApi().nativeCall("onPageLoaded", "{\"data\":[" + page + "]}");
    }

    /** The system's document picker: the file chosen answers the last intent started for a result. */
    private void pick(String path) {
        File file = new File(path).getAbsoluteFile();
        if (lastForResult == null)
            throw new IllegalArgumentException("no picker was opened");
        if (!file.isFile())
            throw new IllegalArgumentException("no file: " + file);
        // The provider is built on the first pick only; the map is static and keeps every picked
        // file.
        if (PickedFiles.files.isEmpty())
            Robolectric.buildContentProvider(PickedFiles.class).create(PickedFiles.AUTHORITY);
        // Keyed by file name, so a later file with the same name replaces the earlier one.
        PickedFiles.files.put(file.getName(), file);
        Uri uri = new Uri.Builder().scheme("content").authority(PickedFiles.AUTHORITY).appendPath(file.getName()).build();
        // the stream straight from the file (Robolectric's descriptor streams need java.io opened to close quietly)
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        Intent data = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(lastForResultStarter).receiveResult(lastForResult.intent, Activity.RESULT_OK, data);
        // Cleared, so each pick needs a picker opened since the last one.
        lastForResult = null;
    }

    /** The device's documents as the picker hands them out: content of the picked files, with name, size and type. */
    public static class PickedFiles extends ContentProvider {
        /**
         * The authority of the content URIs the pick step hands out.
         */
        static final String AUTHORITY = "launcher.documents";
        static final Map<String, File> files = new HashMap<>();

        private static File file(Uri uri) throws FileNotFoundException {
            File file = files.get(uri.getLastPathSegment());
            if (file == null)
                throw new FileNotFoundException(uri.toString());
            return file;
        }

        @Override public boolean onCreate() { return true; }

        @Override public String getType(Uri uri) {
            String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
            return type != null ? type : "application/octet-stream";
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = files.get(uri.getLastPathSegment());
            // Without a projection, only name and size are returned.
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            // An unknown name gives an empty cursor rather than an error; opening it throws
            // FileNotFoundException.
            if (file != null) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++)
                    row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                            : OpenableColumns.SIZE.equals(columns[i]) ? (Object) file.length() : null;
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The camera device: the picture, as the current camera screen's frames (its own decoding reads them). */
    private void camera(String png) throws Exception {
        if (!(activity instanceof VisualizeCamera2Activity))
            throw new IllegalArgumentException("no camera screen: " + activity.getClass().getSimpleName());
        // A missing file gives no bytes, so decoding yields null and the step fails as no picture.
        byte[] bytes = new File(png).isFile() ? Files.readAllBytes(new File(png).toPath()) : new byte[0];
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (picture == null)
            throw new IllegalArgumentException("no picture: " + png);
        Method processFrame = VisualizeCamera2Activity.class.getDeclaredMethod("processFrame", Image.class);
        processFrame.setAccessible(true);
        // Up to five frames, fewer once the screen finishes (for example after a decoded code
        // closes it).
        for (int i = 0; i < 5 && !activity.isFinishing(); i++) {
            processFrame.invoke(activity, new Frame(picture));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A camera frame (YUV 4:2:0): the picture's luminance, neutral colour planes. */
    private static class Frame extends Image {
        private final int width, height;
        private final Plane[] planes;

        Frame(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] argb = new int[width * height];
            picture.getPixels(argb, 0, width, 0, 0, width, height);
            byte[] luma = new byte[argb.length];
            for (int i = 0; i < argb.length; i++)
                luma[i] = (byte) ((299 * ((argb[i] >> 16) & 0xFF) + 587 * ((argb[i] >> 8) & 0xFF) + 114 * (argb[i] & 0xFF)) / 1000);
            // Each colour plane is half the size in both directions, rounded up: a 5 x 3 picture
            // gets 3 x 2 = 6 bytes.
            byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            // 128 is the zero point of the colour planes, so the frame has no colour.
            Arrays.fill(chroma, (byte) 128);
            // The last plane gets its own copy, so the two colour planes never share one array.
            planes = new Plane[]{plane(luma, width), plane(chroma, (width + 1) / 2), plane(chroma.clone(), (width + 1) / 2)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                // A new buffer each call, so every reader starts at position 0.
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return System.nanoTime(); }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }

    /** The system's permission dialog, answered "allow" for each permission asked for. */
    private void allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null)
            throw new IllegalArgumentException("no permission was asked for");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Every result is 0, which is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Lets the main looper run what is due, with time for background work and short delays. */
    private void settle() throws InterruptedException {
        // longer (up to 8 s more) while the app shows its progress dialog
        for (int i = 0; i < 8 || (i < 40 && busy()); i++) {
            // the system delivers the app's startService calls to the session timer service
            for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                timerService.withIntent(start).startCommand(0, i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            follow();
            // The top activity can change in any round, so the task is reported again each time.
            reportTask();
            // Laying out here keeps the Compose semantics current for the next tap, type or print.
            composeRoots(screen(), new ArrayList<>());   // Compose lays out what changed (as a frame does)
            View drawer = activity.findViewById(com.dratarel.mobile.hybrid.R.id.drawer_layout);
            if (drawer != null) drawer.computeScroll();   // an opening or closing drawer slides on (as a frame does)
            Thread.sleep(50);
        }
    }

    /** The system's part: the app's task, with the current screen on top, as the device reports it. */
    private void reportTask() {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = activity.getComponentName();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
    }

    /**
     * The WebView's engine: a page it is asked to load (not a script) starts and finishes loading, told to the app's
     * client after the call as on a device; the bank's pages themselves do not run here, so nothing of them shows.
     */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @RealObject
        private WebView web;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            WebViewClient client = getWebViewClient();
            // Only http and https URLs get the calls, not "javascript:" or data loads; posting
            // runs them after loadUrl returns.
            if (client != null && url.startsWith("http"))
                new Handler(Looper.getMainLooper()).post(() -> {
                    client.onPageStarted(web, url, null);
                    client.onPageFinished(web, url);
                });
        }
    }

    /** The app's progress dialog shows: a dialog with a progress bar and no text. */
    private static boolean busy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] progressAndText = new int[2];
        if (dialog != null && dialog.isShowing())
            scan(dialog.getWindow().getDecorView(), progressAndText);
        // A dialog with text (such as a message box) does not count as busy.
        return progressAndText[0] > 0 && progressAndText[1] == 0;
    }

    private static void scan(View v, int[] progressAndText) {
        // A view that is not shown hides its whole subtree from the count.
        if (!v.isShown())
            return;
        if (v instanceof ProgressBar) progressAndText[0]++;
        if (v instanceof TextView && ((TextView) v).length() > 0) progressAndText[1]++;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                scan(((ViewGroup) v).getChildAt(i), progressAndText);
    }

    /** The open dialog's window if one is shown, else the activity's. */
    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static String idName(View v) {
        try {
            // Ids set in code may have no resource entry; those views count as having no id name.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private View find(String key) {
        List<View> found = new ArrayList<>();
        collect(screen(), key, found);
        // The first match in depth-first order from the screen's root.
        return found.isEmpty() ? null : found.get(0);
    }

    /** A view by id name or text, else a Compose node by text, content description or test tag (through its clickable parent). */
    private void tap(String key) {
        View v = find(key);
        if (v != null) {
            tap(v);
            return;
        }
        // From the matched node up through its parents to the first one with a click action.
        for (SemanticsNode n = node(key, null); n != null; n = n.getParent())
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        throw new IllegalArgumentException("no visible view or Compose node to tap: " + key);
    }

    /** {@code type <field> <text>}: the field (an EditText's id name, a Compose text field's label, placeholder or text) may hold spaces. */
    private void type(String rest) {
        // Tries the longest field name first and moves the cut one space left each time, so "user
        // name ana" is tried as field "user name ana" with empty text, then "user name" with
        // "ana", then "user" with "name ana"; the loop ends once no space is left.
        for (int i = rest.length(); i > 0; i = rest.lastIndexOf(' ', i - 1)) {
            String field = rest.substring(0, i).trim(), text = i < rest.length() ? rest.substring(i + 1) : "";
            View v = find(field);
            if (v instanceof EditText) {
                ((EditText) v).setText(text);
                return;
            }
            // Compose is searched only when no view matched this split; a matching view that is
            // not an EditText moves on to the next, shorter split.
            SemanticsNode n = v == null ? node(field, SemanticsActions.INSTANCE.getSetText()) : null;
            if (n != null) {
                n.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
                return;
            }
        }
        throw new IllegalArgumentException("no field: " + rest);
    }

    /** The Compose roots in the screen's views. */
    private static void composeRoots(View v, List<RootForTest> roots) {
        if (!v.isShown())
            return;
        if (v instanceof RootForTest) {
            ((RootForTest) v).measureAndLayoutForTest();   // the semantics of what is laid out now
            roots.add((RootForTest) v);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                composeRoots(((ViewGroup) v).getChildAt(i), roots);
    }

    /** The visible Compose node (with the action, if one is named) whose text, content description, test tag or value is the key; else one whose text holds it. */
    private SemanticsNode node(String key, SemanticsPropertyKey<?> action) {
        List<RootForTest> roots = new ArrayList<>();
        composeRoots(screen(), roots);
        SemanticsNode partly = null;
        for (RootForTest root : roots)
            for (SemanticsNode n : visible(root.getSemanticsOwner().getRootSemanticsNode(), (View) root, new ArrayList<>())) {
                if (action != null && !n.getConfig().contains(action))
                    continue;
                // An exact tag, value or text wins at once; a partial text match is used only if
                // no exact one is found.
                if (key.equals(tag(n)) || key.equals(value(n)) || texts(n).contains(key))
                    return n;
                // The first node in traversal order whose joined texts contain the key.
                if (partly == null && String.join(" ", texts(n)).contains(key))
                    partly = n;
            }
        return partly;
    }

    /** The node and its descendants (merged tree) that lie in the root view's area. */
    private static List<SemanticsNode> visible(SemanticsNode n, View root, List<SemanticsNode> out) {
        androidx.compose.ui.geometry.Rect b = n.getBoundsInRoot();
        // Empty nodes and those wholly above or below the root view's height are left out; their
        // children are still checked.
        if (b.getWidth() > 0 && b.getHeight() > 0 && b.getBottom() > 0 && b.getTop() < root.getHeight())
            out.add(n);
        for (SemanticsNode c : n.getChildren())
            visible(c, root, out);
        return out;
    }

    /** The node's texts and content descriptions. */
    private static List<String> texts(SemanticsNode n) {
        List<String> texts = new ArrayList<>();
        for (AnnotatedString t : n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> List.of()))
            texts.add(t.getText());
        texts.addAll(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> List.of()));
        return texts;
    }

    private static String tag(SemanticsNode n) {
        return n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null);
    }

    /** A text field's value. */
    private static String value(SemanticsNode n) {
        AnnotatedString value = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        return value == null ? null : value.getText();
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
        // Walks up from the view; the first list parent or clickable ancestor takes the click.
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
        // No clickable ancestor and no list: the view itself gets the click.
        v.performClick();
    }

    private void print(String step) {
        StringBuilder sb = new StringBuilder("=== ").append(step).append('\n');
        dump(screen(), 0, sb);
        // what the app sent back to the page, and an app of the device it started
        String script = shadowOf(main.getPrimaryWebView()).getLastLoadedUrl();
        // Printed only when it differs from the last print, so an unchanged URL appears once.
        if (script != null && !script.equals(lastScript))
            sb.append("page <- ").append(script).append('\n');
        lastScript = script;
        sb.append(events);
        // Events are printed once and then cleared.
        events.setLength(0);
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast prints once, until a toast with different text shows.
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
        // Compose nodes print at the root view's depth.
        if (v instanceof RootForTest)   // its visible Compose nodes: text, content description, test tag, a field's value
            for (SemanticsNode n : visible(((RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), v, new ArrayList<>())) {
                List<String> texts = texts(n);
                boolean tappable = n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick());
                // A node with no text and no value prints only if it has a test tag and can be
                // tapped.
                if (texts.isEmpty() && value(n) == null && (tag(n) == null || !tappable))
                    continue;
                sb.append("  ".repeat(depth)).append("Compose");
                if (tag(n) != null) sb.append(" #").append(tag(n));
                for (String t : texts) sb.append(" \"").append(t.replace('\n', ' ')).append('"');
                if (value(n) != null) sb.append(" = \"").append(value(n)).append('"');
                if (tappable) sb.append(" (tap)");
                sb.append('\n');
            }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), line ? depth + 1 : depth, sb);
    }

    private void png(String file) throws Exception {
        View root = screen();
        // At least 1 x 1, since a bitmap cannot have a zero size before the screen is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
