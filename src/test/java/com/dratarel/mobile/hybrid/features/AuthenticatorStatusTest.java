package com.dratarel.mobile.hybrid.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The page's poll results of a request in the authenticator app, mapped by the app's status handler. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorStatusTest extends RunningApp {

    private MainActivity activity;
    private HalApplication.AppPreferences preferences;

    @Before
    public void start() throws Exception {
        activity = RunningApp.start(server).get();
        preferences = activity.getApp().getPreferences();
    }

    /**
     * Stores the request type and document id that the status handler reads, then passes the
     * page's poll result through the native bridge as the page would. idle() runs the main looper
     * so the handler's dialog and navigation exist before the assertions.
     */
    private void poll(String function, String status, String requestType) {
        preferences.putString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, requestType);
        preferences.putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOC_ID, "DOC-1");
        activity.getNativeJsApi().nativeCall(function, "{\"data\":[{\"pollStatus\":\"" + status + "\",\"pollInterval\":\"0\"}]}");
        RunningApp.idle();
    }

    @Test
    public void rejectedPaymentShowsTheAuthorisationMessageAndForgetsTheRequest() {
        poll("pollSignResponse", "REJECT", "PAYMENT_AUTHORIZATION");
        assertTrue(RunningApp.shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.common_label_dratarel_one_result_authorization_rejected)));
        // Getting an empty string back, not the null default, shows the id was overwritten with ""
        // rather than removed.
        assertEquals("", preferences.getString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOC_ID, null));
    }

    @Test
    public void expiredLoginGoesBackToPreloginWithTheLoginMessage() {
        poll("pollLoginResponse", "EXPIRED", "LOGIN");
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof PreloginFragment);
        assertTrue(RunningApp.shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.common_label_dratarel_one_result_login_expired)));
        // The request type is reset to "" in the same way.
        assertEquals("", preferences.getString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, null));
    }
}
