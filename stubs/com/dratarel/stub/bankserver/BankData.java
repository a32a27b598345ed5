// Stands in for the bank's server: the data it holds (users, clients, accounts, sessions, Flik requests, OpenPay
// codes, reactivation, settings), seeded with two users and changed by the requests the routes serve.
package com.dratarel.stub.bankserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BankData {

    public static final String SESSION_COOKIE = "SESSION";

    public static class User {
        public String username, password, email;
        public int trusteeId;
        public List<Integer> clientIds = new ArrayList<>();
        public Map<Integer, String> securityAnswers = new HashMap<>();
        public int failedAnswers;
        public boolean blocked, pinBlocked;
        public List<String> alarm = new ArrayList<>(), bulk = new ArrayList<>();
        public int openEinvoices, unreadMessages;
        public String quickBalanceAccount;
    }

    public static class Client {
        public int id, typeId;
        public String name, registerId;
        public boolean flikActive;
        /** document type -> {prepare, read, sign} */
        public Map<String, boolean[]> permissions = new LinkedHashMap<>();
    }

    public static class Account {
        public String number, currency, nickname;
        public int clientId;
        public BigDecimal balance;
        public String flikAlias;
        public List<Transaction> transactions = new ArrayList<>();
        public List<Transaction> waitingOrders = new ArrayList<>();
    }

    public static class Transaction {
        public String amount, currency, dueDate, partner, paymentDetails;
        /** 1 outgoing, 2 incoming (the app's quick balance colours). */
        public int type;
    }

    public static class Session {
        public String id, username, csrfToken, lang = "en";
        public int clientId;
        public long expiresAt;
    }

    public static class Party {
        public String account, alias, aliasType, customerName;
    }

    public static class FlikRequest {
        public String id, ebankId, myRole, currency, description, statusTimestamp, timestamp, status;
        public int trusteeId;
        public BigDecimal amount;
        public Party paymentDebtor, paymentCreditor;
        /** client ids of the two sides, kept apart from the reply's fields */
        transient int debtorClient, creditorClient;
    }

    public static class OpenPayCode {
        public String institutionId, terminalId, merchantId, orderNo, merchantName, merchantInvoiceNo, merchantIban, currencyCode;
        public BigDecimal amount, transactionFee;
        public String statusId = "NEW";
        public long expiresAt;
    }

    public static class Device {
        public String username, provider, cloudId, registrationId;
    }

    public static class Reactivation {
        public int id, trusteeId;
        public String email, status = "STARTED";
        public Map<Integer, String> answers = new HashMap<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Integer, Client> clients = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, FlikRequest> flikRequests = new LinkedHashMap<>();
    public final Map<String, OpenPayCode> openPayCodes = new HashMap<>();
    public final Map<String, String> paymentDocs = new LinkedHashMap<>();
    public final Map<String, String> quickBalanceJwts = new HashMap<>();
    public final Map<String, Long> jwtExpiry = new HashMap<>();
    public final List<Device> devices = new ArrayList<>();
    public final Map<Integer, Reactivation> reactivations = new HashMap<>();
    public final Map<Integer, String> securityQuestions = new LinkedHashMap<>();
    public final List<Map<String, String>> banners = new ArrayList<>();
    public final List<Map<String, String>> noticeMessages = new ArrayList<>();
    public String minSupportedVersion = "1.0.0";
    public String systemId = "GIBARS22";
    public String appStoreUrl = "market://details?id=com.dratarel.mobile.hybrid";
    public long sessionTimeoutMs = 10 * 60 * 1000;
    public long allowedClockSkewMs = 5 * 60 * 1000;
    public int maxFailedAnswers = 3;
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    public BankData() {
        securityQuestions.put(1, "Mother's maiden name?");
        securityQuestions.put(2, "Name of your first pet?");
        securityQuestions.put(3, "City you were born in?");

        Client ana = client(8, "Ana Novak", 1, true);
        ana.permissions.put("POFLIK", new boolean[]{true, true, true});
        ana.permissions.put("POFLIKREQ", new boolean[]{true, true, true});
        ana.permissions.put("POFLIKPOS", new boolean[]{true, true, true});
        ana.permissions.put("POSEPA", new boolean[]{true, true, true});
        Client firm = client(9, "Novak d.o.o.", 2, false);
        firm.permissions.put("POSEPA", new boolean[]{true, true, false});
        Client bor = client(12, "Bor Kranjc", 1, true);
        bor.permissions.put("POFLIK", new boolean[]{true, true, true});

        Account a1 = account("SI56010000003400030", 8, "EUR", "1250.40", "Current account");
        a1.flikAlias = "+38640111222";
        transaction(a1, "1800.00", "2026-12-01", "Novak d.o.o.", "Salary", 2);
        transaction(a1, "-45.90", "2026-12-10", "Grocery Ltd", "Groceries", 1);
        Transaction order = new Transaction();
        order.amount = "120.00"; order.currency = "EUR"; order.dueDate = "2026-12-20"; order.partner = "Power Co";
        order.paymentDetails = "Electricity"; order.type = 1;
        a1.waitingOrders.add(order);
        account("SI56010000003400048", 9, "EUR", "15300.00", "Business account");
        Account b1 = account("SI56020000004500011", 12, "EUR", "310.00", "Bor's account");
        b1.flikAlias = "+38641333444";

        User u = user("ana", "ana123", "ana@example.test", 101, 8, 9);
        u.securityAnswers.put(1, "Kovac");
        u.securityAnswers.put(2, "Piki");
        u.quickBalanceAccount = a1.number;
        u.alarm.add("native");
        u.openEinvoices = 2;
        u.unreadMessages = 1;
        User v = user("bor", "bor123", "bor@example.test", 102, 12);
        v.securityAnswers.put(1, "Horvat");
        v.securityAnswers.put(3, "Celje");
        v.quickBalanceAccount = b1.number;

        flikRequest(b1, a1, "24.50", "Dinner");
        flikRequest(b1, a1, "12.00", "Cinema tickets");

        OpenPayCode code = new OpenPayCode();
        code.institutionId = "OPI01"; code.terminalId = "T-77"; code.merchantId = "M-5001"; code.orderNo = "A1001";
        code.merchantName = "Corner Shop"; code.merchantInvoiceNo = "INV-88"; code.merchantIban = "AL47212110090000000235698741";
        code.currencyCode = "ALL"; code.amount = new BigDecimal("1500.00"); code.transactionFee = new BigDecimal("10.00");
        code.expiresAt = Long.MAX_VALUE;
        openPayCodes.put("123456", code);

        banner("Save with us", "/offers/savings");
        banner("New cards", "/offers/cards");
    }

    private Client client(int id, String name, int typeId, boolean flik) {
        Client c = new Client();
        c.id = id; c.name = name; c.typeId = typeId; c.flikActive = flik; c.registerId = "REG" + id;
        clients.put(id, c);
        return c;
    }

    private Account account(String number, int clientId, String currency, String balance, String nickname) {
        Account a = new Account();
        a.number = number; a.clientId = clientId; a.currency = currency; a.balance = new BigDecimal(balance); a.nickname = nickname;
        accounts.put(number, a);
        return a;
    }

    private User user(String name, String password, String email, int trusteeId, Integer... clientIds) {
        User u = new User();
        u.username = name; u.password = password; u.email = email; u.trusteeId = trusteeId;
        u.clientIds.addAll(List.of(clientIds));
        users.put(name, u);
        return u;
    }

    private void banner(String title, String url) {
        Map<String, String> b = new LinkedHashMap<>();
        // a 1x1 PNG stands for the banner art
        b.put("encodedImage", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        b.put("bannerUrl", url);
        b.put("title", title);
        banners.add(b);
    }

    public void transaction(Account a, String amount, String date, String partner, String details, int type) {
        Transaction t = new Transaction();
        t.amount = amount.startsWith("-") ? amount.substring(1) : amount;
        t.currency = a.currency; t.dueDate = date; t.partner = partner; t.paymentDetails = details; t.type = type;
        a.transactions.add(0, t);
    }

    /** A request from the creditor's account to the debtor's account, waiting to be paid. */
    public FlikRequest flikRequest(Account creditor, Account debtor, String amount, String description) {
        FlikRequest r = new FlikRequest();
        r.id = newId("FR");
        r.ebankId = newId("EB");
        r.amount = new BigDecimal(amount);
        r.currency = debtor.currency;
        r.description = description;
        r.timestamp = r.statusTimestamp = now();
        r.status = "PREPARED";
        r.paymentCreditor = party(creditor);
        r.paymentDebtor = party(debtor);
        r.creditorClient = creditor.clientId;
        r.debtorClient = debtor.clientId;
        flikRequests.put(r.id, r);
        return r;
    }

    private Party party(Account a) {
        Party p = new Party();
        p.account = a.number; p.alias = a.flikAlias; p.aliasType = "PHONE"; p.customerName = clients.get(a.clientId).name;
        return p;
    }

    public Account mainAccount(int clientId) {
        for (Account a : accounts.values()) if (a.clientId == clientId) return a;
        return null;
    }

    public Session newSession(User user) {
        Session s = new Session();
        s.id = token();
        s.username = user.username;
        s.clientId = user.clientIds.get(0);
        s.csrfToken = token();
        s.expiresAt = System.currentTimeMillis() + sessionTimeoutMs;
        sessions.put(s.id, s);
        return s;
    }

    /** The session if it has not expired; using it extends it. */
    public Session liveSession(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(id);
            return null;
        }
        s.expiresAt = System.currentTimeMillis() + sessionTimeoutMs;
        return s;
    }

    public User findUser(String username) {
        return username == null ? null : users.get(username.toLowerCase());
    }

    public User userByTrustee(int trusteeId) {
        for (User u : users.values()) if (u.trusteeId == trusteeId) return u;
        return null;
    }

    public String token() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public int newNumber() {
        return nextId++;
    }

    public static String now() {
        return java.time.OffsetDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }
}
