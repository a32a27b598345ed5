package com.dratarel.mobile.hybrid.web.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.fragment.HowToJoinFragment;
import com.dratarel.mobile.hybrid.fragment.ErrorFragment;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.mobile.hybrid.web.api.OnSetJwtToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page's calls through WebAPI, as the web view delivers them to the running activity. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    private MainActivity activity;

    @Before
    public void start() {
        // The session timer service runs with its duration and answers the activity's bind with its binder.
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, SessionTerminationTimerService.class).putExtra(SessionTerminationTimerService.EXTRA_DURATION, 300000);
        SessionTerminationTimerService service = Robolectric.buildService(SessionTerminationTimerService.class, bind).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SessionTerminationTimerService.class), service.onBind(bind));
        activity = Robolectric.buildActivity(MainActivityGIBARS22.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String function, String json) {
        activity.getNativeJsApi().nativeCall(function, json);
        idle();
    }

    private String lastScript() {
        return shadowOf(activity.getPrimaryWebView()).getLastLoadedUrl();
    }

    @Test
    public void ajaxCallsShowAndHideProgress() {
        call("ajaxStart", "{}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("ajaxComplete", "{}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setTitleShowsThePageTitle() {
        call("setTitle", "{\"data\":[{\"pageTitle\":\"Payments\"}]}");
        assertEquals("Payments", activity.getTitle().toString());
    }

    @Test
    public void datePickerAnswersThePageWithTheChosenDate() {
        call("onOpenDatePicker", "{\"data\":[{\"date\":\"05.03.2024\",\"format\":\"dd.MM.yyyy\",\"readonly\":false,\"id\":\"dueDate\"}]}");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String script = lastScript();
        assertTrue(script, script.startsWith("javascript:try{mbank.native.webCall(\"doSetDate\","));
        assertTrue(script, script.contains("\"date\":\"05.03.2024\"") && script.contains("\"id\":\"dueDate\""));
    }

    @Test
    public void loadFragmentOpensTheNamedNativeScreen() {
        call("onLoadFragment", "{\"data\":[{\"view\":\"HowToJoinFragment\"}]}");
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof HowToJoinFragment);
    }

    @Test
    public void webpageOpenStartsTheBrowser() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/terms"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);

        call("webpageOpen", "{\"data\":[{\"url\":\"https://example.org/terms\"}]}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/terms", started.getDataString());
    }

    @Test
    public void jwtTokenIsStoredForQuickBalance() {
        call("setJwtToken", "{\"data\":[{\"JwtToken\":\"abc.def.ghi\"}]}");
        assertEquals("abc.def.ghi", activity.getSharedPreferences(OnSetJwtToken.jwtPreferencesName, Context.MODE_PRIVATE)
                .getString(OnSetJwtToken.jwtTokenKey, null));
    }

    // ---- dispatch rules --------------------------------------------------------------------

    @Test
    public void unknownFunctionIsIgnored() {
        Object before = activity.getNavigator().getCurrentFragment();
        call("noSuchFunction", "{}");
        call(null, "{}");
        assertEquals(before, activity.getNavigator().getCurrentFragment());
    }

    /** fileDownload resolves to the GIBARS22 variant (test sources), which needs storage access. */
    @Test
    public void permissionGatedEventWaitsForTheGrant() {
        call("fileDownload", "{\"data\":[{\"url\":\"https://example.org/statement.pdf\",\"file\":\"statement.pdf\","
                + "\"firstCheckIfFileExists\":false,\"sendDownloadedFileViaMail\":false}]}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(40, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(-1, MainActivity.downloadId);

        activity.onRequestPermissionsResult(40, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(MainActivity.downloadId != -1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("statement.pdf"));
    }

    @Test
    public void javascriptExceptionShowsTheErrorScreenOnlyWhenLoggedIn() {
        activity.getNativeJsApi().javascriptException("boom", "onPageLoaded");
        idle();
        assertFalse(activity.getNavigator().getCurrentFragment() instanceof ErrorFragment);

        activity.getApp().setSessionActive(true);
        activity.getNativeJsApi().javascriptException("boom", "onPageLoaded");
        idle();
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof ErrorFragment);
    }
}
