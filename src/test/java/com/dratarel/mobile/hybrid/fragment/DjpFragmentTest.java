package com.dratarel.mobile.hybrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import util.oath.Oath;
import util.oath.SealedSecret;

/** The journey module in the running activity: DjpFragment opens journeys of the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DjpFragmentTest extends RunningApp {

    /**
     * The activation code unseals the secret and then serves as the old PIN in changePin. PIN is
     * what signs at the end.
     */
    private static final String ACTIVATION_CODE = "48151623", PIN = "2580";
    /**
     * The token secret is 20 ASCII bytes. The provisioning server seals it and signedByToken
     * recomputes responses from it, so both must use these same bytes.
     */
    private static final byte[] SECRET = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    private HttpServer provisioning;
    private MainActivity activity;
    private HalApplication app;
    private String session;

    @Before
    public void start() throws Exception {
        // The module is enabled and the provisioning settings are written before the activity
        // starts. The token steps below take the activity.
        app = pointAt(server);
        app.getSettings().setProperty(AppSettings.PreferencesKeys.DJP_ENABLED, "true");
        provisioning = tokenProvisioning();
        activity = startActivity().get();
        // the user's token, provisioned and secured with a PIN as the provisioning screens do
        JsonData token = new JsonData();
        token.setString("registrationId", "REG123");
        token.setString("activactionCode", ACTIVATION_CODE);
        token.setString("newPin", PIN);
        // The token is provisioned under the activation code, then its PIN is changed from that
        // code to PIN.
        app.getAuthToken().initProvisioningData(token, activity);
        app.getAuthToken().create();
        app.getAuthToken().changePin(ACTIVATION_CODE, PIN);
        // the web page signs in; the app hands its session to the module as the PIN login does
        signIn(app.getBaseUrl(), "ana", "ana123");
        // The session the app holds after sign-in is handed to the module and reused for this
        // test's own server requests.
        session = app.getSessionCookie();
        app.getDigitalJourney().setAuthElement(app, session);
    }

    @After
    public void stop() {
        // Frees the provisioning server's port after each test; each test starts its own server.
        provisioning.stop(0);
    }

    /** The token provisioning service (test-only): hands out the token secret sealed with the activation code. */
    private HttpServer tokenProvisioning() throws Exception {
        // A fresh 2048-bit key pair is made per test, and its public half goes into the app
        // settings.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair keys = gen.generateKeyPair();
        // Port 0 lets the system pick a free port, which is read back for the URL below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/provision", exchange -> {
            byte[] body;
            try {
                // The registration code must decrypt with the private key under RSA OAEP. The
                // plaintext is not used, but a failure throws out of the handler and no response
                // is sent.
                Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                rsa.doFinal(Base64.getDecoder().decode(new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getString("registrationCode")));
                // The secret is sealed with the activation code, which the app has from its
                // provisioning data.
                body = ("{\"secret\":\"" + SealedSecret.seal(SECRET,
                        ACTIVATION_CODE.toCharArray()) + "\"}").getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        app.getSettings().setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_URL, "http://127.0.0.1:" + http.getAddress().getPort() + "/provision");
        app.getSettings().setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_ID, "1");
        // The hex strings are padded to an even length so they split into whole bytes.
        app.getSettings().setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_HEXDATA, even(pub.getModulus().toString(16)));
        app.getSettings().setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_EXP_HEXDATA, even(pub.getPublicExponent().toString(16)));
        return http;
    }

    /**
     * Adds a leading zero to odd-length hex: "abc" becomes "0abc", while "abcd" is unchanged.
     */
    private static String even(String hex) {
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    private void open(String action, String id) {
        JsonData args = new JsonData();
        args.setString("action", action);
        args.setString("id", id);
        activity.getNavigator().openScreenWithData(DjpFragment.class, args);
        // The module counts as open once it shows any text.
        waitFor(() -> !texts().isEmpty());
    }

    /** Lets the main looper and the module's network threads run until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
        // At most 200 rounds, which is 10 s on the looper clock and 4 s of real sleep; the sleep
        // lets the network threads progress. One last idle runs even when the condition held from
        // the start.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void waitForText(String text) {
        waitFor(() -> find(text) != null);
        assertNotNull("no \"" + text + "\" in " + texts(), find(text));
    }

    private static void roots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest) ((RootForTest) view).measureAndLayoutForTest();   // Compose lays out what changed, as a frame does
        if (view instanceof RootForTest) out.add((RootForTest) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) roots(((ViewGroup) view).getChildAt(i), out);
    }

    private List<SemanticsNode> nodes() {
        List<RootForTest> roots = new ArrayList<>();
        roots(activity.getWindow().getDecorView(), roots);
        List<SemanticsNode> all = new ArrayList<>();
        for (RootForTest root : roots) {
            List<SemanticsNode> todo = new ArrayList<>(Collections.singletonList(root.getSemanticsOwner().getRootSemanticsNode()));
            while (!todo.isEmpty()) {
                SemanticsNode n = todo.remove(0);
                all.add(n);
                todo.addAll(n.getChildren());
            }
        }
        return all;
    }

    private static String text(SemanticsNode n) {
        StringBuilder s = new StringBuilder();
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString a : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) s.append(a.getText());
        }
        return s.toString();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Empty texts are left out. This list serves failure messages and the check that the
        // module has opened.
        for (SemanticsNode n : nodes()) if (!text(n).isEmpty()) texts.add(text(n));
        return texts;
    }

    private SemanticsNode find(String text) {
        // Matches by substring and returns the first hit, going through the roots in order and
        // each root breadth first.
        for (SemanticsNode n : nodes()) if (text(n).contains(text)) return n;
        return null;
    }

    /**
     * Waits for the text, then needs a node that has both the text and the action. The first node
     * with the text may not carry the action.
     */
    private SemanticsNode node(String text, SemanticsPropertyKey<?> with) {
        waitFor(() -> find(text) != null);
        for (SemanticsNode n : nodes()) if (text(n).contains(text) && n.getConfig().contains(with)) return n;
        throw new AssertionError("no \"" + text + "\" in " + texts());
    }

    private void type(String label, String value) {
        node(label, SemanticsActions.INSTANCE.getSetText()).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
        // A condition that never holds makes a full wait of all 200 rounds, giving whatever the
        // input started time to finish.
        waitFor(() -> false);
    }

    private void click(String text) {
        node(text, SemanticsActions.INSTANCE.getOnClick()).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        waitFor(() -> false);
    }

    private void clickTag(String tag) {
        for (SemanticsNode n : nodes()) {
            // Every node with the tag is clicked, not just the first. Each must have an onClick
            // action, or get throws.
            if (tag.equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            }
        }
        waitFor(() -> false);
    }

    /** The user's journeys as the server holds them (GET api/instance). */
    private JSONArray openJourneys() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/instance").openConnection();
        c.setRequestProperty("Cookie", session);
        return new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void fillFirstStep(String amount) {
        type("First name", "Ana");
        type("Deposit amount", amount);
        click("US dollar");
        // The checkbox has no text to find it by, so it is clicked by its test tag.
        clickTag("checkbox_box");
        click("Continue");
    }

    @Test
    public void stepIsCheckedLocallyThenByTheServer() throws Exception {
        open("start", "savings-account");
        waitForText("Your details");
        // The server's status names the journey's step, and it must stay personal while the step
        // is refused.
        assertEquals("personal", openJourneys().getJSONObject(0).getString("status"));

        // nothing filled in: the form's own rules stop the transition before the server
        click("Continue");
        waitForText("This field is required.");
        assertEquals("personal", openJourneys().getJSONObject(0).getString("status"));

        // valid field by field, but the server's rule over amount and currency refuses it
        fillFirstStep("6000");
        // 6000 passes the field checks but not the server's limit of 5000 for US dollars; 3000 is
        // under it and passes.
        waitForText("Deposits in US dollars are limited to 5000");
        assertEquals("personal", openJourneys().getJSONObject(0).getString("status"));

        type("Deposit amount", "3000");
        click("Continue");
        waitForText("Identity card");
        assertEquals("documents", openJourneys().getJSONObject(0).getString("status"));
    }

    @Test
    public void resumedJourneyOpensWhereItWasLeft() throws Exception {
        open("start", "savings-account");
        fillFirstStep("100");
        waitForText("Identity card");
        String id = openJourneys().getJSONObject(0).getString("instanceUuid");

        activity.getNavigator().openHome();
        open("resume", id);
        waitForText("Identity card");
        // Resuming must not start another journey: the server still holds exactly one.
        assertEquals(1, openJourneys().length());
    }

    /** The document picker's side (test-only): the file that the user picks. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Only the PDF header marks these bytes as a PDF, and the same bytes are served for the
         * picked URI.
         */
        static final byte[] PDF = "%PDF-1.4 identity card".getBytes(StandardCharsets.US_ASCII);

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // The size given, PDF.length (22), matches the bytes the resolver serves.
            c.addRow(new Object[]{uri.getLastPathSegment(), PDF.length});
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void documentIsUploadedAndDeleted() throws Exception {
        open("start", "savings-account");
        fillFirstStep("100");
        waitForText("Identity card");
        // a required document is missing: the server keeps the journey on its step
        click("Continue");
        // The refusal shows no text to wait for, so a full wait comes before the status check.
        waitFor(() -> false);
        assertEquals("documents", openJourneys().getJSONObject(0).getString("status"));

        uploadIdCard();
        String id = openJourneys().getJSONObject(0).getString("instanceUuid");
        assertEquals(1, documents(id).length());

        click("Document upload remove file");
        waitFor(() -> find("id.pdf") == null);
        assertEquals(0, documents(id).length());
    }

    /** The user picks a file for the identity card in the document picker. */
    private void uploadIdCard() {
        Uri picked = Uri.parse("content://picked.files/id.pdf");
        // The provider answers name, type and size. The content itself comes from the input stream
        // registered on the resolver.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(PickedFiles.PDF));
        click("Document upload upload file");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The upload opens a picker with ACTION_GET_CONTENT, and its result is handed back by hand
        // with the picked URI.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForText("id.pdf");
    }

    @Test
    public void journeyIsSignedWithTheTokenAndFinished() throws Exception {
        open("start", "savings-account");
        fillFirstStep("100");
        uploadIdCard();
        click("Continue");
        waitForText("Sign the contract");
        String id = openJourneys().getJSONObject(0).getString("instanceUuid");
        // This is the challenge the server issued for the signing step. It is compared with what
        // the fragment holds and with what gets signed.
        String challenge = new JSONObject(get("/api/instance/" + id)).getJSONObject("stepAction")
                .getJSONObject("signatureChallenge").getJSONObject("djpSignatureChallenge")
                .getJSONObject("strongAuthDataTokenCR").getString("challenge");

        // DjpAuthorizationImpl swaps the journey for the token's PIN keyboard, which signs the server's challenge
        DjpFragment otp = (DjpFragment) activity.getNavigator().getCurrentFragment();
        View keypad = otp.getView().findViewById(com.dratarel.mobile.hybrid.R.id.secure_keyboard_id);
        assertTrue(!keypad.isShown());   // the steps show no keypad
        click("Sign");
        waitFor(otp::isKeyboardVisible);
        assertTrue(otp.isKeyboardVisible() && keypad.isShown());
        // Reads the private field challengeData by reflection, so renaming the field breaks this
        // test.
        java.lang.reflect.Field data = DjpFragment.class.getDeclaredField("challengeData");
        data.setAccessible(true);
        assertEquals(challenge, data.get(otp));
        // Showing the keypad does not move the journey: it stays on the sign step until the PIN is
        // entered.
        assertEquals("sign", new JSONObject(get("/api/instance/" + id)).getJSONObject("status").getString("stepId"));

        // the start has sent the device time to the server, which accepted it; the PIN signs
        assertTrue(activity.isServerTimeOk());
        otp.onPinEntered(PIN);
        waitForText("Account opened");
        JSONObject done = new JSONObject(get("/api/instance/" + id));
        assertEquals("done", done.getJSONObject("status").getString("stepId"));
        // the server keeps the token's response to its challenge
        JSONObject signature = done.getJSONObject("instance").getJSONArray("signatures").getJSONObject(0);
        assertEquals(challenge, signature.getString("challenge"));
        assertTrue(signedByToken(challenge, signature.getString("signature")));
    }

    /** The token's OCRA response (QN08, 30 s steps) to the challenge, in this or the last time step. */
    private static boolean signedByToken(String challenge, String response) {
        // Tries the current 30 s step and the one before, so a step boundary crossed between
        // signing and checking still matches. Signed at t = 59 s (step 1) and checked at t = 61 s
        // (step 2), the w = -1 try finds it.
        long now = System.currentTimeMillis() / 1000;
        for (int w = -1; w <= 0; w++) {
            // The suite is HOTP-SHA1 with 6 digits, a numeric question of up to 8 digits and 30 s
            // time steps. The time is passed in seconds.
            if (Oath.ocra("OCRA-1:HOTP-SHA1-6:QN08-T30S", SECRET, 0, challenge, null, null, now + w * 30L).equals(response)) return true;
        }
        return false;
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", session);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private JSONArray documents(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/instance/" + id + "/step/documents/document").openConnection();
        c.setRequestProperty("Cookie", session);
        return new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void recordListOpensARecordsDetails() {
        open("start", "card-limit");
        click("Debit card");
        // the server's details of the record, in the host's dialog
        waitFor(() -> dialogTexts().contains("**** 1234"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("**** 1234") && dialogTexts().contains("1000 EUR"));
    }

    @Test
    public void documentOverviewDownloadsAll() throws Exception {
        open("start", "card-limit");
        click("Continue");
        waitForText("Card agreement");
        click("Download all");
        // The document is saved to the public Downloads folder, and the first file there is read.
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        waitFor(() -> downloads.list() != null && downloads.list().length > 0);
        // ISO-8859-1 maps every byte to one char, so the PDF's binary parts cannot break decoding
        // around the text markers.
        String saved = new String(java.nio.file.Files.readAllBytes(downloads.listFiles()[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(saved, saved.contains("% Card agreement, Change card limit") && saved.contains("% Tariff"));
    }

    @Test
    public void failedStartIsShownOnTheErrorRoute() {
        open("start", "no-such-journey");
        waitForText("Something went wrong");
        // going back leaves the journey for the host's home
        click("Go back");
        assertTrue(!(activity.getNavigator().getCurrentFragment() instanceof DjpFragment));
    }

    @Test
    public void journeyOfAMessageOpensWhenTheHomePageLoads() throws Exception {
        open("start", "savings-account");
        fillFirstStep("100");
        waitForText("Identity card");
        String id = openJourneys().getJSONObject(0).getString("instanceUuid");
        activity.getNavigator().openHome();
        // the journey's push message, then the client's home page
        android.os.Bundle push = new android.os.Bundle();
        push.putString("action", "DJP_MESSAGE_TO_USER_FLOWBOT");
        push.putString("instanceId", id);
        push.putString("clientId", "7");
        // The push is handled first, then a home page load with the same client id, 7. The journey
        // is expected to open on that page load.
        activity.handlePushNotification(push, true);
        activity.getNativeJsApi().nativeCall("onPageLoaded", "{\"data\":[{\"pageName\":\"home\",\"userLoggedIn\":true,\"clientId\":7}]}");
        waitFor(() -> activity.getNavigator().getCurrentFragment() instanceof DjpFragment && find("Identity card") != null);
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof DjpFragment);
        waitForText("Identity card");
    }

    @Test
    public void finishedJourneyIsLeftForTheHostsHome() {
        open("start", "card-limit");
        click("Continue");
        waitForText("Card agreement");
        click("Continue");
        waitForText("Limit changed");
        click("Leave journey");
        assertTrue(!(activity.getNavigator().getCurrentFragment() instanceof DjpFragment));
    }

    @Test
    public void backOnAStepAsksBeforeLeaving() throws Exception {
        open("start", "card-limit");
        waitForText("Debit card");
        activity.onBackPressed();
        waitFor(() -> false);
        // The dialog's right button confirms leaving the journey.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        ((android.widget.TextView) dialog.findViewById(com.dratarel.mobile.hybrid.R.id.customDialogRightButton)).performClick();
        waitFor(() -> false);
        assertTrue(!(activity.getNavigator().getCurrentFragment() instanceof DjpFragment));
        // the journey stays open at its step
        assertEquals("cards", openJourneys().getJSONObject(0).getString("status"));
    }

    /** The texts of the open dialog's Compose content. */
    private List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // With no dialog shown the list is empty, so a waitFor on it keeps waiting.
        if (dialog == null || !dialog.isShowing()) return texts;
        List<RootForTest> roots = new ArrayList<>();
        roots(dialog.getWindow().getDecorView(), roots);
        for (RootForTest root : roots) {
            List<SemanticsNode> todo = new ArrayList<>(Collections.singletonList(root.getSemanticsOwner().getRootSemanticsNode()));
            while (!todo.isEmpty()) {
                SemanticsNode n = todo.remove(0);
                // A text field's content is its editable text, not its text, so both are
                // collected.
                AnnotatedString field = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
                if (!text(n).isEmpty()) texts.add(text(n));
                if (field != null) texts.add(field.getText());
                todo.addAll(n.getChildren());
            }
        }
        return texts;
    }
}
