/*
 * Exercises the bridge from the web page to native code. Each test hands a function name and its
 * JSON to the activity's native JS API, as the web view would, then idles the main looper so the
 * handler's posted work runs. It then checks what changed (title, menus, dialogs, current
 * fragment, preferences, started intents) or the javascript: URL the app loaded back into the
 * primary web view as its answer. Answers are read through lastScript, so an assertion sees only
 * the most recent script. Tests that need a bank start a stub server on a free port, sign in, and
 * stop it in finally.
 */
package com.dratarel.mobile.hybrid.web.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import android.app.DownloadManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.stub.bankserver.BankServer;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.AmountKeyboardFragment;
import com.dratarel.mobile.hybrid.fragment.FlikReceivedFragment;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathProvisionStartFragment;
import com.dratarel.mobile.hybrid.menu.NavigationMenuAdapter;
import com.dratarel.mobile.hybrid.photopay.PhotoPayFragment;
import com.dratarel.mobile.hybrid.web.HalWebView;
import com.dratarel.mobile.hybrid.web.api.OnOpenContactPicker;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.HowToJoinFragment;
import com.dratarel.mobile.hybrid.fragment.ErrorFragment;
import com.dratarel.mobile.hybrid.web.api.OnSetJwtToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page's calls through WebAPI, as the web view delivers them to the running activity. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    private MainActivity activity;

    @Before
    public void start() {
        // downloadId is static and so carries over between tests in one JVM; it is reset to -1,
        // the no-download value the download tests check against.
        MainActivity.downloadId = -1;
        activity = RunningApp.startActivity().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String function, String json) {
        activity.getNativeJsApi().nativeCall(function, json);
        // Idling after every call makes sure any work the handler posts to the main thread has run
        // before the test asserts.
        idle();
    }

    private String lastScript() {
        // The shadow keeps only the last URL loaded, so a test must read it before anything else
        // is loaded into the web view.
        return shadowOf(activity.getPrimaryWebView()).getLastLoadedUrl();
    }

    /** Lets background tasks (the authenticator app's polls) and short delays finish. */
    private void settle() throws InterruptedException {
        // Eight rounds, each advancing looper time by 250 ms and sleeping 50 ms of real time,
        // cover 2 s of posted delays and give background threads 400 ms in all to post their
        // results back.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** A device app that handles the intent, so the app's own "no app" message does not show. */
    private void installAppFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "handler";
        app.activityInfo.name = "handler.Main";
        // Registered on the activity's package manager, and matched per intent, so the intent must
        // equal the one the handler builds.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** Points the app at the server and signs in as the web page does, leaving the session cookie in the web view's store. */
    private void signIn(BankServer server) throws Exception {
        // pointAt switches the app to the server's base URL, and the sign-in uses that same URL,
        // so later page and API requests reach the signed-in session.
        RunningApp.signIn(RunningApp.pointAt(server).getBaseUrl(), "ana", "ana123");
    }

    private static WebResourceRequest get(String url) {
        // A main-frame GET with no headers, as the web view client receives for a page load; only
        // the URL varies between uses.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    private Menu toolbarMenu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private NavigationMenuAdapter drawer() {
        // The drawer's adapter is the app's NavigationMenuAdapter, so its rows can be read without
        // opening the drawer.
        return (NavigationMenuAdapter) ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
    }

    @Test
    public void ajaxCallsShowAndHideProgress() {
        call("ajaxStart", "{}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("ajaxComplete", "{}");
        // The latest dialog is read again after ajaxComplete, so the check fails if complete left
        // the progress dialog showing.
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
        // The picker opens preset to the page's date, so confirming without changes must send
        // "05.03.2024" back in the page's format along with the field id.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String script = lastScript();
        // Answers go through mbank.native.webCall inside a try block, with the function name
        // first.
        assertTrue(script, script.startsWith("javascript:try{mbank.native.webCall(\"doSetDate\","));
        assertTrue(script, script.contains("\"date\":\"05.03.2024\"") && script.contains("\"id\":\"dueDate\""));
    }

    @Test
    public void monthYearPickerIsShownAgainAfterRotation() {
        // A month-and-year format opens a custom dialog instead of the DatePickerDialog. After
        // recreate it must be showing again with the page's dialogLabel as its title, so its state
        // survives the rebuilt activity.
        call("onOpenDatePicker", "{\"data\":[{\"date\":\"05.03.2024\",\"format\":\"MMMM YYYY\",\"readonly\":false,\"id\":\"dueMonth\",\"dialogLabel\":\"Due month\"}]}");
        activity.recreate();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("Due month", ((TextView) picker.findViewById(R.id.month_year_dialog_title)).getText().toString());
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

        // A browser is registered for exactly this VIEW intent; webpageOpen must start it with the
        // page's URL as its data.
        call("webpageOpen", "{\"data\":[{\"url\":\"https://example.org/terms\"}]}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/terms", started.getDataString());
    }

    @Test
    public void jwtTokenIsStoredForQuickBalance() {
        call("setJwtToken", "{\"data\":[{\"JwtToken\":\"abc.def.ghi\"}]}");
        // Read back with the preference file name and key published by OnSetJwtToken, so the test
        // and the handler use the same names.
        assertEquals("abc.def.ghi", activity.getSharedPreferences(OnSetJwtToken.jwtPreferencesName, Context.MODE_PRIVATE)
                .getString(OnSetJwtToken.jwtTokenKey, null));
    }

    @Test
    public void ajaxErrorShowsTheErrorScreen() {
        // An ajax error with status 500 replaces the current screen with ErrorFragment.
        call("ajaxError", "{\"data\":[{\"status\":\"500\",\"message\":\"Server down\",\"requestId\":\"r1\"}]}");
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof ErrorFragment);
    }

    /** Page state and login sync; on login a logout that failed earlier is reported to the page. */
    @Test
    public void pageLoadedSyncsLoginAndPageState() {
        // A failed-logout record saved earlier must reach the page once login is seen, as
        // logFailedLogout with the stored JSON passed through unchanged.
        activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.LOGOUT_FAILED_DATA, "{\"reason\":\"timeout\"}");
        // Each field lands in activity state: userLoggedIn in the session flag, pageName in the
        // current page, historyCount 3 in the web back stack size, and buttonBackOverride true in
        // the blocked web navigation flag.
        call("onPageLoaded", "{\"data\":[{\"pageName\":\"accounts\",\"pageTitle\":\"Accounts\",\"userLoggedIn\":true,"
                + "\"historyCount\":3,\"isDetailsPage\":true,\"buttonBackOverride\":true,\"clientId\":7}]}");
        assertTrue(activity.getApp().isSessionActive());
        assertEquals("accounts", activity.getCurrentPage());
        assertEquals("Accounts", activity.getTitle().toString());
        assertEquals(Integer.valueOf(3), activity.getWebBackStackSize());
        assertTrue(activity.isWebNavigationBlocked());
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"logFailedLogout\",{\"reason\":\"timeout\"})"));
    }

    /** The page's action bar items show in the toolbar; a popup keeps them until it closes. */
    @Test
    public void actionBarItemsShowAndClickThePage() {
        // Items get ids in order from 1, so "Edit" is 1 and "Help" is 2. An item with a callback
        // answers through clickMe with that callback; one with a url asks the page to load it with
        // the base URL in front, so "/help" becomes baseUrl + "/help".
        call("onLoadActionBar", "{\"data\":[{\"text\":\"Edit\",\"callback\":\"buttonEdit\"},{\"text\":\"Help\",\"url\":\"/help\"}]}");
        assertEquals("Edit", toolbarMenu().findItem(1).getTitle().toString());
        toolbarMenu().performIdentifierAction(1, 0);
        idle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall('clickMe','buttonEdit')"));
        toolbarMenu().performIdentifierAction(2, 0);
        idle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall('loadPage', '" + activity.getApp().getBaseUrl() + "/help')"));

        call("onPopupStateChange", "{\"data\":[{\"isPopupOpen\":\"true\"}]}");
        assertTrue(activity.isPopupOpen());
        // While the popup is open a new action bar replaces the items. Closing the popup brings
        // back the earlier set, so item 1 reads "Edit" again.
        call("onLoadActionBar", "{\"data\":[{\"text\":\"Close\"}]}");
        assertEquals("Close", toolbarMenu().findItem(1).getTitle().toString());
        call("onPopupStateChange", "{\"data\":[{\"isPopupOpen\":\"false\"}]}");
        assertEquals("Edit", toolbarMenu().findItem(1).getTitle().toString());
    }

    /** The page's menu fills the drawer (a permission change reloads the app's own); the bar state shows back; signed in, the e-documents row shows the server's count. */
    @Test
    public void menuAndNavigationBarState() throws Exception {
        // One WebViewAjax entry gives exactly one drawer row, and its target is the entry's view
        // path.
        call("onLoadMenu", "{\"data\":[{\"type\":\"WebViewAjax\",\"view\":\"/payments\",\"text\":\"common_title_contact_us\"}]}");
        assertEquals(1, drawer().getCount());
        assertEquals("/payments", drawer().getMenuItem(0).getTarget());
        call("removeHeaderBottomLine", "{}");
        // After removeHeaderBottomLine the first row is the app's Settings row in place of the
        // page's entry.
        assertEquals(R.string.common_title_settings, drawer().getMenuItem(0).getTitleResId());

        // The bar state arrives at the top level of the JSON, not under data: "back" shows the
        // back icon container, and "blank" sets it to GONE.
        call("onNavigationBarState", "{\"state\":\"back\"}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLayoutBackIconContainer).getVisibility());
        call("onNavigationBarState", "{\"state\":\"blank\"}");
        assertEquals(View.GONE, activity.findViewById(R.id.frameLayoutBackIconContainer).getVisibility());

        // Port 0 lets the stub server take a free port; signIn then points the app at it.
        BankServer server = new BankServer().start(0);
        try {
            signIn(server);
            // The session flag is set before the menu is loaded, since the badge count is expected
            // only for an active session.
            activity.getApp().setSessionActive(true);
            call("onLoadMenu", "{\"data\":[{\"type\":\"WebViewAjax\",\"view\":\"/edocuments\",\"text\":\"common_title_edocuments\",\"icon\":\"ic_menu_edocuments\"}]}");
            // settle gives the count request time to come back and post its result to the row.
            settle();
            View row = drawer().getView(0, null, activity.findViewById(R.id.left_drawer));
            TextView badge = row.findViewById(R.id.drawer_row_badge);
            // The badge must show the stub user's open e-invoice count as text and be visible.
            assertEquals(String.valueOf(server.data.users.get("ana").openEinvoices), badge.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());
        } finally {
            server.stop();
        }
    }

    /** Each floating button clicks its element of the page; the PSD2 password call hides them. */
    @Test
    public void floatingButtonsClickThePage() {
        // The first action has only an icon and no id. The loop finds the button by its label
        // "Pay", checking each child's type first because the menu's children are not all
        // FloatingActionButton.
        call("onLoadFloatingButtonActions", "{\"data\":[{\"icon\":\"ic_floating_button_action_arrow\"},{\"text\":\"Pay\",\"id\":\"payNow\"}]}");
        WebFragment web = activity.getNavigator().getWebFragment();
        FloatingActionMenu fab = web.getView().findViewById(R.id.web_app_webview_fab_menu);
        assertEquals(View.VISIBLE, fab.getVisibility());
        for (int i = 0; i < fab.getChildCount(); i++)
            if (fab.getChildAt(i) instanceof FloatingActionButton && "Pay".equals(((FloatingActionButton) fab.getChildAt(i)).getLabelText()))
                fab.getChildAt(i).performClick();
        idle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall('clickMe','payNow')"));

        // GetPassword carries its method at the top level of the JSON rather than in a data array.
        call("GetPassword", "{\"method\":\"GetPassword\"}");
        assertEquals(View.GONE, fab.getVisibility());
    }

    /** PIN login, document signing and the PSD2 password and signature open the token's screens (unprovisioned: provisioning first). */
    @Test
    public void tokenFunctionsReachTheOtpScreens() throws Exception {
        // Each function with its JSON as the page sends it: loginPin and signDocument use the data
        // array, and the two PSD2 calls use a flat object with the method.
        String[][] calls = {{"loginPin", "{\"data\":[{}]}"}, {"signDocument", "{\"data\":[{\"form\":\"f\"}]}"},
                {"GetPassword", "{\"method\":\"GetPassword\"}"}, {"GetSignature", "{\"method\":\"GetSignature\",\"challenge\":\"123456\"}"}};
        for (String[] c : calls) {
            // A native screen is opened at the start of each round, so the check shows that this
            // round's call moved to provisioning, not that the previous round's screen stayed.
            call("onLoadFragment", "{\"data\":[{\"view\":\"HowToJoinFragment\"}]}");
            call(c[0], c[1]);
            // settle lets the token checks that run in the background finish before the screen is
            // checked.
            settle();
            assertTrue(c[0], activity.getNavigator().getCurrentFragment() instanceof OathProvisionStartFragment);
        }
    }

    @Test
    public void photoPayOpensTheScanner() {
        call("photoPay", "{}");
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof PhotoPayFragment);
    }

    /** Without the authenticator app on the device the page's sign request is polled; a confirmation submits it. */
    @Test
    public void authenticatorSignIsPolledAndSubmitted() throws Exception {
        // With no authenticator app installed, the sign request shows a waiting dialog and starts
        // polling at the page's 100 ms interval. The poll call sent to the page must carry the
        // docId and responseId.
        call("dratarelOneSign", "{\"data\":[{\"responseId\":\"r2\",\"documentType\":\"PAYMENT\",\"docId\":\"d1\",\"pollInterval\":100}]}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"pollDratarelOneSign\","));
        assertTrue(lastScript(), lastScript().contains("\"docId\":\"d1\"") && lastScript().contains("\"responseId\":\"r2\""));

        // An OK poll status ends the polling and submits the signed payment, passing only the
        // documentType back.
        call("pollSignResponse", "{\"data\":[{\"pollStatus\":\"OK\",\"pollInterval\":100}]}");
        settle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"dratarelOneSignedPaymentSubmit\",{\"documentType\":\"PAYMENT\"})"));
    }

    @Test
    public void authenticatorLoginIsPolledWhilePending() throws Exception {
        call("dratarelOneLogin", "{\"data\":[{\"polling\":true,\"responseId\":\"r1\"}]}");
        settle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"pollDratarelOneLogin\",{})"));
        // about:blank is loaded first, so a pollDratarelOneLogin in the last script can only come
        // from a new poll after the PENDING answer.
        activity.getPrimaryWebView().loadUrl("about:blank");
        call("pollLoginResponse", "{\"data\":[{\"pollStatus\":\"PENDING\",\"pollInterval\":100}]}");
        settle();
        assertTrue(lastScript(), lastScript().contains("pollDratarelOneLogin"));
    }

    /** Mail, phone and callback URLs go to the device's apps. */
    @Test
    public void mailPhoneAndUrlCallStartTheDeviceApps() {
        installAppFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        call("mailTo", "{\"data\":[{\"address\":\"mailto:info@bank.si?subject=Hello\",\"body\":\"Text\"}]}");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mailto address is split: the part before "?" goes into EXTRA_EMAIL and the subject
        // parameter into EXTRA_SUBJECT.
        assertEquals("info@bank.si", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        installAppFor(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+38612345")));
        call("phoneCall", "{\"data\":[{\"phoneNumber\":\"+38612345\"}]}");
        // The number is handed to the dialer as a tel: URI.
        assertEquals("tel:+38612345", shadowOf(activity).getNextStartedActivity().getDataString());

        installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/cb")));
        call("onUrlCall", "{\"data\":[{\"url\":\"https://example.org/cb\"}]}");
        // onUrlCall opens the page's URL with ACTION_VIEW.
        assertEquals("https://example.org/cb", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The picked contact's number goes back to the page. */
    @Test
    public void contactPickerSendsThePickedNumber() {
        call("onOpenContactPicker", "{\"data\":[{\"contactInfoType\":\"phone\"}]}");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A phone pick uses the phone request code, so the result can be matched back to this
        // picker.
        assertEquals(OnOpenContactPicker.phoneRequestCode, pick.requestCode);

        Uri contact = Uri.parse("content://com.android.contacts/data/phones/1");
        // The cursor gives the same number for every column, so the value is known whichever
        // column the handler reads.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "+38641000000"; }
            @Override public void close() {}
        });
        // The result is delivered for the pending request, with the data URI the cursor was
        // registered for.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(contact));
        idle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"doSetContactData\",{\"contactInfoValue\":\"+38641000000\",\"contactInfoType\":\"phone\"})"));
    }

    /** A message dialog and a server modal; the modal's button answers the page with its callback. */
    @Test
    public void dialogsAndServerModalAnswerThePage() {
        // The message uses the page's markup, bold and [br/] breaks; only that a dialog shows and
        // counts as a modal is checked.
        call("onMessageDialog", "{\"data\":[{\"title\":\"Notice\",\"message\":\"<b>One</b>[br/]Two\",\"type\":\"info\"}]}");
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(activity.isModalOpen());
        // Dismissed so the server modal below is a new dialog, which the identity check relies on.
        activity.dismissModals();

        // callbackArg holds a quoted JS name, 'confirmed'. With no input fields, the single button
        // calls it with an empty JSON object passed as a string.
        call("openModal", "{\"data\":[{\"title\":\"Confirm\",\"subtitle\":\"Sure?\",\"buttonsArr\":[{\"text\":\"Yes\",\"callbackArg\":\"'confirmed'\"}],\"inputFields\":[]}]}");
        Dialog modal = ShadowDialog.getLatestDialog();
        assertTrue(modal != message && modal.isShowing());
        TextView yes = modal.findViewById(R.id.customDialogSingleButton);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        idle();
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall('confirmed', \"{}\")"));
    }

    /** A server modal's input field keeps the page's maximum length, given as a JSON number. */
    @Test
    public void serverModalInputTakesItsMaxLength() {
        call("openModal", "{\"data\":[{\"title\":\"Code\",\"subtitle\":\"Enter the code\",\"buttonsArr\":[{\"text\":\"OK\",\"callbackArg\":\"'code'\"}],\"inputFields\":[{\"inputFieldPlaceholder\":\"Code\",\"maxLength\":6}]}]}");
        Dialog modal = ShadowDialog.getLatestDialog();
        assertTrue(modal.isShowing());
        TextView input = modal.findViewById(R.id.customDialogInput);
        input.setText("1234567");
        // maxLength arrives as the JSON number 6, so typing seven digits leaves only the first six
        // in the field.
        assertEquals("123456", input.getText().toString());
    }

    /** A message dialog that the page gives only a title shows with that title. */
    @Test
    public void messageDialogWithOnlyATitleShows() {
        // There is no message field at all; the dialog must still show.
        call("onMessageDialog", "{\"data\":[{\"title\":\"Notice\",\"type\":\"info\"}]}");
        assertTrue(activity.isModalOpen());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The QR image is saved under Downloads and shared with the account's text. */
    @Test
    public void shareQrSavesAndSharesTheImage() {
        installAppFor(new Intent(Intent.ACTION_SEND).setType("image/png"));
        call("onShareQR", "{\"data\":[{\"textArray\":[{\"name\":\"account\",\"value\":\"SI56 0123\"}],\"imageBase64\":\"iVBORw0KGgo=\"}]}");
        // The file name is "QR-" plus the account value with its spaces removed: "SI56 0123" gives
        // QR-SI560123.png in the app's Downloads folder.
        assertTrue(new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "QR-SI560123.png").exists());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("SI56 0123"));
        // The saved image reaches the share intent as an EXTRA_STREAM URI.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Payment step, input focus, Flik state, the account's client, the username for login. */
    @Test
    public void pageStateCallsReachTheApp() {
        call("onPaymentStepChange", "{\"data\":[{\"currentStep\":\"2\"}]}");
        // currentStep arrives as the string "2" and is stored as the int 2.
        assertEquals(2, activity.getPaymentStep());

        call("onInputFocus", "{}");
        EditorInfo editor = new EditorInfo();
        editor.imeOptions = EditorInfo.IME_ACTION_DONE;
        activity.getPrimaryWebView().onCreateInputConnection(editor);
        // After onInputFocus the web view's input connection must keep DONE as the editor action;
        // masking with IME_MASK_ACTION compares only the action bits.
        assertEquals(EditorInfo.IME_ACTION_DONE, editor.imeOptions & EditorInfo.IME_MASK_ACTION);

        call("updateFlikActivationState", "{\"data\":[{\"isFlikActivated\":true}]}");
        assertTrue(AppState.INSTANCE.isDemoMode());

        call("getUsernameForLogin", "{}");
        // The answer is a string argument holding JSON with a username key; the value itself is
        // not checked.
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall('getUsernameForLogin','{\"username\":"));
    }

    /** Trusteer on, the new payment's first step sends the page a risk score. */
    @Test
    public void newPaymentFirstStepSendsARiskScore() {
        activity.getApp().getSettings().setProperty("ibmTrusteer.enabled", "true");
        activity.setCurrentPage("payment_new");
        // The setting is turned on and the page set to payment_new before step 0 arrives. Only the
        // doSetRiskScore call is checked, not the score.
        call("onPaymentStepChange", "{\"data\":[{\"currentStep\":\"0\"}]}");
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"doSetRiskScore\",{\"riskScore\":\""));
    }

    /** Back, Flik rejection and logout. */
    @Test
    public void backFlikRejectionAndLogout() throws Exception {
        call("onPageLoaded", "{\"data\":[{\"pageName\":\"flik_request\",\"userLoggedIn\":true,\"clientId\":7}]}");
        call("onLoadFragment", "{\"data\":[{\"view\":\"HowToJoinFragment\"}]}");
        Object before = activity.getNavigator().getCurrentFragment();
        call("callNativeBack", "{}");
        // Only a change of the current fragment is checked, not which screen back leads to.
        assertTrue(activity.getNavigator().getCurrentFragment() != before);

        call("onLogout", "{}");
        assertFalse(activity.getApp().isSessionActive());
        // onLogout clears the session flag and returns to the prelogin page.
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof PreloginFragment);

        // the received requests that the screen loads come from the server, signed in again
        BankServer server = new BankServer().start(0);
        try {
            signIn(server);
            // Rejecting a request opens the received-requests list, which loads from the server;
            // this is why the client signs in again after the logout.
            call("flikRejectRequest", "{\"data\":[{\"requestId\":\"q1\"}]}");
            assertTrue(activity.getNavigator().getCurrentFragment() instanceof FlikReceivedFragment);
        } finally {
            server.stop();
        }
    }

    /** With the existence check the server answers first: a missing statement shows its text, an existing one downloads. */
    @Test
    public void fileDownloadAsksTheServerFirst() throws Exception {
        BankServer server = new BankServer().start(0);
        try {
            signIn(server);
            // Storage access is granted up front, so the download is not held back by a permission
            // request.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String page = "{\"data\":[{\"url\":\"/accounts/statement?account=SI56010000003400030&month=%s\",\"file\":\"statement.csv\","
                    + "\"firstCheckIfFileExists\":true,\"sendDownloadedFileViaMail\":false}]}";

            // With firstCheckIfFileExists the server answers first. For a month with no statement
            // its text becomes the dialog message and nothing is queued, so downloadId stays -1.
            call("fileDownload", String.format(page, "2026-11"));
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.customDialogMessage);
            assertEquals("No statement for 2026-11.", message.getText().toString());
            assertEquals(-1, MainActivity.downloadId);

            call("fileDownload", String.format(page, "2026-12"));
            DownloadManager.Request request = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(MainActivity.downloadId);
            String uri = shadowOf(request).getUri().toString();
            // The queued URI is the server's base URL, then "/mbank/", then the page's relative
            // path; the segment in between is not checked.
            assertTrue(uri, uri.startsWith(server.getBaseUrl() + "/mbank/") && uri.endsWith("/accounts/statement?account=SI56010000003400030&month=2026-12"));
        } finally {
            server.stop();
        }
    }

    /** The page's timer reset starts the session countdown; at its end the session warning shows. */
    @Test
    public void sessionTimerResetRunsTheCountdown() {
        activity.getApp().getSettings().setProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_ENABLED, "true");
        activity.getApp().setSessionActive(true);
        call("onSessionTerminationTimerReset", "{}");
        // Looper time is advanced by five minutes to run the countdown out with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.dratarel.mobile.hybrid.dialog.AutomaticSessionTerminationDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The web view's requests to the bank go through OkHttp with the web view's cookies; a failed one is reported as an SSL error. */
    @Test
    public void pageRequestsGoThroughOkHttpWithTheWebViewCookies() throws Exception {
        HalWebView webView = activity.getPrimaryWebView();
        BankServer server = new BankServer().start(0);
        String settings;
        WebResourceResponse page;
        try {
            signIn(server);
            // shouldInterceptRequest is called directly with a GET for a bank URL. The body must
            // be the settings JSON, not a session-expired answer, which shows the cookie left by
            // signIn was sent with it.
            page = webView.getWebViewClient().shouldInterceptRequest(webView, get(activity.getApp().getBaseUrl() + "/mobile/notification_settings"));
            settings = new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            // The server is stopped here, so the second request below cannot succeed.
            server.stop();
        }
        assertEquals("application/json", page.getMimeType());
        assertFalse(settings, settings.contains("SESSION_EXPIRED"));

        // The failed request returns null so the web view carries on, and the app shows its error
        // screen with code -997.
        assertEquals(null, webView.getWebViewClient().shouldInterceptRequest(webView, get(activity.getApp().getBaseUrl() + "/home")));
        idle();
        TextView code = activity.findViewById(R.id.app_error_fragment_code);
        assertTrue(code.getText().toString().contains("-997"));
    }

    /** The amount keyboard opens for the page's field and sends the confirmed amount back to it. */
    @Test
    public void amountKeyboardSendsTheAmountBack() {
        call("onOpenAmountKeyboard", "{\"data\":[{\"amountValue\":\"12\",\"amountId\":\"a1\",\"amountCurrency\":\"EUR\"}]}");
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof AmountKeyboardFragment);
        activity.findViewById(R.id.amount_keyborad_confirm).performClick();
        idle();
        // The amount "12" and field id a1 come from the page. Confirming sends doSetAmount with
        // the amount inside a data array and the same amountId, so the page can fill the right
        // field.
        assertTrue(lastScript(), lastScript().contains("mbank.native.webCall(\"doSetAmount\",{\"data\":[{\"amount\":"));
        assertTrue(lastScript(), lastScript().contains("\"amountId\":\"a1\""));
    }

    // ---- dispatch rules --------------------------------------------------------------------

    @Test
    public void unknownFunctionIsIgnored() {
        Object before = activity.getNavigator().getCurrentFragment();
        call("noSuchFunction", "{}");
        // Both an unknown name and a null name must be dropped without an exception or a change of
        // screen.
        call(null, "{}");
        assertEquals(before, activity.getNavigator().getCurrentFragment());
    }

    /** fileDownload resolves to the GIBARS22 variant (test sources), which needs storage access. */
    @Test
    public void permissionGatedEventWaitsForTheGrant() {
        call("fileDownload", "{\"data\":[{\"url\":\"https://example.org/statement.pdf\",\"file\":\"statement.pdf\","
                + "\"firstCheckIfFileExists\":false,\"sendDownloadedFileViaMail\":false}]}");
        // Without the grant, the handler asks for storage access with request code 40 and queues
        // nothing, so downloadId is still -1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(40, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(-1, MainActivity.downloadId);

        // A granted result with the same code resumes the pending download, which then gets an id
        // and a toast ending in the file name.
        activity.onRequestPermissionsResult(40, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(MainActivity.downloadId != -1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("statement.pdf"));
    }

    @Test
    public void javascriptExceptionShowsTheErrorScreenOnlyWhenLoggedIn() {
        // The same exception is reported twice: while signed out it leaves the screen as it is,
        // and once the session flag is set it opens ErrorFragment.
        activity.getNativeJsApi().javascriptException("boom", "onPageLoaded");
        idle();
        assertFalse(activity.getNavigator().getCurrentFragment() instanceof ErrorFragment);

        activity.getApp().setSessionActive(true);
        activity.getNativeJsApi().javascriptException("boom", "onPageLoaded");
        idle();
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof ErrorFragment);
    }
}
