// Stands in for the bank's server: the JSON services of the app's Retrofit interfaces (hybrid.data.network):
// Flik requests (list, create, reject, pay) and client data, permissions (licences), OpenPay codes and reactivation
// (credentials, security questions, answers, trustees). Errors answer with the list of messages the app reads.
package com.dratarel.stub.bankserver;

import com.dratarel.stub.bankserver.BankData.Account;
import com.dratarel.stub.bankserver.BankData.Client;
import com.dratarel.stub.bankserver.BankData.FlikRequest;
import com.dratarel.stub.bankserver.BankData.OpenPayCode;
import com.dratarel.stub.bankserver.BankData.Reactivation;
import com.dratarel.stub.bankserver.BankData.Session;
import com.dratarel.stub.bankserver.BankData.User;
import com.dratarel.stub.bankserver.BankServer.Call;
import com.dratarel.stub.bankserver.BankServer.Refused;
import com.dratarel.stub.bankserver.BankServer.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServiceRoutes {

    /** The request shapes of the reactivation calls (the app's Ar…Request classes). */
    static class Answer {
        Integer questionId;
        String answer;
    }

    static class ReactivationRequest {
        Integer trusteeId;
        String email, registrationId;
        List<Answer> answerData;
    }

    static void register(BankServer server) {
        BankData d = server.data;

        // Flik
        server.register("/mobile/flik/requests", call -> {
            Session s = call.requireSession();
            if ("POST".equals(call.method)) return createFlikRequest(d, call, s);
            int clientId = ownClient(d, s, call.intParam("clientId"));
            boolean archive = "ARCHIVE".equals(call.need("container"));
            List<Object> list = new ArrayList<>();
            for (FlikRequest r : d.flikRequests.values()) {
                boolean mine = archive ? (r.debtorClient == clientId || r.creditorClient == clientId) : r.debtorClient == clientId;
                if (mine && "PREPARED".equals(r.status) != archive) list.add(item(d, r, clientId));
            }
            return Reply.json(list);
        });
        server.register("/mobile/flik/requests/reject", call -> {
            Session s = call.requireSession();
            int clientId = ownClient(d, s, call.intParam("clientId"));
            FlikRequest r = openRequest(d, call.need("requestId"), clientId);
            r.status = "REJECTED";
            r.statusTimestamp = BankData.now();
            return Reply.json(item(d, r, clientId));
        });
        server.register("/mobile/flik/payment", call -> {
            Session s = call.requireSession();
            int clientId = ownClient(d, s, call.intParam("clientId"));
            FlikRequest r = openRequest(d, call.need("requestId"), clientId);
            Account from = d.accounts.get(r.paymentDebtor.account), to = d.accounts.get(r.paymentCreditor.account);
            if (from.balance.compareTo(r.amount) < 0) {
                return Reply.messages(400, "VALIDATION", "INSUFFICIENT_FUNDS", "Not enough funds on " + from.number);
            }
            from.balance = from.balance.subtract(r.amount);
            to.balance = to.balance.add(r.amount);
            d.transaction(from, r.amount.toPlainString(), BankData.now().substring(0, 10), r.paymentCreditor.customerName, r.description, 1);
            d.transaction(to, r.amount.toPlainString(), BankData.now().substring(0, 10), r.paymentDebtor.customerName, r.description, 2);
            r.status = "PAYED";
            r.statusTimestamp = BankData.now();
            String paymentId = d.newId("PAY");
            d.paymentDocs.put(paymentId, r.id);
            Map<String, String> doc = new LinkedHashMap<>();
            doc.put("paymentId", paymentId);
            doc.put("dbTimestamp", r.statusTimestamp);
            return Reply.json(doc);
        });
        server.register("/mobile/flik/client", call -> {
            Session s = call.requireSession();
            User u = d.findUser(s.username);
            Integer asked = call.intParam("clientId");
            boolean changed = false;
            if (asked != null && asked != s.clientId) {
                s.clientId = ownClient(d, s, asked);
                changed = true;
            }
            Client withFlik = null;
            for (int id : u.clientIds) {
                boolean[] p = d.clients.get(id).permissions.get("POFLIK");
                if (withFlik == null && p != null && p[0]) withFlik = d.clients.get(id);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("isFlikActivated", d.clients.get(s.clientId).flikActive);
            info.put("noClientWithFlikPermissionsFound", withFlik == null);
            info.put("clientWithFlikPermissions", withFlik == null ? 0 : withFlik.id);
            info.put("contractNumber", withFlik == null ? null : d.mainAccount(withFlik.id).number);
            info.put("wasClientChanged", changed);
            return Reply.json(info);
        });

        // permissions (licences) of the signed-in user's clients
        server.register("/mobile/permissions", call -> {
            User u = d.findUser(call.requireSession().username);
            List<Object> licenses = new ArrayList<>();
            for (int id : u.clientIds) {
                Client c = d.clients.get(id);
                for (Account a : d.accounts.values()) {
                    if (a.clientId != id) continue;
                    List<Object> permissions = new ArrayList<>();
                    for (Map.Entry<String, boolean[]> p : c.permissions.entrySet()) {
                        Map<String, Object> perm = new LinkedHashMap<>();
                        perm.put("documentType", p.getKey());
                        perm.put("prepare", p.getValue()[0]);
                        perm.put("read", p.getValue()[1]);
                        perm.put("sign", p.getValue()[2]);
                        permissions.add(perm);
                    }
                    Map<String, Object> license = new LinkedHashMap<>();
                    license.put("contractId", "C" + id + "-" + a.number);
                    license.put("contractNumber", a.number);
                    license.put("contractOwnerId", id);
                    license.put("contractOwnerRegisterId", c.registerId);
                    license.put("contractType", "TRANSACTION_ACCOUNT");
                    license.put("permissions", permissions);
                    license.put("systemId", d.systemId);
                    licenses.add(license);
                }
            }
            return Reply.json(licenses);
        });

        // OpenPay: the code read from the merchant's QR (or typed) names a prepared merchant payment
        server.register("/mobile/openpay/payment-info", call -> {
            call.requireSession();
            Map<?, ?> req = call.json(Map.class);
            OpenPayCode code = d.openPayCodes.get(String.valueOf(req.get("authorizationCode")));
            if (code == null) return Reply.messages(404, "VALIDATION", "OPENPAY_CODE_UNKNOWN", "Unknown OpenPay code");
            if (code.expiresAt < System.currentTimeMillis()) return Reply.messages(410, "VALIDATION", "OPENPAY_CODE_EXPIRED", "OpenPay code expired");
            if ("PAID".equals(code.statusId)) return Reply.messages(409, "VALIDATION", "OPENPAY_CODE_USED", "OpenPay code already paid");
            code.statusId = "PREPARED";
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("institutionId", code.institutionId);
            info.put("terminalId", code.terminalId);
            info.put("amount", code.amount);
            info.put("merchantId", code.merchantId);
            info.put("timestamp", BankData.now());
            info.put("orderNo", code.orderNo);
            info.put("transactionTime", BankData.now());
            info.put("merchantName", code.merchantName);
            info.put("statusId", code.statusId);
            info.put("merchantInvoiceNo", code.merchantInvoiceNo);
            info.put("transactionFee", code.transactionFee);
            info.put("merchantIban", code.merchantIban);
            info.put("currencyCode", code.currencyCode);
            return Reply.json(info);
        });

        // reactivation: the record is keyed by the user's trustee id
        server.register("/mobile/reactivation/check-credentials", call -> {
            User u = d.findUser(call.need("username"));
            if (u == null || !u.email.equalsIgnoreCase(call.need("email"))) {
                return Reply.messages(404, "VALIDATION", "WRONG_CREDENTIALS", "No user with this username and e-mail");
            }
            Reactivation r = new Reactivation();
            r.id = r.trusteeId = u.trusteeId;
            r.email = u.email;
            d.reactivations.put(r.id, r);
            return Reply.json(Map.of("trusteeId", u.trusteeId));
        });
        server.register("/mobile/reactivation/security-questions", call -> {
            List<Object> list = new ArrayList<>();
            d.securityQuestions.forEach((id, q) -> list.add(Map.of("id", id, "question", q)));
            return Reply.json(list);
        });
        server.register("/mobile/reactivation/user-data", call -> {
            ReactivationRequest req = call.json(ReactivationRequest.class);
            Integer id = call.intParam("id") != null ? call.intParam("id") : req.trusteeId;
            Reactivation r = record(d, id);
            User u = checkAnswers(d, r, req);
            if (req.email != null) r.email = req.email;
            for (Answer a : req.answerData) r.answers.put(a.questionId, a.answer);
            r.status = "ANSWERS_VERIFIED";
            return status(r, u);
        });
        server.register("/mobile/reactivation/reactivate", call -> {
            ReactivationRequest req = call.json(ReactivationRequest.class);
            Reactivation r = record(d, call.intParam("id"));
            User u = checkAnswers(d, r, req);
            u.blocked = false;
            r.status = "REACTIVATED";
            registerDevice(d, u, req.registrationId);
            return status(r, u);
        });
        server.register("/mobile/reactivation/unblock-pin", call -> {
            ReactivationRequest req = call.json(ReactivationRequest.class);
            Reactivation r = record(d, call.intParam("id"));
            User u = checkAnswers(d, r, req);
            u.pinBlocked = false;
            r.status = "PIN_UNBLOCKED";
            registerDevice(d, u, req.registrationId);
            return status(r, u);
        });
        server.register("/mobile/reactivation/status", call -> {
            Reactivation r = record(d, call.intParam("id"));
            return status(r, d.userByTrustee(r.trusteeId));
        });
    }

    private static Reply createFlikRequest(BankData d, Call call, Session s) {
        int clientId = ownClient(d, s, call.intParam("clientId") != null ? call.intParam("clientId") : s.clientId);
        if (!d.clients.get(clientId).flikActive) return Reply.messages(403, "PERMISSION", "FLIK_NOT_ACTIVE", "Flik is not active for this client");
        Account debtor = null;
        for (Account a : d.accounts.values()) if (call.need("alias").equals(a.flikAlias)) debtor = a;
        if (debtor == null) return Reply.messages(404, "VALIDATION", "FLIK_ALIAS_UNKNOWN", "No Flik user with this alias");
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.need("amount").replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) return Reply.messages(400, "VALIDATION", "BAD_AMOUNT", "Amount must be positive");
        FlikRequest r = d.flikRequest(d.mainAccount(clientId), debtor, amount.toPlainString(), call.param("description"));
        return Reply.json(item(d, r, clientId));
    }

    /** The client id must be one of the signed-in user's; null means the session's current client. */
    private static int ownClient(BankData d, Session s, Integer clientId) {
        int id = clientId == null ? s.clientId : clientId;
        if (!d.findUser(s.username).clientIds.contains(id)) {
            throw new Refused(Reply.messages(403, "PERMISSION", "CLIENT_NOT_ALLOWED", "Client not available to this user"));
        }
        return id;
    }

    /** A request still waiting for this client (as debtor) to pay or reject it. */
    private static FlikRequest openRequest(BankData d, String requestId, int clientId) {
        FlikRequest r = d.flikRequests.get(requestId);
        if (r == null || r.debtorClient != clientId) {
            throw new Refused(Reply.messages(404, "VALIDATION", "FLIK_REQUEST_UNKNOWN", "No such Flik request"));
        }
        if (!"PREPARED".equals(r.status)) {
            throw new Refused(Reply.messages(409, "VALIDATION", "FLIK_REQUEST_CLOSED", "Flik request is already " + r.status));
        }
        return r;
    }

    /** The reply form of a request, seen by the given client. */
    private static Map<String, Object> item(BankData d, FlikRequest r, int clientId) {
        Map<String, Object> it = new LinkedHashMap<>();
        it.put("id", r.id);
        it.put("ebankId", r.ebankId);
        it.put("trusteeId", clientId);
        it.put("myRole", r.debtorClient == clientId ? "DEBTOR" : "CREDITOR");
        it.put("amount", r.amount);
        it.put("currency", r.currency);
        it.put("paymentDebtor", r.paymentDebtor);
        it.put("paymentCreditor", r.paymentCreditor);
        it.put("description", r.description);
        it.put("statusTimestamp", r.statusTimestamp);
        it.put("timestamp", r.timestamp);
        it.put("status", r.status);
        return it;
    }

    private static Reactivation record(BankData d, Integer id) {
        Reactivation r = id == null ? null : d.reactivations.get(id);
        if (r == null) throw new Refused(Reply.messages(404, "VALIDATION", "NO_REACTIVATION", "No reactivation started for this user"));
        return r;
    }

    /**
     * Every answered question must be one the user has set up, all of them answered, and every answer right; each
     * wrong try counts, and too many lock the user out of reactivation.
     */
    private static User checkAnswers(BankData d, Reactivation r, ReactivationRequest req) {
        User u = d.userByTrustee(r.trusteeId);
        if (req.trusteeId != null && req.trusteeId != r.trusteeId) {
            throw new Refused(Reply.messages(400, "VALIDATION", "TRUSTEE_MISMATCH", "Request is for another user"));
        }
        if ("LOCKED".equals(r.status) || u.failedAnswers >= d.maxFailedAnswers) {
            throw new Refused(Reply.messages(403, "AUTHENTICATION", "REACTIVATION_LOCKED", "Too many wrong answers"));
        }
        int right = 0;
        if (req.answerData != null) {
            for (Answer a : req.answerData) {
                String expected = u.securityAnswers.get(a.questionId);
                if (expected != null && a.answer != null && expected.trim().equalsIgnoreCase(a.answer.trim())) right++;
                else right = Integer.MIN_VALUE;
            }
        }
        if (right != u.securityAnswers.size()) {
            u.failedAnswers++;
            if (u.failedAnswers >= d.maxFailedAnswers) {
                r.status = "LOCKED";
                u.blocked = true;
                throw new Refused(Reply.messages(403, "AUTHENTICATION", "REACTIVATION_LOCKED", "Too many wrong answers"));
            }
            throw new Refused(Reply.messages(400, "VALIDATION", "WRONG_ANSWERS", "The answers are not right ("
                    + (d.maxFailedAnswers - u.failedAnswers) + " tries left)"));
        }
        u.failedAnswers = 0;
        return u;
    }

    private static void registerDevice(BankData d, User u, String registrationId) {
        if (registrationId == null) return;
        for (BankData.Device dev : d.devices) if (registrationId.equals(dev.registrationId)) dev.username = u.username;
    }

    private static Reply status(Reactivation r, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("trusteeId", r.trusteeId);
        m.put("email", r.email);
        m.put("status", r.status);
        m.put("failedCount", u == null ? 0 : u.failedAnswers);
        return Reply.json(m);
    }
}
