/*
 * Drives the app's native screens inside a Robolectric main activity, one scenario per test. A new
 * ScreenHarness is started before every test. Each test opens a screen through the harness's
 * navigator, idles so fragment transactions and posted work run, then checks views, dialogs,
 * started intents, preferences or the stub bank server's data. Tests that need a signed-in client
 * attach the stub server and sign in before opening the screen. Process-wide state changed by a
 * test (system properties, UserState, the server's users) is put back in a finally block so later
 * tests see the defaults.
 */
package com.dratarel.mobile.hybrid.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.AboutAppFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.FlikReceivedFragment;
import com.dratarel.mobile.hybrid.fragment.AmountKeyboardFragment;
import com.dratarel.mobile.hybrid.fragment.ChangeLanguageFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.ContactUsFragment;
import com.dratarel.mobile.hybrid.fragment.ContactUsFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.DebugPageFragment;
import com.dratarel.mobile.hybrid.fragment.ErrorFragment;
import com.dratarel.mobile.hybrid.fragment.FlikHomeFragment;
import com.dratarel.mobile.hybrid.fragment.HowToJoinFragment;
import com.dratarel.mobile.hybrid.fragment.InfoAndShareFragment;
import com.dratarel.mobile.hybrid.fragment.NotificationsFragment;
import com.dratarel.mobile.hybrid.fragment.OpenPayMainFragment;
import com.dratarel.mobile.hybrid.fragment.OpenPayManualInputFormFragment;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.fragment.ReactivationFormStepOneFragment;
import com.dratarel.mobile.hybrid.fragment.ReactivationFormStepTwoFragment;
import com.dratarel.mobile.hybrid.fragment.ReactivationQuestionsFeatureFragment;
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.stub.bankserver.BankData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** One short run per native screen, opened from the main activity through the navigator or a menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Taken from the gibars22 package's R class rather than the app's own R, because the share row
     * is looked up under that id.
     */
    private static final int G_VIEW_SHARE = com.dratarel.mobile.hybrid.gibars22.R.id.view_share_app;

    private ScreenHarness app;

    @Before
    public void start() {
        app = new ScreenHarness().start();
    }

    /** The host's part: some app answers the intent. */
    private void handled(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "host.app";
        info.activityInfo.name = "host.app.Main";
        // Matching is per intent, so the intent given here must equal the one the screen builds
        // (action plus type or data), or the screen still finds no handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void settingsSwitchRowAsksForAFingerprintBeforeSwitchingItOn() {
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        // The property is set first and refreshMenu runs after it, so the menus are rebuilt with
        // fingerprint allowed and the settings list gets its fingerprint row.
        app.activity.getApp().getSettings().setProperty("app.allow.fingerprint", "true");
        app.activity.refreshMenu();
        app.nav().openScreen(SettingsFragment.class);
        app.idle();
        ListView rows = app.view(R.id.settings_list_view);
        assertEquals(3, rows.getAdapter().getCount());  // change language, fingerprint, debug (notifications only after login)

        // Index 1 is the fingerprint switch in the three-row order noted above.
        app.clickRow(R.id.settings_list_view, 1);
        assertNotNull(ScreenHarness.dialog());  // no finger enrolled: asks to go to the system settings
        // The read defaults to "false" when the key is absent, so this holds whether nothing was
        // written or false was written: either way the switch was not turned on.
        assertEquals("false", app.activity.getApp().getPreferences().getString("fingerprint", "false"));
        assertFalse(app.activity.navigateTo.hasAnyEnabled());  // a switch row stays on the settings page
    }

    @Test
    public void changeLanguageFromSettingsAppliesItAndGoesHome() {
        app.nav().openScreen(SettingsFragment.class);
        app.idle();
        // Row 0 of the same three-row list is the language entry.
        app.clickRow(R.id.settings_list_view, 0);
        assertTrue(app.current() instanceof ChangeLanguageFragmentGIBARS22);

        // Row 1 of the language list must give language id "sr", and choosing it both changes the
        // setting and replaces the screen with the prelogin page.
        app.clickRow(R.id.language_list_view, 1);
        assertEquals("sr", app.activity.getApp().getSettings().getLanguages().getLanguageId());
        assertTrue(app.current() instanceof PreloginFragment);
    }

    @Test
    public void infoAndShareSharesTheAppLink() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        handled(send);
        app.nav().openScreen(InfoAndShareFragment.class);
        app.idle();
        app.click(G_VIEW_SHARE);

        // The screen starts a chooser that wraps the share intent, so the real share intent is
        // read from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
        assertEquals("Mobile banking app", shared.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void contactUsSplitsTheListAndOpensANativeRowWithBackToIt() {
        app.nav().openScreen(ContactUsFragment.class);
        app.idle();
        // The navigator was asked for ContactUsFragment, yet the current screen is
        // ContactUsFragmentGIBARS22, so the requested class is swapped for that subclass when
        // opened.
        assertTrue(app.current() instanceof ContactUsFragmentGIBARS22);
        RecyclerView basic = app.view(R.id.contact_us_basic_info_list_view);
        RecyclerView center = app.view(R.id.contact_us_contact_center_list_view);
        RecyclerView more = app.view(R.id.contact_add_data_list_view);
        // The rows are split over three lists, 6 basic, 2 contact center and 2 additional, 10 in
        // all.
        assertEquals(6, basic.getAdapter().getItemCount());
        assertEquals(2, center.getAdapter().getItemCount());
        assertEquals(2, more.getAdapter().getItemCount());

        // Row 4's view holder is created and bound through the adapter itself instead of being
        // found among laid-out children, so the row gets the view and click handling that its bind
        // step sets up.
        RecyclerView.ViewHolder row = basic.getAdapter().createViewHolder(basic, basic.getAdapter().getItemViewType(4));
        basic.getAdapter().bindViewHolder(row, 4);
        row.itemView.performClick();  // "How to join", a native row
        app.idle();
        assertTrue(app.current() instanceof HowToJoinFragment);
        // Back must return to the contact list, which shows the native row was pushed on top of it
        // and did not replace it.
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.current() instanceof ContactUsFragmentGIBARS22);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTermsOfUse() {
        // The screen is expected to open exactly this localhost address for the retail terms, so
        // only this VIEW intent is given a handler.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://localhost/terms-of-use"));
        handled(view);
        app.nav().openScreen(com.dratarel.mobile.hybrid.fragment.AboutAppFragment.class);
        app.idle();
        assertTrue(app.current() instanceof AboutAppFragmentGIBARS22);
        View version = app.view(com.dratarel.mobile.hybrid.gibars22.R.id.aboutapp_version);
        // The version row is an included layout, so its value is found inside it by the shared
        // contactus_row_value id and must equal the app's version name.
        assertEquals(app.activity.getApp().getVersionName(),
                ((TextView) version.findViewById(com.dratarel.mobile.hybrid.gibars22.R.id.contactus_row_value)).getText().toString());

        app.click(com.dratarel.mobile.hybrid.gibars22.R.id.aboutapp_retail_terms);
        assertEquals("http://localhost/terms-of-use", shadowOf(app.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void howToJoinListsTheStepsAndTheNote() {
        app.nav().openScreen(HowToJoinFragment.class);
        app.idle();
        ListView list = app.view(R.id.how_to_join_list_view);
        assertEquals(4, list.getAdapter().getCount());
        // Four rows: the steps, and the note last at index 3. getView is called on the adapter
        // with no recycled view, so that row's text can be read without scrolling.
        View note = list.getAdapter().getView(3, null, list);
        assertEquals("The contact center answers your questions every day.",
                ((TextView) note.findViewById(R.id.how_to_join_row_additional_information)).getText().toString());
    }

    @Test
    public void notificationsShowAndSaveTheUsersChannels() throws Exception {
        // Signed in on the stub server before the screen opens, because the channels shown are
        // read for the signed-in user.
        app.withServer().signIn("ana", "ana123", 8);
        // The user's alarm channels are replaced with only sms before the screen loads, so only
        // the sms checkbox may be visible and the native one must stay hidden.
        ScreenHarness.server().data.findUser("ana").alarm = new java.util.ArrayList<>(List.of("sms"));
        app.nav().openScreen(NotificationsFragment.class);
        app.idle();
        assertEquals(View.VISIBLE, app.view(R.id.alarm_sms_check).getVisibility());
        assertFalse(app.view(R.id.alarm_native_check).getVisibility() == View.VISIBLE);

        app.click(R.id.bulk_native_button);
        // Tapping the bulk native button must save the bulk channels on the server as exactly one
        // entry, "native".
        assertEquals(List.of("native"), ScreenHarness.server().data.findUser("ana").bulk);
    }

    @Test
    public void errorScreenShowsTheCodeAndOpensTheDebugPageAfterSixTaps() throws Exception {
        // Set before the screen opens, so the error screen is built with this environment setting
        // already on.
        app.activity.getApp().getSettings().setProperty("environment.enabled", "true");
        JsonData error = new JsonData();
        error.setErrorCode("500");
        app.nav().openScreenWithData(ErrorFragment.class, error);
        app.idle();
        TextView code = app.view(R.id.app_error_fragment_code);
        assertTrue(code.getText().toString().contains("500"));
        // Six taps with at least 650 ms of real sleep between them, a margin over the 600 ms merge
        // window. The test therefore waits about 3.9 s (6 × 650 ms) of wall time, which looper
        // idling cannot shorten.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(650);  // taps closer than 600 ms are taken as one
            code.performClick();
        }
        app.idle();
        assertTrue(app.current() instanceof DebugPageFragment);
    }

    @Test
    public void flikHomeOpensTheArchiveOfTheSignedInClient() throws Exception {
        app.withServer().signIn("ana", "ana123", 8);
        app.nav().openScreen(FlikHomeFragment.class);
        app.idle();
        // The archive is opened right after sign-in, so the stub client has no paid requests and
        // the empty-state text must be visible.
        app.click(R.id.flik_archive_requests);
        assertTrue(app.current() instanceof com.dratarel.mobile.hybrid.fragment.FlikArchiveFragment);
        assertEquals(View.VISIBLE, app.view(R.id.tv_flik_archive_no_data_available).getVisibility());  // nothing paid yet
    }

    @Test
    public void flikReceivedListsTheOpenRequestsWhileHomeAsksForThePermissionFirst() throws Exception {
        app.withServer().signIn("ana", "ana123", 8);
        app.nav().openScreen(FlikHomeFragment.class);
        app.idle();
        AbstractBaseFragment home = app.current();
        // The check is for the same home instance, not only its class, so the warning must leave
        // the screen untouched.
        app.click(R.id.flik_new_received_requests);  // no POFLIK permission loaded: a warning
        assertNotNull(ScreenHarness.dialog());
        assertSame(home, app.current());
        // The warning is closed so it does not stay over the received list opened next.
        app.activity.dismissModals();

        // Opening the received list with home as its parent gets past the button's permission
        // check, so the list itself can be checked.
        app.nav().launchScreen(FlikReceivedFragment.class, null, home);
        app.idle();
        RecyclerView requests = app.view(R.id.rvReceivedFlikRequests);
        assertEquals(2, requests.getAdapter().getItemCount());  // the two that bor sent to ana
    }

    @Test
    public void openPayManualCodeIsCheckedBeforeItIsSent() throws Exception {
        app.withServer().signIn("ana", "ana123", 8);
        app.nav().openScreen(OpenPayMainFragment.class);
        app.idle();
        app.click(R.id.list_item_openpay_manual_enter_code);
        assertTrue(app.current() instanceof OpenPayManualInputFormFragment);

        app.click(R.id.open_pay_manual_input_form_button);  // empty code: stays, with the message
        assertTrue(app.current() instanceof OpenPayManualInputFormFragment);
        // The validation message is a view tagged "error" found from the input's root view, not a
        // field of the fragment.
        TextView error = app.view(R.id.open_pay_manual_input_form_auth_code).getRootView().findViewWithTag("error");
        assertEquals(app.activity.getString(R.string.common_modal_label_error_mandatory_field), error.getText().toString());
        app.activity.onBackPressed();
        app.idle();
        // Back returns to the main OpenPay screen, and the second attempt opens the form again
        // from there.
        assertTrue(app.current() instanceof OpenPayMainFragment);

        // the server's code: once the payment page has loaded, it gets the payment's details
        app.click(R.id.list_item_openpay_manual_enter_code);
        ((EditText) app.view(R.id.open_pay_manual_input_form_auth_code)).setText("123456");
        app.click(R.id.open_pay_manual_input_form_button);
        // Reporting the payment page as loaded is what lets the script that carries the code be
        // sent.
        app.activity.getPrimaryWebView().notifyLoaded(null);
        app.idle();
        // The last URL loaded into the primary web view is the javascript call, and it must name
        // openPayQrScanResult and carry the typed code under openPayAuthorizationCode.
        String script = shadowOf(app.activity.getPrimaryWebView()).getLastLoadedUrl();
        assertTrue(script, script.contains("webCall(\"openPayQrScanResult\"") && script.contains("\"openPayAuthorizationCode\":\"123456\""));
    }

    @Test
    public void reactivationChecksTheUserThenAsksTheSecurityQuestions() throws Exception {
        // No sign-in here: reactivation runs for a signed-out user with only the stub server
        // attached.
        app.withServer();
        app.nav().openScreen(ReactivationQuestionsFeatureFragment.class);
        app.idle();
        app.click(R.id.security_questions_enable_button);
        assertTrue(app.current() instanceof ReactivationFormStepOneFragment);

        ((EditText) app.view(R.id.reactivation_step_one_username)).setText("ana");
        ((EditText) app.view(R.id.reactivation_step_one_email)).setText("ana@example.test");
        // Username and email go to the server. On success step two opens, and the step-one
        // companion holds the trustee id, 101 for this user in the stub data.
        app.click(R.id.reactivation_step_one_next_button);
        assertTrue(app.current() instanceof ReactivationFormStepTwoFragment);
        assertEquals(101, ReactivationFormStepOneFragment.Companion.getTrusteeId());
        Spinner first = app.view(R.id.reactivation_spinner_question_one);
        // Only a non-empty question list is checked here; the answers themselves are covered by
        // the next test.
        assertTrue(first.getAdapter().getCount() > 0);
    }

    /** The questions picked from the third spinner up: each answer goes to the bank with the question beside it. */
    @Test
    public void reactivationSendsEachAnswerWithTheQuestionPickedBesideIt() throws Exception {
        app.withServer();
        // Answer 3 is added to the stub user here and removed in finally, together with the
        // failed-answer count, so other tests see the user's original data.
        BankData.User ana = ScreenHarness.server().data.users.get("ana");
        ana.securityAnswers.put(3, "Ljubljana");
        // The property is set only for this try block; clearProperty in finally keeps it out of
        // later tests in the same JVM.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");  // the picked row's view, as a device gives it
        try {
            app.nav().openScreen(ReactivationFormStepOneFragment.class);
            app.idle();
            ((EditText) app.view(R.id.reactivation_step_one_username)).setText("ana");
            ((EditText) app.view(R.id.reactivation_step_one_email)).setText("ana@example.test");
            app.click(R.id.reactivation_step_one_next_button);
            // Listed in reverse, so the loop index is also the row to select in each spinner.
            int[] spinners = {R.id.reactivation_spinner_question_three, R.id.reactivation_spinner_question_two, R.id.reactivation_spinner_question_one};
            for (int i = 0; i < 3; i++) {  // questions 1, 2, 3 in spinners three, two, one
                ((Spinner) app.view(spinners[i])).setSelection(i);
                // Idled after each selection so that spinner's listener runs before the next
                // spinner changes.
                app.idle();
            }
            ((EditText) app.view(R.id.security_question_answer_three)).setText("Kovac");
            ((EditText) app.view(R.id.security_question_answer_two)).setText("Piki");
            ((EditText) app.view(R.id.security_question_answer_one)).setText("Ljubljana");
            // Reactivation 101 is marked REACTIVATED only if each answer matched the question
            // beside it. For example, "Ljubljana" is typed under spinner one, which holds question
            // 3, the answer added above.
            app.click(R.id.reactivation_step_two_next_button);
            assertEquals("REACTIVATED", ScreenHarness.server().data.reactivations.get(101).status);
        } finally {
            // Cleared even when an assertion fails, or later tests would run with real spinner
            // selection.
            System.clearProperty("robolectric.useRealSpinnerSelection");
            ana.securityAnswers.remove(3);
            ana.failedAnswers = 0;
        }
    }

    @Test
    public void reactivationNextBeforeTheQuestionsHaveComeStaysOnThePage() throws Exception {
        app.withServer();
        app.nav().openScreen(ReactivationFormStepTwoFragment.class);
        shadowOf(Looper.getMainLooper()).idle();  // the page is shown; its questions are on their way
        // Tapping next with no questions loaded must leave step two current, neither failing nor
        // moving on.
        app.click(R.id.reactivation_step_two_next_button);
        assertTrue(app.current() instanceof ReactivationFormStepTwoFragment);
    }

    @Test
    public void reactivationQuestionsAreListedOnceAfterTheDeviceTurns() throws Exception {
        app.withServer();
        app.nav().openScreen(ReactivationFormStepTwoFragment.class);
        app.idle();
        app.activity.recreate();
        app.idle();
        // recreate rebuilds the activity and its fragment. The first spinner must still hold 3
        // questions, not 6, so a second load does not append the list again.
        assertEquals(3, ReactivationFormStepTwoFragment.Companion.getSpinners()[0].getAdapter().getCount());
    }

    @Test
    public void amountKeyboardGivesTheAmountBackToTheNativeForm() {
        // A native screen is opened first so the keyboard has a screen to return to.
        app.nav().openScreen(HowToJoinFragment.class);
        app.idle();
        DataItem item = new DataItem();
        // The flag marks the call as coming from a native form. The amount uses a comma decimal
        // separator, matching decimalSeperator.
        item.put("isFromNativeForm", "true");
        item.put("amountCurrency", "EUR");
        item.put("decimalSeperator", ",");
        item.put("amountValue", "12,50");
        app.nav().launchScreen(AmountKeyboardFragment.class, new JsonData(item), app.current());
        app.idle();
        assertTrue(app.current() instanceof AmountKeyboardFragment);

        app.click(R.id.amount_keyborad_confirm);
        assertTrue(app.current() instanceof HowToJoinFragment);
        // Confirm returns to HowToJoinFragment and stores the amount in preferences under
        // "amountValue"; only that it is present is checked, not its format.
        assertNotNull(app.activity.getApp().getPreferences().getString("amountValue", null));
    }

    /** Signed in as the page reports it: the licences and the Flik contract reach UserState, so Flik home lets ana send a payment. */
    @Test
    public void afterSignInFlikHomeAllowsSendingAPayment() throws Exception {
        app.withServer();
        // The sign-in happens at the server only; the app learns of it from the onPageLoaded call
        // that follows.
        com.dratarel.mobile.hybrid.RunningApp.signIn(app.activity.getApp().getBaseUrl(), "ana", "ana123");
        try {
            app.activity.getNativeJsApi().nativeCall("onPageLoaded",
                    "{\"data\":[{\"pageName\":\"home\",\"userLoggedIn\":true,\"clientId\":8,\"isDetailsPage\":false}]}");
            app.idle();
            // The page asks for Flik home by its view name, not by class.
            app.activity.getNativeJsApi().nativeCall("onLoadFragment", "{\"data\":[{\"view\":\"FlikMainView\"}]}");
            app.idle();
            assertTrue(app.current() instanceof FlikHomeFragment);
            app.click(R.id.flik_send_payment);
            assertNull(ScreenHarness.dialog());  // no "missing permissions"
            assertTrue(app.activity.navigateTo.getFlikHomePage());  // the payment page is opened from Flik home
        } finally {
            // UserState.instance outlives the activity, so its licences and session token are
            // cleared here, or later tests would start with them set.
            com.dratarel.mobile.hybrid.UserState.instance.setLicenses(null);
            com.dratarel.mobile.hybrid.UserState.instance.setSessionToken(null);
        }
    }
}
