package com.dratarel.mobile.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.fragment.asyncTask.OpenLoginPageTask;
import com.dratarel.mobile.hybrid.fragment.asyncTask.QuickBalanceAsyncTask;
import com.dratarel.mobile.hybrid.menu.request.MenuBadgeCount;
import com.dratarel.mobile.hybrid.quickbalance.QuickBalanceFragment;
import com.dratarel.mobile.hybrid.utils.ServerTimeChecker;
import com.dratarel.mobile.hybrid.web.api.OnSetJwtToken;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.QuickBalance.QuickBalanceData;
import com.dratarel.mobile.model.notification.NotificationSettings;
import com.dratarel.stub.bankserver.BankData;
import com.dratarel.stub.bankserver.BankServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's own requests (AppHttpConnection, OkHttpConnection, the paths of HalApplication) from the running app,
 * against the bank server stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConnectionTest extends RunningApp {

    private HalApplication app;
    private MainActivity activity;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        app = pointAt(server);
        // past the first run's language choice: the pre-login screen
        app.getSettings().getFirstRun().markFirstRunDone();
    }

    private void startApp() {
        activity = startActivity().get();
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The web page's sign-in, posted through the app's OkHttp client, whose cookies live in the WebView's store. */
    private int signIn(String username, String password) throws IOException {
        String url = activity.getNavigator().buildUrl(HalApplication.loginPath);
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("username", username).add("password", password).build()).build();
        try (Response response = new OkHttpConnection(activity).sendPost(url, request)) {
            return response.code();
        }
    }

    private String get(String url) throws Exception {
        return new AppHttpConnection(activity).fetchGet(new URL(url));
    }

    private String getService(String path) throws Exception {
        return new AppHttpConnection(activity).fetchFromBuilder(app.buildServiceUri(path));
    }

    private void assertRefused(String path) {
        try {
            getService(path);
            fail("served without a session: " + path);
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("401"));
        }
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), texts);
    }

    @Test
    public void signInGivesTheSessionTheAppsRequestsCarryUntilLogout() throws Exception {
        startApp();
        assertEquals(401, signIn("ana", "wrong"));
        assertRefused(HalApplication.csrfTokenPath);

        assertEquals(200, signIn("ana", "ana123"));
        assertTrue(app.getSessionCookie().contains(BankData.SESSION_COOKIE + "="));
        BankData.Session session = server.data.sessions.values().iterator().next();
        assertEquals(session.csrfToken, JsonData.fromJson(getService(HalApplication.csrfTokenPath)).getString("csrfToken"));
        // a session about to end gets the server's full timeout again
        session.expiresAt = System.currentTimeMillis() + 1000;
        long expiresAt = Long.parseLong(JsonData.fromJson(getService(HalApplication.extendSessionPath)).getString("expiresAt"));
        assertTrue(expiresAt >= System.currentTimeMillis() + server.data.sessionTimeoutMs - 5000);

        assertEquals("false", JsonData.fromJson(getService(HalApplication.logoutPath)).getString("userLoggedIn"));
        assertTrue(server.data.sessions.isEmpty());
        assertRefused(HalApplication.extendSessionPath);
    }

    @Test
    public void webViewPagesComeThroughTheAppsOkHttpClient() throws Exception {
        startApp();
        OkHttpConnection ok = new OkHttpConnection(activity);
        String url = activity.getNavigator().buildUrl(HalApplication.loginPath);
        WebResourceResponse page = ok.fetchResource(url, new Request.Builder().url(url).build());
        assertEquals("text/html", page.getMimeType());
        assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("name=\"password\""));

        // a server that can't be reached is reported as a failed certificate check
        server.stop();
        try {
            ok.fetchResource(url, new Request.Builder().url(url).build());
            fail("no server, yet a page");
        } catch (SignatureException expected) {
        }
        server = new BankServer().start(0);
    }

    @Test
    public void expiredOrEndedSessionIsRefused() throws Exception {
        startApp();
        assertEquals(200, signIn("bor", "bor123"));
        server.data.sessions.values().iterator().next().expiresAt = System.currentTimeMillis() - 1;
        assertRefused(HalApplication.extendSessionPath);

        // ending the session in the app drops its cookies: the server no longer sees the user
        assertEquals(200, signIn("bor", "bor123"));
        app.setSessionActive(true);
        app.setSessionActive(false);
        assertRefused(HalApplication.csrfTokenPath);
        assertEquals(1, server.data.sessions.size());
    }

    @Test
    public void unsupportedVersionShowsTheUpgradeMessage() throws Exception {
        server.data.minSupportedVersion = "5.0";
        startApp();
        // pre-login information: the server's texts, with the store link
        new OpenLoginPageTask(activity).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains("Update required"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("version 5.0 or newer")));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.common_button_update)));

        // the plain check answers false: the app's own texts
        app.getSettings().setProperty("mobile.use.new.version.check", "false");
        new OpenLoginPageTask(activity).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.common_title_version_upgrade)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.common_label_version_message)));
    }

    @Test
    public void supportedVersionShowsTheServersNoticeBeforeLogin() throws Exception {
        server.data.minSupportedVersion = "4.6.3";
        Map<String, String> notice = new java.util.LinkedHashMap<>();
        notice.put("type", "warn");
        notice.put("title", "Maintenance tonight");
        notice.put("body", "Payments pause from 22:00.");
        server.data.noticeMessages.add(notice);
        startApp();
        new OpenLoginPageTask(activity).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains("Maintenance tonight"));
        assertTrue(texts.toString(), texts.contains("Payments pause from 22:00."));
    }

    private QuickBalanceFragment quickBalance() throws Exception {
        QuickBalanceFragment fragment = new QuickBalanceFragment();
        new QuickBalanceAsyncTask(activity, fragment).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void quickBalanceShowsTheBalancesTheServerHolds() throws Exception {
        startApp();
        // no token yet: the instructions
        assertEquals(R.layout.fragment_quick_balance_empty_state, quickBalance().layoutId);

        // the signed-in web page fetches a token and hands it to the app through the bridge
        assertEquals(200, signIn("ana", "ana123"));
        String jwt = JsonData.fromJson(getService("/mobile/quickBalance/jwt")).getString(JsonData.KEY_JWT_TOKEN);
        activity.getNativeJsApi().nativeCall("setJwtToken", "{\"data\":[{\"JwtToken\":\"" + jwt + "\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(jwt, app.getSharedPreferences(OnSetJwtToken.jwtPreferencesName, Context.MODE_PRIVATE)
                .getString(OnSetJwtToken.jwtTokenKey, null));
        app.setSessionActive(false);

        QuickBalanceFragment shown = quickBalance();
        assertEquals(QuickBalanceData.Status.OK, shown.data.getStatus());
        assertEquals("1250.40", shown.data.getBalances().get(0).getCurrentBalance());
        assertTrue(shown.isAdded());
        View view = shown.getView();
        assertEquals("Current account", ((TextView) view.findViewById(R.id.quick_balance_main_account_nickname)).getText().toString());
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.quick_balance_balances)).getAdapter().getItemCount());
    }

    @Test
    public void quickBalanceOfAnUnsupportedVersionShowsTheUpgradeMessage() throws Exception {
        server.data.minSupportedVersion = "5.0";
        startApp();
        QuickBalanceFragment fragment = quickBalance();
        assertFalse(fragment.isAdded());
        assertTrue(dialogTexts().contains(activity.getString(R.string.common_label_version_message)));
    }

    @Test
    public void preloginBannersAreTheServers() throws Exception {
        app.getSettings().setProperty("prelogin.banners.enabled", "true");
        startApp();
        await(() -> !activity.bannersJson.isEmpty());
        assertEquals(server.data.banners.size(), JsonData.fromJson(activity.bannersJson).size());
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof PreloginFragment);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.banner_view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == server.data.banners.size());
    }

    @Test
    public void notificationSettingsAndRegistrationBelongToTheSignedInUser() throws Exception {
        startApp();
        assertRefused(HalApplication.notificationSettingsPath);
        assertEquals(200, signIn("ana", "ana123"));
        Gson gson = new Gson();
        NotificationSettings settings = gson.fromJson(get(activity.getNavigator().buildUrl(HalApplication.notificationSettingsPath)), NotificationSettings.class);
        assertEquals(List.of("native"), settings.getAlarm());

        // saved as NotificationsFragment saves: the whole choice as JSON in one parameter
        settings.getAlarm().add("sms");
        settings.getBulk().add("native");
        Uri.Builder modify = app.buildServiceUri(HalApplication.modifyNotificationSettingsPath)
                .appendQueryParameter("serviceType", gson.toJson(settings));
        new AppHttpConnection(activity).fetchFromBuilder(modify);
        NotificationSettings saved = gson.fromJson(get(activity.getNavigator().buildUrl(HalApplication.notificationSettingsPath)), NotificationSettings.class);
        assertEquals(List.of("native", "sms"), saved.getAlarm());
        assertEquals(List.of("native"), saved.getBulk());
        assertEquals(List.of("native", "sms"), server.data.users.get("ana").alarm);

        // registered as the OTP login registers the push token
        Uri.Builder register = app.buildServiceUri(HalApplication.notificationRegisterPath)
                .appendQueryParameter("provider", "google").appendQueryParameter("cloudId", "cloud-1");
        JsonData registered = JsonData.fromJson(new AppHttpConnection(activity).fetchFromBuilder(register));
        assertEquals("0", registered.getErrorCode());
        BankData.Device device = server.data.devices.get(0);
        assertEquals("ana", device.username);
        assertEquals(device.registrationId, registered.getString(JsonData.KEY_REGISTRATION_ID));
    }

    @Test
    public void menuBadgeAndServerTimeComeFromTheServer() throws Exception {
        startApp();
        assertEquals(200, signIn("ana", "ana123"));
        new MenuBadgeCount(activity).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(server.data.users.get("ana").openEinvoices), app.getClientInfo().getOpenEinvoicesCount());

        activity.setServerTimeOk(false);
        ServerTimeChecker.checkServerTime(activity);
        await(activity::isServerTimeOk);
        // a clock outside the server's tolerance blocks the login
        server.data.allowedClockSkewMs = -1;
        ServerTimeChecker.checkServerTime(activity);
        await(() -> !activity.isServerTimeOk());
    }
}
