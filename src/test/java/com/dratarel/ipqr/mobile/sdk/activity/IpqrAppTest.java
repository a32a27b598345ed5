/*
 * Runs the app's instant-payment path end to end under Robolectric, against an in-process bank
 * engine and a local HTTP provisioning server. Before each test, start clears the token manager,
 * points the app at the engine, enables IPQR, starts the main activity and provisions a soft token
 * with a PIN. After each test, stop shuts both servers and clears the cookies and the token
 * manager. Tests drive the app through activate, initialize, scan and enterPin. await polls the
 * main looper until the engine's or the data holder's state shows the outcome. The static current
 * and activity fields let await's failure message report the screen and the engine's payments.
 */
package com.dratarel.ipqr.mobile.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ListView;

import boofcv.alg.fiducial.qrcode.QrCodeEncoder;
import boofcv.alg.fiducial.qrcode.QrCodeGeneratorImage;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import com.dratarel.ipqr.mobile.sdk.FakeAndroidKeyStore;
import com.dratarel.ipqr.mobile.sdk.IpqrEngine;
import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.IPQRBillPaymentFormFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpCheckOrSignForIpqr;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpLoginPinFragment;
import com.dratarel.mobile.hybrid.instantpayment.IPQRGemaltoMbankInterface;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterface;
import com.dratarel.mobile.hybrid.instantpayment.IPQRPaymentsListFragment;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.stub.bankserver.IpqrRoutes;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;

import util.oath.SealedSecret;
import util.token.Credential;

/**
 * Instant payments from the running app: the OTP interface chosen at start, the SDK activated with the soft token,
 * the bank's accounts and the JWT, a QR picture scanned, signed with the token and paid at the bank server
 * stand-in, the sent list; and the scan screen's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpqrAppTest {

    /**
     * The token is provisioned with ACTIVATION_CODE as its first PIN, which is then changed to
     * PIN. PIN is the value typed on every screen and given to every Credential.
     */
    private static final String ACTIVATION_CODE = "48151623", PIN = "2580";

    private IpqrEngine engine;
    private HttpServer provisioning;
    private HalApplication app;
    private IPQRMobileInterface ipqr;

    @Before
    public void start() throws Exception {
        // Installed first, ahead of the app and its activity.
        FakeAndroidKeyStore.install();
        // Clears any token manager that an earlier test in the same process left in the static
        // field.
        resetToken();
        engine = new IpqrEngine();
        // Kept static so that payments() can list this engine's payments in await's failure
        // message.
        current = engine;
        app = RunningApp.pointAt(engine.server);
        // Runs before the activity starts, so the settings already carry the provisioning URL and
        // RSA key by then.
        startProvisioning();
        app.getSettings().setProperty("app.allow.ipqr", "true");
        app.getSettings().setProperty("ipqr_sdk_config_file", "ipqr_sdk_config.yml");
        activity = RunningApp.startActivity().get();
        ipqr = app.getQrMobileInterface();
        engine.pointSdkAtServer();

        // the user's soft token, provisioned with the secret that the IPQR engine knows
        JsonData token = new JsonData();
        token.setString("registrationId", IpqrEngine.TOKEN);
        token.setString("activactionCode", ACTIVATION_CODE);
        // The activity is passed in, so this must come after startActivity above.
        app.getAuthToken().initProvisioningData(token, activity);
        app.getAuthToken().create();
        app.getAuthToken().setAuthId(IpqrEngine.USER);
        // Changes the first PIN, the activation code, to PIN, which enterPin and the tests'
        // credentials use.
        app.getAuthToken().changePin(ACTIVATION_CODE, PIN);
        activity.setServerTimeOk(true);
        // the app's task, as the device reports it to the payment result callbacks
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = activity.getComponentName();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
    }

    @After
    public void stop() {
        // Stops the provisioning server with no delay. Cookies are cleared so that the next test's
        // sign-in starts without the old session.
        provisioning.stop(0);
        engine.stop();
        CookieManager.getInstance().removeAllCookies(null);
        resetToken();
    }

    /** The token SDK's verifier is kept process-wide by the app; each test provisions its own. */
    private static void resetToken() {
        try {
            // Sets the static gemaltoManager field to null through reflection. A missing field
            // fails the test with IllegalStateException.
            java.lang.reflect.Field f = com.dratarel.mobile.hybrid.otp.GemaltoOtpToken.class.getDeclaredField("gemaltoManager");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The token's provisioning answer: the test's secret sealed with the activation code. */
    private void startProvisioning() throws Exception {
        // A fresh 2048-bit RSA pair for each test. Its public modulus and exponent go into the
        // settings as hex, and its private key decrypts the request.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair keys = gen.generateKeyPair();
        // Port 0 lets the system pick a free port, which is read back later from getAddress().
        provisioning = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        provisioning.createContext("/provision", exchange -> {
            byte[] body;
            try {
                JSONObject req = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                // The registration code must decrypt with the private key under OAEP. Any failure
                // here, or in parsing the JSON, is rethrown as IOException, and no 200 answer is
                // sent.
                rsa.doFinal(Base64.getDecoder().decode(req.getString("registrationCode")));
                // Answers with the engine's secret sealed under ACTIVATION_CODE, the same code the
                // token is given in start.
                body = ("{\"secret\":\"" + SealedSecret.seal(engine.secret, ACTIVATION_CODE.toCharArray()) + "\"}").getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            // The content length is the exact byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        provisioning.start();
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        AppSettings settings = app.getSettings();
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_URL, "http://127.0.0.1:" + provisioning.getAddress().getPort() + "/provision");
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_ID, "1");
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_HEXDATA, even(pub.getModulus().toString(16)));
        settings.setProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_EXP_HEXDATA, even(pub.getPublicExponent().toString(16)));
    }

    /**
     * Left-pads an odd-length hex string with one zero so it splits into whole bytes. For example,
     * "10001" becomes "010001".
     */
    private static String even(String hex) {
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background tasks and the main looper run until done holds. */
    private static IpqrEngine current;
    private static MainActivity activity;

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times, idling the main looper and sleeping 50 ms each round, which is
        // about 15 seconds in all. It then idles once more and asserts the condition.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        // activity can be null if setup failed before it was set, so the message guards it. The
        // message names the current screen and the engine's payments.
        assertTrue(String.valueOf(activity == null ? null : activity.getNavigator().getCurrentFragment()) + " " + payments(), done.getAsBoolean());
    }

    private static String payments() {
        StringBuilder sb = new StringBuilder();
        // Each payment appears as id=status followed by a space. The result is empty when no
        // engine is set.
        if (current != null) for (IpqrRoutes.Payment p : current.ipqr.payments.values()) sb.append(p.paymentId).append('=').append(p.status).append(' ');
        return sb.toString();
    }

    /** The IPQR PIN page in the given state, the PIN typed. */
    private void enterPin(OathOtpCheckOrSignForIpqr.IpqrState state) {
        // A null state skips opening the page and types the PIN on the current screen, which must
        // then be an OathOtpCheckOrSignForIpqr.
        if (state != null) {
            JsonData data = new JsonData();
            data.setString("state", state.name());
            // The page receives the state as its enum name in the data's "state" string.
            activity.getNavigator().openScreenWithData(OathOtpCheckOrSignForIpqr.class, data);
            idle();
        }
        ((OathOtpCheckOrSignForIpqr) activity.getNavigator().getCurrentFragment()).onPinEntered(PIN);
    }

    private void activate() throws Exception {
        enterPin(OathOtpCheckOrSignForIpqr.IpqrState.ActivateIpqr);
        // Waits until both the SDK and the stored preferences report activation.
        await(() -> ipqr.isSdkActivated() && ipqr.isActivatedInPreferences());
    }

    /** Signs in at the bank (the web page's part), then the app loads the accounts and gets the JWT with an OTP. */
    private void initialize() throws Exception {
        // Signs in as the web page would, so that the bank session exists before the SDK asks for
        // accounts. 8 matches the client id used with setClientData and in the page data.
        RunningApp.signIn(app.getBaseUrl(), "ana", "ana123");
        ipqr.initializeSdk(app.getAuthToken().otp(new Credential(PIN)), 8);
        // Done when the account list is non-empty and the limited JWT has three dot-separated
        // parts. A null JWT becomes "null" through String.valueOf, which splits into one part.
        await(() -> DataHolder.getInstance().getAccounts() != null && !DataHolder.getInstance().getAccounts().isEmpty()
                && String.valueOf(DataHolder.getInstance().getJWTLimited()).split("\\.").length == 3);
    }

    /** The camera stand-in's frame: a picture of the text as a QR code. */
    private static Planar<GrayU8> qrFrame(String text) {
        QrCodeGeneratorImage generator = new QrCodeGeneratorImage(8);
        generator.render(new QrCodeEncoder().addAutomatic(text).fixate());
        // The gray QR image is copied into all three bands to make the three-band frame that
        // processImage takes.
        Planar<GrayU8> frame = new Planar<>(GrayU8.class, generator.getGray().width, generator.getGray().height, 3);
        for (int band = 0; band < 3; band++) frame.getBand(band).setTo(generator.getGray());
        return frame;
    }

    /** Scan from the app's action: camera permission, the scanner, a frame with the QR code. */
    private IPQRScanQRPageActivity scan(String text) {
        activity.getNavigator().scanIpsQr();
        // The app's scan action starts the permission activity first. Its intent is taken here,
        // and CAMERA is granted before that activity is built.
        Intent permission = shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        IPQRScanPermissionActivity asking = Robolectric.buildActivity(IPQRScanPermissionActivity.class, permission).setup().get();
        // The permission activity, finding the permission granted, starts the scanner, and that
        // next intent builds the scanner activity.
        IPQRScanQRPageActivity scanner = Robolectric.buildActivity(IPQRScanQRPageActivity.class,
                shadowOf(asking).getNextStartedActivity()).setup().get();
        // The frame goes straight to the scanner instead of coming from a camera. The idle then
        // lets the app handle the decoded code.
        scanner.processImage(qrFrame(text));
        idle();
        return scanner;
    }

    private static String errorText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing. The method returns the text of its
        // error view.
        assertTrue(dialog.isShowing());
        return ((android.widget.TextView) dialog.findViewById(R.id.textViewErrorText)).getText().toString();
    }

    @Test
    public void startChoosesTheOtpInterfaceAndTheTokenActivatesTheSdk() throws Exception {
        assertTrue(ipqr instanceof IPQRGemaltoMbankInterface);
        activate();
        // Activation leaves exactly one buyer at the engine. Its reference id must match the one
        // the SDK's data holder keeps.
        IpqrRoutes.Buyer buyer = engine.ipqr.buyers.values().iterator().next();
        assertEquals(IpqrEngine.USER, buyer.username);
        assertEquals(IpqrEngine.TOKEN, buyer.tokenName);
        assertEquals(buyer.userReferenceId, DataHolder.getInstance().getUserReferenceId());
    }

    @Test
    public void settingsActivationRegistersTheClientThatThePageReported() throws Exception {
        // The page's client data is set before activation, so the registered buyer carries this
        // name.
        ipqr.setClientData(8, "Ana Novak", "Main Street 1");
        app.setEventListener(new Credential(PIN));
        ipqr.activateSdk();
        await(() -> ipqr.isActivatedInPreferences());
        assertEquals("Ana Novak", engine.ipqr.buyers.values().iterator().next().name);
    }

    @Test
    public void initialisationLoadsTheBankAccountsAndTheJwt() throws Exception {
        activate();
        initialize();
        assertTrue(DataHolder.getInstance().getAccounts().contains(new Account(IpqrEngine.DEBTOR, null, null)));
        // Only the debtor account remains in the list.
        assertEquals(1, DataHolder.getInstance().getAccounts().size());   // the RSD accounts only
        assertTrue(DataHolder.getInstance().getJWT().split("\\.").length == 3);
    }

    @Test
    public void scannedQrIsSignedWithTheTokenPaidAndListed() throws Exception {
        activate();
        initialize();
        // A default debtor account is needed before scanning, so the payment has an account to
        // draw on.
        DataHolder.getInstance().setDefaultAccount(app, new Account(IpqrEngine.DEBTOR, "250000.00", "RSD"));
        ipqr.setClientData(8, "Ana Novak", "Main Street 1");

        scan("K:PT|V:01|C:1|R:" + IpqrEngine.SHOP + "|N:Shop|I:RSD3596,13|SF:221|M:5411|RO:97511234567");
        // A payment code opens the IPQR PIN page, and entering the PIN there signs and pays.
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof OathOtpCheckOrSignForIpqr);
        enterPin(null);
        // Done when the engine's first payment is EXECUTED and the app has left the PIN page.
        await(() -> !engine.ipqr.payments.isEmpty() && engine.ipqr.payments.values().iterator().next().status == IpqrRoutes.EXECUTED
                && !(activity.getNavigator().getCurrentFragment() instanceof OathOtpCheckOrSignForIpqr));
        assertEquals(new BigDecimal("13596.13"), engine.ipqr.account(IpqrEngine.SHOP).balance);

        // the sent list, reached with a new OTP of the token
        ipqr.openPaymentsList();
        idle();
        // If the list asks for a fresh OTP, the PIN page shows and the PIN is typed. Otherwise the
        // list is already open.
        if (!(activity.getNavigator().getCurrentFragment() instanceof IPQRPaymentsListFragment)) enterPin(null);
        // Waits until the list view shows exactly the one sent payment.
        await(() -> activity.getNavigator().getCurrentFragment() instanceof IPQRPaymentsListFragment
                && ((ListView) activity.findViewById(com.dratarel.mobile.hybrid.R.id.ipqr_payments_list_view)).getCount() == 1);
    }

    @Test
    public void sentListReportsAnEngineThatCannotBeReached() throws Exception {
        activate();
        initialize();
        DataHolder.getInstance().setDefaultAccount(app, new Account(IpqrEngine.DEBTOR, "250000.00", "RSD"));
        // The dialog shown before the call is kept, so the wait looks for a newer one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Stopping the engine's server makes the list's request fail, while the list screen itself
        // still opens.
        engine.server.stop();

        ipqr.openPaymentsList();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof IPQRPaymentsListFragment);
    }

    @Test
    public void billQrLoadsTheCodebooksIntoTheBillPaymentForm() throws Exception {
        activate();
        initialize();
        DataHolder.getInstance().setDefaultAccount(app, new Account(IpqrEngine.DEBTOR, "250000.00", "RSD"));
        ipqr.setClientData(8, "Ana Novak", "Main Street 1");

        scan("K:PR|V:01|C:1|R:" + IpqrEngine.SHOP + "|N:EPS AD|I:RSD3596,13|SF:189");
        // The bill code leads to the bill payment form. By then, the REG_BANK_STATISTIC_CODES
        // codebook maps code 189 to its label.
        await(() -> activity.getNavigator().getCurrentFragment() instanceof IPQRBillPaymentFormFragment);
        assertEquals("Other transactions", ((Map<?, ?>) ipqr.getCodebooks().get("REG_BANK_STATISTIC_CODES")).get("189"));
    }

    @Test
    public void invalidAndOverLimitCodesAreRefusedOnTheScanScreen() throws Exception {
        activate();
        initialize();
        DataHolder.getInstance().setDefaultAccount(app, new Account(IpqrEngine.DEBTOR, "250000.00", "RSD"));
        ipqr.setClientData(8, "Ana Novak", "Main Street 1");

        // an account number that fails its check digits
        IPQRScanQRPageActivity scanner = scan("K:PT|V:01|C:1|R:" + IpqrEngine.SHOP.substring(0, 16) + "00|N:Shop|I:RSD10,00|SF:221|M:5411|RO:97511234567");
        assertEquals(scanner.getString(R.string.invalid_qr_content), errorText());
        // Dismissed so that the next errorText reads the next dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // A payment limit is set before the second scan. The code is then refused with the
        // over-limit message, and no payment reaches the engine.
        DataHolder.getInstance().setPaymentLimit(app, 100000L);
        scanner = scan("K:PT|V:01|C:1|R:" + IpqrEngine.SHOP + "|N:Shop|I:RSD3596,13|SF:221|M:5411|RO:97511234567");
        assertEquals(scanner.getString(R.string.amount_greater_than_limit), errorText());
        assertTrue(engine.ipqr.payments.isEmpty());
    }

    @Test
    public void tokenLoginInitialisesTheSdkForTheClientThatThePageReports() throws Exception {
        activate();
        // the token login keeps its credential; the page signs in and reports the signed-in client as it loads
        activity.getNavigator().openScreen(OathOtpLoginPinFragment.class);
        idle();
        ((OathOtpLoginPinFragment) activity.getNavigator().getCurrentFragment()).onPinEntered(PIN);
        // Waits until the token login has set the app's event listener. After the page reports the
        // client, the test waits for it to be cleared again.
        await(() -> app.getEventListener() != null);
        RunningApp.signIn(app.getBaseUrl(), "ana", "ana123");
        // The page JSON reports a signed-in user with client id 8, name and address, inside the
        // data array that onPageLoaded takes.
        String page = "{\"data\":[{\"pageName\":\"home\",\"isDetailsPage\":false,\"userLoggedIn\":true,\"clientId\":8,"
                + "\"clientTypeId\":1,\"clientName\":\"Ana Novak\",\"clientAddress\":\"Main Street 1\"}]}";
        activity.getNativeJsApi().nativeCall("onPageLoaded", page);
        await(() -> app.getEventListener() == null);
        // After initialisation, the device is ready and a three-part JWT is held.
        assertTrue(ipqr.isDeviceReady());
        assertEquals(3, DataHolder.getInstance().getJWT().split("\\.").length);
        // the next page's client data lands on the SDK's client
        activity.getNativeJsApi().nativeCall("onPageLoaded", page);
        // A second onPageLoaded after initialisation updates the client address in the data
        // holder.
        idle();
        assertEquals("Main Street 1", DataHolder.getInstance().getClientAddress());
    }
}
