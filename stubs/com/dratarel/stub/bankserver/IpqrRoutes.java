// Stands in for the bank's IPQR engine (instant payments by QR code) and the two bank services the IPQR screens
// call: the IPQR account list and the codebooks of the bill-payment form. Base /ipqr/, every reply in the envelope
// {status, errorDescription, payload} (status 0 is OK, the other codes as the SDK's StatusCode). It holds the buyers
// and their activation, the soft tokens that authorise them (secrets given by whoever provisions the token), the JWT
// pair it issues (HMAC-SHA256; full token jwtTimeout minutes, limited token jwtLimitedTimeout days), RSD accounts
// and payments with their states. A sent payment is settled when its status is asked for: EXECUTED to an account
// of this bank, PENDING to another known bank, REJECTED when the balance is short, CANCELLED to an account this
// bank does not keep, NOTDELIVERED to an unknown bank, EXPIRED when its validity passed first.
package com.dratarel.stub.bankserver;

import com.dratarel.stub.bankserver.BankServer.Call;
import com.dratarel.stub.bankserver.BankServer.Reply;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.oath.Oath;

public final class IpqrRoutes {

    /** Payment states (the SDK's PaymentStatusCode numbers). */
    public static final int INITIATED = 1, CREATED = 2, SENT = 3, EXECUTED = 4, REJECTED = 5, CANCELLED = 6,
            EXPIRED = 7, NOTDELIVERED = 8, PENDING = 9;
    static final String[] STATUS_NAMES = {"", "Initiated", "Created", "Sent", "Executed", "Rejected", "Cancelled",
            "Expired", "NotDelivered", "Pending"};
    public static final String BANK_ID = "160";
    /** Banks of the instant-payment system by the first three digits of an account. */
    static final Set<String> KNOWN_BANKS = Set.of("160", "170", "205", "265", "325");
    /** Token: 6-digit TOTP in 30 s steps, one step of drift; IPQR signature OCRA over the signed text. */
    static final int DIGITS = 6, STEP = 30, WINDOW = 1;
    static final String SIGNATURE_SUITE = "OCRA-1:HOTP-SHA1-6:QH40-T30S";
    static final long JWT_MINUTES = 15, LIMITED_JWT_DAYS = 30, PAYMENT_VALIDITY_SECONDS = 300;

    public static class Buyer {
        public String userReferenceId, username, name, address, deviceInfo, tokenName, cloudReferenceId;
        /** Hundredths of RSD. */
        public long limit = 30000000L;
    }

    public static class Payment {
        public String paymentId, transactionId, userReferenceId, debtorAccountNo, debtorName, debtorAddress,
                creditorAccountNo, creditorName, creditorAddress, paymentDescription, paymentCode, payerReferenceNumber,
                payeeReferenceNumber, posReferenceNumber, mcc, currency, model, tokenGenerated, cloudReferenceId;
        public BigDecimal amount;
        public int status;
        public long birth, sent, executed, rejected, expired;
    }

    private static final Map<BankServer, IpqrRoutes> ROUTES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BankData data;
    private final byte[] jwtKey = new byte[32];
    /** Token name -> {username, secret}. */
    private final Map<String, Object[]> tokens = new LinkedHashMap<>();
    public final Map<String, Buyer> buyers = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    /** DratarelOne cloud references confirmed by their user: id -> username. */
    private final Map<String, String> confirmedInDratarelOne = new LinkedHashMap<>();
    /** Statistic codes of the bill-payment form, by language. */
    static final Map<String, Map<String, String>> STATISTIC_CODES = new LinkedHashMap<>();
    /** The engine's clock (a test may move it on). */
    public Clock clock = Clock.systemUTC();

    static {
        Map<String, String> en = new LinkedHashMap<>();
        en.put("189", "Other transactions");
        en.put("221", "Purchase of goods and services");
        en.put("240", "Salaries");
        en.put("253", "Utility bills");
        en.put("289", "Transactions on behalf of natural persons");
        STATISTIC_CODES.put("en", en);
    }

    private IpqrRoutes(BankData data) {
        this.data = data;
        RANDOM.nextBytes(jwtKey);
        // RSD accounts for the IPQR payments: Ana's current account and Bor's shop account, both in this bank.
        account("1600000000001234", 8, "250000.00", "IPQR current account");
        account("1600000000001235", 12, "10000.00", "Shop account");
    }

    /** An 18-digit account number: bank, number, and the two control digits that make it 1 modulo 97. */
    public static String accountNumber(String first16) {
        int check = 98 - new BigInteger(first16).multiply(BigInteger.valueOf(100)).mod(BigInteger.valueOf(97)).intValue();
        return first16 + (check < 10 ? "0" : "") + check;
    }

    private void account(String first16, int clientId, String balance, String nickname) {
        BankData.Account a = new BankData.Account();
        a.number = accountNumber(first16);
        a.clientId = clientId;
        a.currency = "RSD";
        a.balance = new BigDecimal(balance);
        a.nickname = nickname;
        data.accounts.put(a.number, a);
    }

    static void register(BankServer server) {
        IpqrRoutes r = new IpqrRoutes(server.data);
        ROUTES.put(server, r);
        server.register("/ipqr/buyers/register", r::registerBuyer);
        server.register("/ipqr/buyers/register-ho", r::registerBuyerHo);
        server.register("/ipqr/jwt", r::jwt);
        server.register("/ipqr/jwt/ho", r::jwtHo);
        server.register("/ipqr/payments", call -> "GET".equals(call.method) ? r.list(call) : r.send(call, false));
        server.register("/ipqr/payments/ho", call -> r.send(call, true));
        server.register("/ipqr/payments/status", r::confirm);
        server.register("/ipqr/payments/{id}", r::status);
        server.register("/accounts/accountsList", r::accountsList);
        server.register("/mobile/getCodebooks", IpqrRoutes::codebooks);
        server.register("/ipqr/merchant/qr", r::merchantQr);
        server.register("/ipqr/merchant/payments", r::merchantPayments);
    }

    /** The IPQR engine of a server. */
    public static IpqrRoutes of(BankServer server) {
        return ROUTES.get(server);
    }

    /** A soft token of a user that the engine accepts OTPs and signatures from. */
    public void addToken(String tokenName, String username, byte[] secret) {
        synchronized (data) {
            tokens.put(tokenName, new Object[]{username, secret.clone()});
        }
    }

    /** The user confirmed the DratarelOne request of this cloud reference. */
    public void confirmInDratarelOne(String cloudReferenceId, String username) {
        synchronized (data) {
            confirmedInDratarelOne.put(cloudReferenceId, username);
        }
    }

    public BankData.Account account(String number) {
        synchronized (data) {
            return data.accounts.get(number);
        }
    }

    // ---- buyers and tokens -------------------------------------------------------------------

    private Reply registerBuyer(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        JsonObject req = body(call);
        String username = string(req, "username"), tokenName = string(req, "tokenName"), otp = string(req, "otp");
        if (username == null || tokenName == null || otp == null) return envelope(23, "Missing buyer value", null);
        if (data.findUser(username) == null) return envelope(21, "User with username not found", null);
        Object[] token = tokens.get(tokenName);
        if (token == null || !username.equals(token[0])) return envelope(62, "Invalid tokenID value", null);
        if (!Oath.verifyTotp((byte[]) token[1], otp, now(), STEP, DIGITS, WINDOW)) return envelope(22, "Wrong otp value", null);
        Buyer b = buyer(username, req);
        b.tokenName = tokenName;
        return envelope(0, null, Map.of("userReferenceId", b.userReferenceId));
    }

    private Reply registerBuyerHo(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        JsonObject req = body(call);
        String username = string(req, "username"), cloud = string(req, "cloudReferenceId");
        if (username == null || cloud == null) return envelope(23, "Missing buyer value", null);
        if (data.findUser(username) == null) return envelope(21, "User with username not found", null);
        if (!username.equals(confirmedInDratarelOne.get(cloud))) return envelope(88, "DratarelOne request not yet signed", null);
        Buyer b = buyer(username, req);
        b.cloudReferenceId = cloud;
        return envelope(0, null, Map.of("userReferenceId", b.userReferenceId));
    }

    /** One buyer per user: registering again renews the buyer's data and keeps its reference id. */
    private Buyer buyer(String username, JsonObject req) {
        Buyer b = null;
        for (Buyer x : buyers.values()) if (x.username.equals(username)) b = x;
        if (b == null) {
            b = new Buyer();
            b.userReferenceId = "B" + data.newNumber();
            b.username = username;
            buyers.put(b.userReferenceId, b);
        }
        b.name = string(req, "name");
        b.address = string(req, "address");
        b.deviceInfo = string(req, "deviceInfo");
        return b;
    }

    private Reply jwt(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        JsonObject req = body(call);
        String ref = string(req, "userReferenceId"), otp = string(req, "otp");
        if (ref == null) return envelope(17, "Missing UserReferenceId", null);
        Buyer b = buyers.get(ref);
        if (b == null) return envelope(25, "User for UserReferenceId not found", null);
        Object[] token = b.tokenName == null ? null : tokens.get(b.tokenName);
        if (token == null || otp == null || !Oath.verifyTotp((byte[]) token[1], otp, now(), STEP, DIGITS, WINDOW)) {
            return envelope(22, "Wrong otp value", null);
        }
        return envelope(0, null, tokens(b));
    }

    private Reply jwtHo(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        JsonObject req = body(call);
        String cloud = string(req, "cloudReferenceId"), paymentId = string(req, "paymentId");
        String username = cloud == null ? null : confirmedInDratarelOne.get(cloud);
        Buyer b = null;
        for (Buyer x : buyers.values()) if (x.username.equals(username)) b = x;
        if (paymentId != null) {
            Payment p = payments.get(paymentId);
            if (p == null) return envelope(19, "No payment found for selected filter", null);
            if (!confirmedInDratarelOne.containsKey(p.cloudReferenceId)) return envelope(88, "DratarelOne request not yet signed", null);
            b = buyers.get(p.userReferenceId);
        }
        if (b == null) return envelope(88, "DratarelOne request not yet signed", null);
        return envelope(0, null, tokens(b));
    }

    private Map<String, String> tokens(Buyer b) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("token", sign(b.userReferenceId, "full", now() + JWT_MINUTES * 60));
        t.put("limitedToken", sign(b.userReferenceId, "limited", now() + LIMITED_JWT_DAYS * 24 * 3600));
        return t;
    }

    private String sign(String subject, String scope, long expires) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(("{\"sub\":\"" + subject + "\",\"scope\":\"" + scope + "\",\"exp\":" + expires + "}")
                .getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64.encodeToString(hmac((head + "." + body).getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] hmac(byte[] text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The buyer named by the Token header (full or limited JWT), or null when it is missing, forged or expired. */
    private Buyer bearer(Call call) {
        String jwt = call.header("Token");
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length != 3) return null;
        String expected = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(hmac((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(parts[2])) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() <= now()) return null;
        return buyers.get(claims.get("sub").getAsString());
    }

    // ---- payments ----------------------------------------------------------------------------

    private Reply list(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        Buyer b = bearer(call);
        if (b == null) return Reply.fail(401, "Missing, invalid or expired JWT");
        String ref = call.param("userReferenceId");
        if (ref == null || ref.isEmpty()) return envelope(17, "Missing UserReferenceId", null);
        if (!ref.equals(b.userReferenceId)) return Reply.fail(403, "Not the buyer of this JWT");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.userReferenceId.equals(ref)) {
                settle(p);
                out.add(0, json(p));
            }
        }
        return envelope(0, null, out);
    }

    /** POST payments (signed with the soft token, signature in otp) or payments/ho (to be signed in DratarelOne). */
    private Reply send(Call call, boolean ho) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        Buyer b = bearer(call);
        if (b == null) return Reply.fail(401, "Missing, invalid or expired JWT");
        JsonObject req = body(call);
        int status;
        try {
            status = Integer.parseInt(string(req, "status"));
        } catch (RuntimeException e) {
            return envelope(34, "Missing payment value: status", null);
        }
        if (status != CREATED && status != INITIATED) return envelope(34, "Missing payment value: status", null);
        Payment p = new Payment();
        p.userReferenceId = b.userReferenceId;
        p.debtorAccountNo = string(req, "debtorAccountNo");
        p.debtorName = string(req, "debtorName");
        p.debtorAddress = string(req, "debtorAddress");
        BankData.Account debtor = p.debtorAccountNo == null ? null : data.accounts.get(p.debtorAccountNo);
        if (debtor == null || !"RSD".equals(debtor.currency) || !data.findUser(b.username).clientIds.contains(debtor.clientId)) {
            return envelope(34, "Missing payment value: debtor account of the buyer", null);
        }
        String signed;
        if (status == CREATED) {
            for (String name : new String[]{"amount", "currency", "creditorAccountNo", "creditorName"}) {
                if (string(req, name) == null) return envelope(34, "Missing payment value: " + name, null);
            }
            try {
                p.amount = new BigDecimal(string(req, "amount").replace(",", "."));
            } catch (NumberFormatException e) {
                return envelope(34, "Missing payment value: amount", null);
            }
            if (p.amount.signum() <= 0 || !"RSD".equals(string(req, "currency"))) return envelope(34, "Missing payment value: amount", null);
            if (p.amount.movePointRight(2).compareTo(BigDecimal.valueOf(b.limit)) > 0) return envelope(99, "Payment limit exceeded", null);
            p.currency = "RSD";
            p.creditorAccountNo = string(req, "creditorAccountNo");
            p.creditorName = string(req, "creditorName");
            p.creditorAddress = string(req, "creditorAddress");
            p.mcc = string(req, "MCC");
            p.paymentCode = string(req, "paymentCode");
            p.paymentDescription = string(req, "paymentDescription");
            p.model = string(req, "model");
            p.payeeReferenceNumber = string(req, "payeeReferenceNumber");
            p.posReferenceNumber = string(req, "posReferenceNumber");
            // the text that the scan screen gave the token to sign
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("userReferenceId", b.userReferenceId);
            text.put("creditorAccountNo", p.creditorAccountNo);
            text.put("amount", string(req, "amount"));
            text.put("currency", p.currency);
            signed = new Gson().toJson(text);
        } else {
            p.tokenGenerated = string(req, "tokenGenerated");
            p.payerReferenceNumber = string(req, "payerReferenceNumber");
            if (p.tokenGenerated == null || !p.tokenGenerated.matches("[0-9]{10}")) return envelope(34, "Missing payment value: tokenGenerated", null);
            // the text that the show-QR page gave the token to sign
            signed = "{\"userReferenceId\":\"" + b.userReferenceId + "\",\"tokenGenerated\":\"" + p.tokenGenerated + "\"}";
        }
        if (!ho && !signatureValid(b, signed, string(req, "otp"))) return envelope(33, "Generated token doesn't match", null);
        p.paymentId = data.newId("IPQR");
        p.transactionId = BANK_ID + "-" + p.paymentId;
        p.birth = now();
        p.status = status;
        if (ho) {
            p.cloudReferenceId = data.newId("CLOUD");
        } else if (status == CREATED) {
            p.status = SENT;
            p.sent = now();
        }
        payments.put(p.paymentId, p);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("paymentId", p.paymentId);
        out.put("cloudReferenceId", p.cloudReferenceId);
        return envelope(0, null, out);
    }

    private boolean signatureValid(Buyer b, String signed, String signature) {
        Object[] token = b.tokenName == null ? null : tokens.get(b.tokenName);
        if (token == null || signature == null) return false;
        for (int w = -WINDOW; w <= WINDOW; w++) {
            if (Oath.ocra(SIGNATURE_SUITE, (byte[]) token[1], 0, signed, null, null, now() + (long) w * STEP).equals(signature)) return true;
        }
        return false;
    }

    /** PUT payments/status: a payment signed in DratarelOne goes out. */
    private Reply confirm(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        Payment p = payments.get(string(body(call), "paymentId"));
        if (p == null) return Reply.json(Map.of("status", 19, "errorDescription", "No payment found for selected filter"));
        if (!confirmedInDratarelOne.containsKey(p.cloudReferenceId)) {
            return Reply.json(Map.of("status", 88, "errorDescription", "DratarelOne request not yet signed"));
        }
        if (p.status == CREATED) {
            p.status = SENT;
            p.sent = now();
        }
        return Reply.json(Map.of("status", 0));
    }

    /** GET payments/{id}. */
    private Reply status(Call call) {
        Reply missing = headers(call);
        if (missing != null) return missing;
        String path = call.exchange.getRequestURI().getPath();
        Payment p = payments.get(path.substring(path.lastIndexOf('/') + 1));
        if (p == null) return envelope(19, "No payment found for selected filter", null);
        settle(p);
        return envelope(0, null, json(p));
    }

    /** Moves a payment on: a sent one is settled, one still waiting past its validity expires. */
    private void settle(Payment p) {
        long now = now();
        if ((p.status == CREATED || p.status == INITIATED) && now > p.birth + PAYMENT_VALIDITY_SECONDS) {
            p.status = EXPIRED;
            p.expired = now;
        }
        if (p.status != SENT) return;
        if (now > p.sent + PAYMENT_VALIDITY_SECONDS) {
            p.status = EXPIRED;
            p.expired = now;
            return;
        }
        BankData.Account debtor = data.accounts.get(p.debtorAccountNo);
        String bank = p.creditorAccountNo.length() == 18 ? p.creditorAccountNo.substring(0, 3) : "";
        BankData.Account creditor = data.accounts.get(p.creditorAccountNo);
        if (!KNOWN_BANKS.contains(bank)) {
            p.status = NOTDELIVERED;
            p.rejected = now;
        } else if (BANK_ID.equals(bank) && creditor == null) {
            p.status = CANCELLED;
            p.rejected = now;
        } else if (debtor.balance.compareTo(p.amount) < 0) {
            p.status = REJECTED;
            p.rejected = now;
        } else {
            debtor.balance = debtor.balance.subtract(p.amount);
            data.transaction(debtor, "-" + p.amount.toPlainString(), BankData.now().substring(0, 10), p.creditorName,
                    p.paymentDescription == null ? "IPQR" : p.paymentDescription, 1);
            if (creditor != null) {
                creditor.balance = creditor.balance.add(p.amount);
                data.transaction(creditor, p.amount.toPlainString(), BankData.now().substring(0, 10), p.debtorName,
                        p.paymentDescription == null ? "IPQR" : p.paymentDescription, 2);
                p.status = EXECUTED;
                p.executed = now;
            } else {
                p.status = PENDING;
            }
        }
    }

    /** A payment as the SDK's model.Payment reads it (dates in ISO 8601, which Gson's default date reading takes). */
    private static Map<String, Object> json(Payment p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paymentId", p.paymentId);
        m.put("transactionId", p.transactionId);
        m.put("userReferenceId", p.userReferenceId);
        m.put("debtorAccountNo", p.debtorAccountNo);
        m.put("fromBankId", BANK_ID);
        m.put("debtorName", p.debtorName);
        m.put("debtorAddress", p.debtorAddress);
        m.put("creditorAccountNo", p.creditorAccountNo);
        m.put("toBankId", p.creditorAccountNo == null ? null : p.creditorAccountNo.substring(0, 3));
        m.put("creditorName", p.creditorName);
        m.put("creditorAddress", p.creditorAddress);
        m.put("paymentDescription", p.paymentDescription);
        m.put("paymentCode", p.paymentCode);
        m.put("payerReferenceNumber", p.payerReferenceNumber);
        m.put("payeeReferenceNumber", p.payeeReferenceNumber);
        m.put("posReferenceNumber", p.posReferenceNumber);
        m.put("MCC", p.mcc);
        m.put("amount", p.amount);
        m.put("currency", p.currency);
        m.put("model", p.model);
        m.put("tokenGenerated", p.tokenGenerated);
        m.put("validityTime", String.valueOf(PAYMENT_VALIDITY_SECONDS));
        m.put("status", p.status);
        m.put("statusDescription", STATUS_NAMES[p.status]);
        m.put("birthDate", date(p.birth));
        m.put("sentDate", date(p.sent));
        m.put("executedDate", date(p.executed));
        m.put("rejectedDate", date(p.rejected));
        m.put("expiredDate", date(p.expired));
        return m;
    }

    private static String date(long seconds) {
        return seconds == 0 ? null : java.time.Instant.ofEpochSecond(seconds).toString();
    }

    // ---- the merchant's side: Bor's shop (a point of sale of this bank) -----------------------

    static final String MERCHANT_ACCOUNT = accountNumber("1600000000001235");

    /** amount=1234,56 -> the text of the shop's payment QR code (K:PT) for that amount, with a new mod-97 reference. */
    private Reply merchantQr(Call call) {
        String amount = call.need("amount"), reference = accountNumber(String.format("%08d", data.newNumber()));
        return Reply.text("K:PT|V:01|C:1|R:" + MERCHANT_ACCOUNT + "|N:" + data.clients.get(data.accounts.get(MERCHANT_ACCOUNT).clientId).name
                + "|I:RSD" + amount + "|SF:221|M:5411|RO:97" + reference.substring(reference.length() - 2) + reference.substring(0, reference.length() - 2));
    }

    /** The payments to the shop's account, newest first, with their states as the engine has them now. */
    private Reply merchantPayments(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (MERCHANT_ACCOUNT.equals(p.creditorAccountNo)) {
                settle(p);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("paymentId", p.paymentId);
                m.put("amount", p.amount);
                m.put("currency", p.currency);
                m.put("debtorName", p.debtorName);
                m.put("status", STATUS_NAMES[p.status]);
                out.add(0, m);
            }
        }
        return Reply.json(out);
    }

    // ---- the bank's services for the IPQR screens --------------------------------------------

    /** The signed-in user's RSD accounts: [{accountNumber, accountBalance, currency}]. */
    private Reply accountsList(Call call) {
        BankData.User u = data.findUser(call.requireSession().username);
        List<Map<String, String>> out = new ArrayList<>();
        for (BankData.Account a : data.accounts.values()) {
            if ("RSD".equals(a.currency) && u.clientIds.contains(a.clientId)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("accountNumber", a.number);
                m.put("accountBalance", a.balance.toPlainString());
                m.put("currency", a.currency);
                out.add(m);
            }
        }
        return Reply.json(out);
    }

    /** codebooks=A,B&langId=x -> {A: {code: text}, ...}; unknown codebooks are left out. */
    private static Reply codebooks(Call call) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : call.need("codebooks").split(",")) {
            if ("REG_BANK_STATISTIC_CODES".equals(name)) {
                Map<String, String> codes = STATISTIC_CODES.get(call.param("langId"));
                out.put(name, codes != null ? codes : STATISTIC_CODES.get("en"));
            }
        }
        return Reply.json(out);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The SDK's headers that the engine requires; null when all are there. */
    private static Reply headers(Call call) {
        if (call.header("SystemId") == null) return envelope(13, "Missing SystemId", null);
        if (!BANK_ID.equals(call.header("BankId"))) return envelope(18, "Missing BankId", null);
        if (call.header("Platform") == null) return envelope(15, "Missing Platform", null);
        return null;
    }

    private static Reply envelope(int status, String error, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("errorDescription", error);
        m.put("payload", payload);
        return Reply.json(m);
    }

    private static JsonObject body(Call call) {
        return call.body.isEmpty() ? new JsonObject() : JsonParser.parseString(call.body).getAsJsonObject();
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private long now() {
        return clock.millis() / 1000;
    }
}
