/*
 * Tests the verifier end to end against a loopback HTTP server. Setup generates an RSA key pair
 * and serves a provisioning endpoint that decrypts the posted registration code with the private
 * key. The endpoint returns a sealed secret only for the known ID. Setup then gives the public key
 * to the verifier and provisions one token. The tests pin the static clock with at() to check
 * time-based and challenge codes against known vectors and PIN rules, and stop() restores the
 * clock.
 */
package com.dratarel.mobile.security.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.EnumSet;

import javax.crypto.Cipher;

import util.oath.Oath;
import util.oath.OathFactory;
import util.oath.SealedSecret;
import util.token.ApplicationProperties;
import util.token.Credential;
import util.token.TokenManager;

/** The app's token path (GemaltoPinVerifier on the SDK stand-in), provisioned from a local server. */
@RunWith(RobolectricTestRunner.class)
public class GemaltoPinVerifierTest {
    /**
     * The server seals these bytes into the token, and tests also pass them straight to Oath, so
     * the verifier's output and direct library output must agree.
     */
    private static final byte[] RFC_SECRET = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    /**
     * The only registration code the endpoint accepts; any other decrypted value gets a 404.
     */
    private static final String REGISTRATION_ID = "REG123";
    /**
     * The PIN the sealed secret is first bound to, used as the Credential until changePin replaces
     * it.
     */
    private static final String ACTIVATION_CODE = "48151623";

    private HttpServer server;
    private GemaltoPinVerifier verifier;

    @Before
    public void provision() throws Exception {
        // A fresh 2048-bit key pair each run, so the private key exists only inside this test's
        // handler.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        final KeyPair keys = gen.generateKeyPair();
        // Port 0 lets the OS choose a free port; the URL is built from server.getAddress() once
        // the server is bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/provision", exchange -> {
            String code;
            try {
                // The body must be JSON whose registrationCode holds a base64 RSA-OAEP ciphertext.
                JSONObject req = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                code = new String(rsa.doFinal(Base64.getDecoder().decode(req.getString("registrationCode"))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // A parse, decode or decrypt failure leaves code null, so the request is treated
                // as unknown rather than throwing inside the handler.
                code = null;
            }
            boolean known = REGISTRATION_ID.equals(code);
            // Unknown codes get an empty secret string alongside the 404.
            byte[] body = ("{\"secret\":\"" + (known ? SealedSecret.seal(RFC_SECRET, ACTIVATION_CODE.toCharArray()) : "") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written, because a positive length fixes
            // the response size.
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        verifier = new GemaltoPinVerifier();
        verifier.init(properties("http://127.0.0.1:" + server.getAddress().getPort() + "/provision",
                pub.getModulus().toString(16), pub.getPublicExponent().toString(16)));
        // The second call drives the 404 path and must map to WRONG_OR_USED_DATA rather than OK.
        assertEquals(TokenManager.Result.OK, verifier.createToken(REGISTRATION_ID));
        assertEquals(TokenManager.Result.WRONG_OR_USED_DATA, verifier.createToken("UNKNOWN"));
        // Selects the provisioned token for the calls the tests make.
        verifier.setTokenId(REGISTRATION_ID);
    }

    @After
    public void stop() {
        server.stop(0);
        // The clock is static in OathFactory, so leaving a fixed one would leak into later tests.
        OathFactory.setClock(Clock.systemUTC());
    }

    private static void at(long seconds) {
        OathFactory.setClock(Clock.fixed(Instant.ofEpochSecond(seconds), ZoneOffset.UTC));
    }

    @Test
    public void totpMatchesRfc6238AndHotpRfc4226() {
        // RFC 6238 SHA1 vectors, last 6 digits (= RFC 4226 HOTP for counter 1 at T=59).
        long[] times = {59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L};
        // Indexed in step with times.
        String[] otps = {"287082", "081804", "050471", "005924", "279037"};
        for (int i = 0; i < times.length; i++) {
            at(times[i]);
            // The properties give a 30-second interval, so for example t=59 gives step 59/30 = 1.
            assertEquals(otps[i], verifier.getPinOtp(new Credential(ACTIVATION_CODE)));
        }
        assertEquals("755224", Oath.hotp(RFC_SECRET, 0, 6));
    }

    @Test
    public void ocraMatchesRfc6287() {
        byte[] seed64 = "1234567890123456789012345678901234567890123456789012345678901234".getBytes(StandardCharsets.US_ASCII);
        // Counter 0 and time 0 with only a numeric question in the suite.
        assertEquals("237653", Oath.ocra("OCRA-1:HOTP-SHA1-6:QN08", RFC_SECRET, 0, "00000000", null, null, 0));
        assertEquals("243178", Oath.ocra("OCRA-1:HOTP-SHA1-6:QN08", RFC_SECRET, 0, "11111111", null, null, 0));
        // An 8-digit SHA512 suite with a minute time step and a 64-byte seed.
        assertEquals("95209754", Oath.ocra("OCRA-1:HOTP-SHA512-8:QN08-T1M", seed64, 0,
                "00000000", null, null, 0x132d0b6L * 60));
        // The app's challenge/response suite on the same secret and clock.
        at(1234567890L);
        // The verifier's answer must match a direct computation of its suite at the same fixed
        // time.
        assertEquals(Oath.ocra("OCRA-1:HOTP-SHA1-6:QN08-T30S", RFC_SECRET, 0, "12345678", null, null, 1234567890L),
                verifier.getChallengeResponseOtp(new Credential(ACTIVATION_CODE), "12345678"));
    }

    @Test
    public void wrongPinAndPinRulesAreRefused() {
        // A wrong PIN yields an empty code, not an exception.
        assertEquals("", verifier.getPinOtp(new Credential("00000000")));
        assertFalse(verifier.changePin("00000000", "2580"));
        // Every PinRule is enabled, so each candidate must be refused, including reusing the
        // current PIN.
        for (String weak : new String[]{"1234", "9876", "7777", "1221", "123", "12345678901", ACTIVATION_CODE}) {
            assertFalse(weak, verifier.changePin(ACTIVATION_CODE, weak));
        }
        assertTrue(verifier.changePin(ACTIVATION_CODE, "2580"));
        at(59L);
        // The same secret now opens under the new PIN and gives the step-1 code, while the old PIN
        // fails.
        assertEquals("287082", verifier.getPinOtp(new Credential("2580")));
        assertEquals("", verifier.getPinOtp(new Credential(ACTIVATION_CODE)));
    }

    @Test
    public void pinChangeIsRefusedWhenTheTokenIsGone() {
        // With the token removed, a PIN change has nothing to reseal and must fail.
        verifier.clearData(REGISTRATION_ID);
        assertFalse(verifier.changePin(ACTIVATION_CODE, "2580"));
    }

    private static ApplicationProperties properties(final String url, final String modulusHex, final String exponentHex) {
        final Context context = RuntimeEnvironment.getApplication();
        return new ApplicationProperties() {
            public Integer getOtpTimeInterval() { return 30; }
            public TokenManager.Severity getRootedPolicy() { return TokenManager.Severity.EXIT; }
            public String getProvisionServerKeyId() { return "1"; }
            public EnumSet<TokenManager.PinRule> getBlockedPinRules() { return EnumSet.allOf(TokenManager.PinRule.class); }
            // BigInteger hex can have odd length; a leading zero keeps whole bytes, e.g. 65537
            // gives "10001", sent as "010001".
            public String getProvisionServerExpHexData() { return exponentHex.length() % 2 == 0 ? exponentHex : "0" + exponentHex; }
            public SharedPreferences getSharedPreferences() { return context.getSharedPreferences("AuthTokenPreferences", 0); }
            public String getProvisionServerUrl() { return url; }
            public Context getContext() { return context; }
            public String getProvisionServerKeyHexData() { return modulusHex.length() % 2 == 0 ? modulusHex : "0" + modulusHex; }
            public String getApplicationId() { return "com.dratarel.ng.mobile.test"; }
            public String getLocalizedString(int resourceId) { return context.getString(resourceId); }
        };
    }
}
