/*
 * Exercises the soft-token screens inside the running main activity against RunningApp's bank
 * server, whose OtpRoutes checks each OTP, response and signature that the token makes. Each test
 * starts by dropping the static token manager, pointing the provisioning URL and RSA key at the
 * server, starting the activity and waiting for the server time check. After each test, the
 * manager is dropped again. Helpers drive the screens as a user would: open and awaitScreen
 * navigate and wait, type and tap fill fields and click, pin hands a PIN to the current calculator
 * screen, and messages collects the texts of new custom dialogs. Most tests first call
 * provisioned, which issues a registration and walks the provisioning wizard with PIN.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.hybrid.dialog.implementations.CustomDialog;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragmentPSD2;
import com.dratarel.mobile.hybrid.otp.GemaltoOtpToken;
import com.dratarel.mobile.hybrid.utils.ServerTimeChecker;
import com.dratarel.stub.bankserver.OtpRoutes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import util.oath.OathFactory;
import util.token.Credential;

/**
 * The soft token through its screens in the running activity, against the bank server stand-in: provisioning,
 * OTP generator modes, PIN change and deletion; the server checks what the token makes.
 */
@RunWith(RobolectricTestRunner.class)
public class OathTokenScreensTest extends RunningApp {
    /**
     * PIN is set at provisioning. NEW_PIN serves both as the wrong PIN and as the PIN that the
     * change sets.
     */
    private static final String PIN = "2580", NEW_PIN = "1397";

    private OtpRoutes otp;
    private ActivityController<MainActivityGIBARS22> controller;
    private MainActivity activity;
    /**
     * Index into ShadowDialog's shown dialogs up to which messages() has already read.
     */
    private int dialogsSeen;

    @Before
    public void start() throws Exception {
        // server is inherited from RunningApp, and OtpRoutes.of gives its OTP routes with their
        // issued registrations and key.
        otp = OtpRoutes.of(server);
        dropTokenManager();
        AppSettings settings = pointAt(server).getSettings();
        // Provisioning goes to the server's path under /mbank, with the key id and the hex modulus
        // and exponent taken from the routes.
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_URL, server.getBaseUrl() + "/mbank" + OtpRoutes.PROVISION_PATH);
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_ID, OtpRoutes.KEY_ID);
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_HEXDATA, otp.keyModulusHex());
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_EXP_HEXDATA, otp.keyExponentHex());
        controller = startActivity();
        activity = controller.get();
        // Starts the server time check and waits until the activity reports the time as OK.
        ServerTimeChecker.checkServerTime(activity);
        await(() -> activity.isServerTimeOk());
        // Marks every dialog shown during startup as read, so tests see only their own.
        messages();
    }

    @After
    public void stop() throws Exception {
        dropTokenManager();
    }

    /** A fresh token manager for each application (the app keeps it in a static field). */
    private static void dropTokenManager() throws Exception {
        // Clears the static gemaltoManager field through reflection, so no token state carries
        // over between tests.
        Field manager = GemaltoOtpToken.class.getDeclaredField("gemaltoManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // Checks once before idling, so a condition that already holds ends the wait at once.
        // Otherwise it runs up to 200 rounds, each advancing the main looper's clock 50 ms and
        // sleeping 20 ms of real time. That is 10 seconds of looper time in all.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        // The failure message names the screen that was current.
        assertTrue("timed out on " + screen(), met);
    }

    /** The messages of the next dialogs that the app shows. */
    private List<String> awaitMessages() throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // addAll is true only once messages() finds a new dialog. The wait therefore ends on the
        // first batch, and shown keeps every message read.
        await(() -> shown.addAll(messages()));
        return shown;
    }

    private AbstractBaseFragment screen() {
        return activity.getNavigator().getCurrentFragment();
    }

    private void awaitScreen(Class<?> type) throws InterruptedException {
        // Also requires the fragment's view, since type, tap and shownOtp look up views on it.
        await(() -> type.isInstance(screen()) && screen().getView() != null);
    }

    private void open(Class<? extends AbstractBaseFragment> type) throws InterruptedException {
        activity.getNavigator().openScreen(type);
        awaitScreen(type);
    }

    private void type(int id, String text) {
        ((EditText) screen().getView().findViewById(id)).setText(text);
    }

    private void tap(int id) throws InterruptedException {
        Thread.sleep(650); // past the app's double-tap guard (600 ms of wall-clock time)
        // Clicks the view, then runs what the click posted on the main looper.
        screen().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PIN as the secure keyboard hands it over once all digits are in. */
    private void pin(String pin) {
        ((AbstractOathOtpCalculator) screen()).onPinEntered(pin);
    }

    private OathChangePinFragment.ChangePinState pinState() {
        // Null when the current screen is not the PIN change page or its view is not created yet,
        // so awaits can compare the state directly.
        return screen() instanceof OathChangePinFragment && screen().getView() != null ? ((OathChangePinFragment) screen()).state : null;
    }

    private String shownOtp() {
        return ((TextView) screen().getView().findViewById(R.id.oath_otp_generate_otp)).getText().toString();
    }

    /** Messages of the dialogs shown since the last call. */
    private List<String> messages() {
        List<String> out = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Moves dialogsSeen past every shown dialog. Only CustomDialog messages are collected, but
        // other dialogs still count as read.
        for (; dialogsSeen < shown.size(); dialogsSeen++) {
            if (shown.get(dialogsSeen) instanceof CustomDialog) {
                out.add(((TextView) shown.get(dialogsSeen).findViewById(R.id.customDialogMessage)).getText().toString());
            }
        }
        return out;
    }

    private String text(int resId) {
        return activity.getString(resId);
    }

    /** Start, form with registration id and activation code, PIN and its confirmation. */
    private void provision(String registrationId, String activationCode, String pin, String confirm) throws Exception {
        open(OathProvisionStartFragment.class);
        tap(R.id.oath_otp_provision_wizard_next_button);
        awaitScreen(OathProvisionFormFragment.class);
        type(R.id.oath_otp_registration_id, registrationId);
        type(R.id.oath_otp_activation_code, activationCode);
        tap(R.id.oath_otp_provision_form_provision_button);
        awaitScreen(OathProvisionPinFragment.class);
        pin(pin);
        // Waits until the page holds the first entry as newPin, so that the second entry is taken
        // as the confirmation.
        await(() -> screen() instanceof OathProvisionPinFragment && ((OathProvisionPinFragment) screen()).newPin != null);
        pin(confirm);
    }

    private OtpRoutes.Registration provisioned() throws Exception {
        // The server issues a registration id and activation code for the user "ana".
        OtpRoutes.Registration r = otp.issue("ana");
        provision(r.registrationId, r.activationCode, PIN, PIN);
        // Returns once the result page shows. Callers check the registration's activated flag.
        awaitScreen(OathProvisionResultFragment.class);
        return r;
    }

    @Test
    public void provisioningActivatesTheTokenAndDeletingRemovesIt() throws Exception {
        OtpRoutes.Registration r = provisioned();
        assertTrue(r.activated);
        assertTrue(activity.getApp().hasValidAuthToken());
        assertEquals("ana", activity.getApp().getAuthToken().getAuthId());

        // With a token, the provisioning start page offers deletion instead.
        activity.getNavigator().openScreen(OathProvisionStartFragment.class);
        awaitScreen(OathProvisionDeleteTokenFragment.class);
        tap(R.id.oath_otp_provision_wizard_delete_button);
        awaitScreen(OathProvisionStartFragment.class);
        // Deleting clears both the valid-token state and the token map.
        assertFalse(activity.getApp().hasValidAuthToken());
        assertTrue(activity.getApp().getAuthToken().getTokenMap().isEmpty());
    }

    @Test
    public void provisioningRefusesMismatchUnknownIdsAndWrongActivationCodes() throws Exception {
        OtpRoutes.Registration r = otp.issue("ana");
        // PIN and confirmation differ: back to a new PIN, nothing provisioned
        provision(r.registrationId, r.activationCode, PIN, NEW_PIN);
        awaitScreen(OathProvisionPinFragment.class);
        assertNull(((OathProvisionPinFragment) screen()).newPin);
        // messages() returns only the dialogs shown since the last read, so the list holds just
        // the mismatch message.
        assertEquals(Arrays.asList(text(R.string.oath_change_pin_label_pin_missmatch)), messages());

        // a registration id the server never issued: the token is not created
        provision("1234567890", r.activationCode, PIN, PIN);
        await(() -> screen() instanceof OathProvisionFormFragment);
        assertEquals(Arrays.asList(text(R.string.oath_provision_label_create_token_error)), messages());

        // a wrong activation code: created, but the server refuses its OTP; the third failure blocks it
        String wrong = r.activationCode.equals("11111111") ? "22222222" : "11111111";
        // Three rounds with the wrong code, each ending back on the form with the activation
        // error.
        for (int i = 0; i < 3; i++) {
            provision(r.registrationId, wrong, PIN, PIN);
            awaitScreen(OathProvisionFormFragment.class);
            assertEquals(Arrays.asList(text(R.string.oath_provision_label_token_activate_error)), messages());
        }
        // After three failures even the right code is refused, and the registration stays
        // unactivated.
        provision(r.registrationId, r.activationCode, PIN, PIN);
        awaitScreen(OathProvisionFormFragment.class);
        assertEquals(Arrays.asList(text(R.string.oath_provision_label_token_activate_error)), messages());
        assertFalse(r.activated);
        assertFalse(activity.getApp().hasValidAuthToken());
    }

    @Test
    public void loginScreenHandsThePageAnOtpThatTheServerAccepts() throws Exception {
        OtpRoutes.Registration r = provisioned();
        open(OathOtpLoginPinFragment.class);
        pin(PIN);
        // the login goes to the page's script (mbank.native.webCall("login", {...})), which posts it to the bank
        String prefix = "javascript:try{mbank.native.webCall(\"login\",";
        await(() -> String.valueOf(shadowOf(activity.getPrimaryWebView()).getLastLoadedUrl()).startsWith(prefix));
        String url = shadowOf(activity.getPrimaryWebView()).getLastLoadedUrl();
        JsonObject login = JsonParser.parseString(url.substring(prefix.length(), url.indexOf(");} catch"))).getAsJsonObject();
        assertEquals("ana", login.get("user").getAsString());
        assertEquals(r.registrationId, login.get("serialNumber").getAsString());
        // checkOtp returns null when the server accepts the OTP, and the same holds for the other
        // check calls below.
        assertNull(otp.checkOtp(r.registrationId, login.get("password").getAsString()));
    }

    @Test
    public void generatorOtpsAreAcceptedByTheServer() throws Exception {
        OtpRoutes.Registration r = provisioned();

        // login OTP
        open(OathOtpPinFragment.class);
        pin(PIN);
        awaitScreen(OathResultOtpPinFragment.class);
        assertNull(otp.checkOtp(r.registrationId, shownOtp()));

        // challenge-response, opened by the result page's button
        tap(R.id.oath_otp_signature_button);
        awaitScreen(OathSignatureFragment.class);
        type(R.id.oath_otp_challenge, "12345678");
        tap(R.id.oath_otp_signature_next_button);
        awaitScreen(OathSignaturePinFragment.class);
        pin(PIN);
        awaitScreen(OathResultSignatureFragment.class);
        String response = shownOtp();
        assertNull(otp.checkChallengeResponse(r.registrationId, "12345678", response));
        // The same response checked against a challenge one digit off is rejected with
        // INVALID_OTP.
        assertEquals(OtpRoutes.INVALID_OTP, otp.checkChallengeResponse(r.registrationId, "12345679", response));

        // signature over the transaction lines
        tap(R.id.oath_otp_generate_new);
        // The new-OTP button returns to the challenge form. From there, the lines signature screen
        // is opened directly.
        awaitScreen(OathSignatureFragment.class);
        open(OathSignaturePlusFragment.class);
        type(R.id.oath_otp_signature_line_1, "SI56 1910 0000 0123 438");
        type(R.id.oath_otp_signature_line_2, "125,30");
        tap(R.id.oath_otp_signature_button);
        awaitScreen(OathSignaturePlusPinFragment.class);
        pin(PIN);
        awaitScreen(OathResultSignaturePlusFragment.class);
        List<String> lines = Arrays.asList("SI56 1910 0000 0123 438", "125,30");
        assertNull(otp.checkSignature(r.registrationId, lines, shownOtp()));
    }

    @Test
    public void expiredOtpIsReplacedAndTheNewOneCountsDownAndIsCopied() throws Exception {
        provisioned();
        open(OathOtpPinFragment.class);
        pin(PIN);
        awaitScreen(OathResultOtpPinFragment.class);
        String first = shownOtp();
        // the countdown runs out a time step later: the screen shows the next OTP
        OathFactory.setClock(Clock.offset(Clock.systemUTC(), Duration.ofSeconds(30)));
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            await(() -> !shownOtp().equals(first));
        } finally {
            OathFactory.setClock(Clock.systemUTC());
        }
        // The countdown text is visible again for the new OTP. Tapping the value container copies
        // the OTP to the clipboard.
        assertEquals(View.VISIBLE, screen().getView().findViewById(R.id.validityProgressTextview).getVisibility());
        tap(R.id.otp_value_container);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(shownOtp(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loginOtpPageLeftWhileItsNextOtpIsMadeStartsNoNewCountdown() throws Exception {
        provisioned();
        open(OathOtpPinFragment.class);
        pin(PIN);
        awaitScreen(OathResultOtpPinFragment.class);
        OathResultOtpPinFragment page = (OathResultOtpPinFragment) screen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));  // the countdown ends: the next OTP is being made
        // The latest dialog is the progress dialog shown while the next OTP is being made.
        Dialog progress = ShadowDialog.getLatestDialog();
        controller.pause();  // the user leaves: the page goes back
        // Runs the pending fragment transactions now, so the page has been left before the wait
        // starts.
        activity.getSupportFragmentManager().executePendingTransactions();
        await(() -> !progress.isShowing());
        // The page that was left must hold no countdown timer.
        assertNull(page.getCountdownTimer());
    }

    @Test
    public void generatorRefusesInvalidChallengeAndWrongPin() throws Exception {
        OtpRoutes.Registration r = provisioned();
        // a challenge longer than the suite's 8 digits stays on the form
        open(OathSignatureFragment.class);
        type(R.id.oath_otp_challenge, "123456789");
        tap(R.id.oath_otp_signature_next_button);
        assertTrue(screen() instanceof OathSignatureFragment);
        // The server also refuses a 9-digit challenge, answering INVALID_CHALLENGE.
        assertEquals(OtpRoutes.INVALID_CHALLENGE, otp.checkChallengeResponse(r.registrationId, "123456789", "000000"));

        // a wrong PIN makes no signature
        type(R.id.oath_otp_challenge, "4711");
        tap(R.id.oath_otp_signature_next_button);
        awaitScreen(OathSignaturePinFragment.class);
        pin(NEW_PIN);
        List<String> shown = awaitMessages();
        assertEquals(Arrays.asList(text(R.string.common_label_error)), shown);
        assertTrue(screen() instanceof OathSignaturePinFragment);
    }

    @Test
    public void changePinChecksTheOldPinWithTheServer() throws Exception {
        OtpRoutes.Registration r = provisioned();
        open(OathChangePinFragment.class);
        // wrong old PIN: no OTP, an error and back to the old PIN
        pin(NEW_PIN);
        // Consumes the error dialog, so later messages() calls see only newer ones.
        awaitMessages();
        assertEquals(OathChangePinFragment.ChangePinState.EnterOldPin, pinState());

        pin(PIN);
        await(() -> pinState() == OathChangePinFragment.ChangePinState.EnterNewPin);
        pin(NEW_PIN);
        await(() -> pinState() == OathChangePinFragment.ChangePinState.EnterConfirmPin);
        // a confirmation that differs goes back to the new PIN
        pin("1470");
        await(() -> pinState() == OathChangePinFragment.ChangePinState.EnterNewPin);
        // The mismatch message is among the dialogs read since the last call.
        assertTrue(messages().contains(text(R.string.oath_change_pin_label_pin_missmatch)));
        pin(NEW_PIN);
        await(() -> pinState() == OathChangePinFragment.ChangePinState.EnterConfirmPin);
        pin(NEW_PIN);
        await(() -> messages().contains(text(R.string.oath_change_pin_label_success)));

        // the new PIN now makes OTPs that the server accepts; the old one makes none
        assertNull(otp.checkOtp(r.registrationId, activity.getApp().getAuthToken().otp(new Credential(NEW_PIN))));
        open(OathOtpPinFragment.class);
        pin(PIN);
        awaitScreen(OathResultOtpPinFragment.class);
        // With the old PIN, the result page shows an empty OTP.
        assertTrue(shownOtp().isEmpty());
    }

    @Test
    public void serverBlocksTheTokenAfterThreeWrongOtps() throws Exception {
        OtpRoutes.Registration r = provisioned();
        String right = activity.getApp().getAuthToken().otp(new Credential(PIN));
        // Makes a wrong OTP from the right one plus one, wrapped to six digits. For example,
        // 123456 becomes 123457 and 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(right) + 1) % 1000000);
        assertEquals(OtpRoutes.INVALID_OTP, otp.checkOtp(r.registrationId, wrong));
        assertEquals(OtpRoutes.INVALID_OTP, otp.checkOtp(r.registrationId, wrong));
        // The third wrong attempt answers TOO_MANY_ATTEMPTS instead of INVALID_OTP.
        assertEquals(OtpRoutes.TOO_MANY_ATTEMPTS, otp.checkOtp(r.registrationId, wrong));
        // blocked: the old-PIN check of the PIN change is refused with the server's message
        open(OathChangePinFragment.class);
        // The blocked token's old-PIN check fails. The server's text is shown as it is, and the
        // page stays on the old PIN.
        pin(PIN);
        List<String> shown = awaitMessages();
        assertEquals(Arrays.asList("Too many failed attempts; the token is blocked"), shown);
        assertEquals(OathChangePinFragment.ChangePinState.EnterOldPin, pinState());
    }

    @Test
    public void fingerprintEnabledWithThePinThenMakesOtpsTheServerAccepts() throws Exception {
        OtpRoutes.Registration r = provisioned();
        activity.getApp().getSettings().setProperty("app.allow.fingerprint", "true");
        // The sensor reports hardware present and one enrolled fingerprint, and fingerprint use is
        // allowed in the settings above.
        ShadowFingerprintManager sensor = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // the settings' fingerprint switch asks for the PIN, which the server checks, then turns on the token's mode
        open(SettingsFragment.class);
        // Invokes the fingerprint row's switch action on the settings screen, which opens the PIN
        // change page in the ActivateFingerprint state.
        new FingerprintFeatureFragment().switchRowType(activity, activity, (BaseNativeFragment) screen());
        await(() -> pinState() == OathChangePinFragment.ChangePinState.ActivateFingerprint);
        pin(PIN);
        awaitScreen(SettingsFragment.class);
        assertTrue(activity.getApp().getAuthToken().isFingerprintActivated());

        // the generator starts the (stand-in) biometric prompt by itself; the finger unlocks the token
        activity.getNavigator().openScreen(OathOtpPinFragment.class);
        // The PIN page lands straight on the result page, since the biometric prompt unlocks the
        // token without a typed PIN.
        awaitScreen(OathResultOtpPinFragment.class);
        assertNull(otp.checkOtp(r.registrationId, shownOtp()));
    }

    /** The token's answer as the page's script receives it from the last call on that web view. */
    private String sentToPage(android.webkit.WebView view, String prefix) {
        // Returns null unless the last URL is a javascript: call containing the prefix. Otherwise
        // it returns everything after the first prefix, which still ends with the script's closing
        // characters.
        String url = String.valueOf(shadowOf(view).getLastLoadedUrl());
        return url.startsWith("javascript:") && url.contains(prefix) ? url.substring(url.indexOf(prefix) + prefix.length()) : null;
    }

    @Test
    public void psd2AppLinkOpensItsPageWhichGetsPasswordAndSignature() throws Exception {
        OtpRoutes.Registration r = provisioned();
        String host = "127.0.0.1:" + server.getPort();
        // The PSD2 server URL is set to the local server's host and port, and an https link to
        // that host arrives as a new intent.
        activity.getApp().getSettings().setProperty(AppSettings.PropertiesKeys.PSD2_SERVER_URL, host);
        String link = "https://" + host + "/psd2/authorize?consent=17";
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        awaitScreen(WebFragmentPSD2.class);
        android.webkit.WebView page = activity.getSecondaryWebView();
        // The secondary web view loads the link exactly as delivered.
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        // the page's GetPassword(): PIN screen, then the OTP resolves the page's promise
        String resolve = "mbankNative.otpPromiseResolve(\"";
        // Sends the page's GetPassword call through the native JS bridge.
        activity.getNativeJsApi().nativeCall("GetPassword", "{\"method\":\"GetPassword\"}");
        awaitScreen(OathPSD2OtpPinFragment.class);
        pin(PIN);
        await(() -> sentToPage(page, resolve) != null);
        String password = sentToPage(page, resolve);
        // The OTP is the text before the first closing quote of the resolve call.
        assertNull(otp.checkOtp(r.registrationId, password.substring(0, password.indexOf('"'))));

        // the page's GetSignature(challenge)
        activity.getNativeJsApi().nativeCall("GetSignature", "{\"method\":\"GetSignature\",\"challenge\":\"20161\"}");
        awaitScreen(OathPSD2OtpSignatureFragment.class);
        pin(PIN);
        // Waits for a resolve whose text differs from the password, so the earlier call is not
        // read as the signature.
        await(() -> sentToPage(page, resolve) != null && !sentToPage(page, resolve).equals(password));
        String signature = sentToPage(page, resolve);
        assertNull(otp.checkChallengeResponse(r.registrationId, "20161", signature.substring(0, signature.indexOf('"'))));
    }

    @Test
    public void signDocumentSendsTheBankASignatureOverTheShownLines() throws Exception {
        OtpRoutes.Registration r = provisioned();
        // the page's signDocument call with the lines to sign
        String request = "{\"data\":[{\"signatureType\":\"OTP\",\"type\":\"payment\",\"authorizationType\":\"SIGN\","
                + "\"form\":\"{\\\"id\\\":42}\",\"signVisualizationSerialized\":\"SI56 1910 0000 0123 438;125,30\"}]}";
        activity.getNativeJsApi().nativeCall("signDocument", request);
        awaitScreen(OathOtpSignDocumentPinFragment.class);
        pin(PIN);
        String prefix = "mbank.native.webCall(\"signDocumentProceed\",";
        await(() -> sentToPage(activity.getPrimaryWebView(), prefix) != null);
        String sent = sentToPage(activity.getPrimaryWebView(), prefix);
        // The JSON argument runs up to the first ");" after the prefix.
        JsonObject proceed = JsonParser.parseString(sent.substring(0, sent.indexOf(");"))).getAsJsonObject();
        assertEquals("ana", proceed.get("username").getAsString());
        assertEquals(r.registrationId, proceed.get("serialNumber").getAsString());
        assertEquals("{\"id\":42}", proceed.get("form").getAsString());
        List<String> lines = Arrays.asList("SI56 1910 0000 0123 438", "125,30");
        // The form string comes back unchanged. The response must verify as a signature over the
        // two lines that were split at ";".
        assertNull(otp.checkSignature(r.registrationId, lines, proceed.get("response").getAsString()));
    }
}
