// Stands in for the bank's server: the soft token's provisioning and checks. It issues a registration id and an
// activation code for a user, hands out the new token's secret sealed with the activation code (the token's first
// PIN) on the provisioning request (registration id encrypted with its RSA key, RSA-OAEP), activates the token on
// its first OTP, and checks the OTPs, challenge responses and signatures that the token makes (util.oath.Oath).
// Three failed checks in a row block the registration. The app's provisioning settings name this server's URL
// (PROVISION_PATH under the base URL), its key id and its public key (keyModulusHex, keyExponentHex).
package com.dratarel.stub.bankserver;

import com.dratarel.stub.bankserver.BankServer.Call;
import com.dratarel.stub.bankserver.BankServer.Reply;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;

import util.oath.Oath;
import util.oath.SealedSecret;

public final class OtpRoutes {

    public static final String PROVISION_PATH = "/mobile/oath/provision";
    public static final String KEY_ID = "1";
    /** The app's token: 6 digits, 30 s steps (mobile.otp.time.interval.seconds); one step of clock drift allowed. */
    static final int DIGITS = 6, STEP = 30, WINDOW = 1, MAX_FAILURES = 3;
    public static final String INVALID_OTP = "INVALID_OTP", TOO_MANY_ATTEMPTS = "TOO_MANY_ATTEMPTS",
            INVALID_CHALLENGE = "INVALID_CHALLENGE", UNKNOWN_TOKEN = "UNKNOWN_TOKEN";

    /** A token registration of a user: what the bank sends the user, and the token's secret. */
    public static class Registration {
        public final String registrationId, activationCode, username;
        final byte[] secret;
        public boolean activated;
        int failures;

        Registration(String registrationId, String activationCode, String username, byte[] secret) {
            this.registrationId = registrationId;
            this.activationCode = activationCode;
            this.username = username;
            this.secret = secret;
        }
    }

    private static final Map<BankServer, OtpRoutes> ROUTES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BankData data;
    private final KeyPair key;
    private final Map<String, Registration> registrations = new LinkedHashMap<>();

    private OtpRoutes(BankData data) {
        this.data = data;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            key = gen.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(BankServer server) {
        OtpRoutes r = new OtpRoutes(server.data);
        ROUTES.put(server, r);
        server.register(PROVISION_PATH, r::provision);
        server.register(PROVISION_PATH + "/activate", r::activate);
        server.register("/mobile/oath/verifyOtp", r::verifyOtp);
    }

    /** The token services of a server. */
    public static OtpRoutes of(BankServer server) {
        return ROUTES.get(server);
    }

    public String keyModulusHex() {
        return hex(((RSAPublicKey) key.getPublic()).getModulus());
    }

    public String keyExponentHex() {
        return hex(((RSAPublicKey) key.getPublic()).getPublicExponent());
    }

    /** A new registration id (10 digits) and activation code (8 digits) for the user. */
    public Registration issue(String username) {
        synchronized (data) {
            if (data.findUser(username) == null) throw new IllegalArgumentException("No user " + username);
            Registration r = new Registration(digits(10), digits(8), username, SealedSecret.random(20));
            registrations.put(r.registrationId, r);
            return r;
        }
    }

    /** The login OTP (TOTP) of the token; null when accepted, else the error code. */
    public String checkOtp(String registrationId, String otp) {
        synchronized (data) {
            Registration r = registrations.get(registrationId);
            if (r == null || !r.activated) return UNKNOWN_TOKEN;
            return check(r, otp != null && Oath.verifyTotp(r.secret, otp, now(), STEP, DIGITS, WINDOW));
        }
    }

    /** The response to a numeric challenge (OCRA-1:HOTP-SHA1-6:QN08-T30S); null when accepted. */
    public String checkChallengeResponse(String registrationId, String challenge, String response) {
        if (challenge == null || !challenge.matches("[0-9]{1,8}")) return INVALID_CHALLENGE;
        return checkOcra(registrationId, "OCRA-1:HOTP-SHA1-" + DIGITS + ":QN08-T" + STEP + "S", challenge, response);
    }

    /** The signature over the transaction lines (their digits joined, OCRA-1:HOTP-SHA1-6:QH40-T30S); null when accepted. */
    public String checkSignature(String registrationId, List<String> lines, String signature) {
        StringBuilder question = new StringBuilder();
        for (String line : lines) question.append(line.replaceAll("[^0-9]", ""));
        if (question.length() == 0 || question.length() > 40) return INVALID_CHALLENGE;
        return checkOcra(registrationId, "OCRA-1:HOTP-SHA1-" + DIGITS + ":QH40-T" + STEP + "S", question.toString(), signature);
    }

    private String checkOcra(String registrationId, String suite, String question, String response) {
        synchronized (data) {
            Registration r = registrations.get(registrationId);
            if (r == null || !r.activated) return UNKNOWN_TOKEN;
            long now = now();
            boolean ok = false;
            for (int w = -WINDOW; w <= WINDOW && !ok; w++) {
                ok = Oath.ocra(suite, r.secret, 0, question, null, null, now + (long) w * STEP).equals(response);
            }
            return check(r, ok);
        }
    }

    /** Counts failures in a row: the third blocks the registration, and a blocked one accepts nothing. */
    private static String check(Registration r, boolean ok) {
        if (r.failures >= MAX_FAILURES) return TOO_MANY_ATTEMPTS;
        if (ok) {
            r.failures = 0;
            return null;
        }
        return ++r.failures >= MAX_FAILURES ? TOO_MANY_ATTEMPTS : INVALID_OTP;
    }

    /** {"protocol", "keyId", "registrationCode": Base64 of the registration id encrypted RSA-OAEP} → {"secret"}. */
    private Reply provision(Call call) throws Exception {
        JsonObject req = JsonParser.parseString(call.body).getAsJsonObject();
        if (!KEY_ID.equals(string(req, "keyId")) || !"PROVISIONING_PROTOCOL_V3".equals(string(req, "protocol"))) {
            return Reply.fail(400, "Unknown key or protocol");
        }
        String registrationId;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
            rsa.init(Cipher.DECRYPT_MODE, key.getPrivate());
            registrationId = new String(rsa.doFinal(Base64.getDecoder().decode(string(req, "registrationCode"))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return Reply.fail(400, "Registration code not readable");
        }
        Registration r = registrations.get(registrationId);
        if (r == null) return Reply.fail(404, "Unknown registration id");
        if (r.activated || r.failures >= MAX_FAILURES) return Reply.fail(409, "Registration id already used or blocked");
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("secret", SealedSecret.seal(r.secret, r.activationCode.toCharArray()));
        return Reply.json(reply);
    }

    /** {registrationId, otp, deviceInfo} → {username}, or {errorCode, errorMessage}. */
    private Reply activate(Call call) {
        JsonObject req = JsonParser.parseString(call.body).getAsJsonObject();
        Registration r = registrations.get(string(req, "registrationId"));
        if (r == null) return error(UNKNOWN_TOKEN);
        String otp = string(req, "otp");
        String result = check(r, otp != null && Oath.verifyTotp(r.secret, otp, now(), STEP, DIGITS, WINDOW));
        if (result != null) return error(result);
        r.activated = true;
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("username", r.username);
        return Reply.json(reply);
    }

    /** {otp, serialNumber, username} → {} when the token's OTP is right, else {errorCode, errorMessage}. */
    private Reply verifyOtp(Call call) {
        JsonObject req = JsonParser.parseString(call.body).getAsJsonObject();
        Registration r = registrations.get(string(req, "serialNumber"));
        if (r == null || !r.username.equals(string(req, "username"))) return error(UNKNOWN_TOKEN);
        String result = checkOtp(r.registrationId, string(req, "otp"));
        return result == null ? Reply.json(new LinkedHashMap<>()) : error(result);
    }

    private static Reply error(String code) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("errorCode", code);
        reply.put("errorMessage", code.equals(TOO_MANY_ATTEMPTS) ? "Too many failed attempts; the token is blocked"
                : code.equals(UNKNOWN_TOKEN) ? "Unknown or inactive token" : "Wrong one-time password");
        return Reply.json(reply);
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    private static String hex(BigInteger value) {
        String h = value.toString(16);
        return h.length() % 2 == 0 ? h : "0" + h;
    }
}
