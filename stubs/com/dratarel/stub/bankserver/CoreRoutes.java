// Stands in for the bank's server: sign-in and sessions (cookie, CSRF token, expiry, extension, client change),
// version check and pre-login information, banners, notification settings and devices, menu badge counts, server
// time and quick balance — the paths of HalApplication and the app's AppHttpConnection callers.
package com.dratarel.stub.bankserver;

import com.dratarel.stub.bankserver.BankData.Account;
import com.dratarel.stub.bankserver.BankData.Device;
import com.dratarel.stub.bankserver.BankData.Session;
import com.dratarel.stub.bankserver.BankData.User;
import com.dratarel.stub.bankserver.BankServer.Call;
import com.dratarel.stub.bankserver.BankServer.Refused;
import com.dratarel.stub.bankserver.BankServer.Reply;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {

    private static final long JWT_LIFETIME_MS = 90L * 24 * 3600 * 1000;

    static void register(BankServer server) {
        BankData d = server.data;

        server.register("/auth/login", call -> "GET".equals(call.method) ? loginPage() : login(d, call));
        server.register("/auth/logout", call -> {
            Session s = call.session();
            if (s != null) d.sessions.remove(s.id);
            return jsonData(item("userLoggedIn", "false")).header("Set-Cookie", BankData.SESSION_COOKIE + "=; Path=/; Max-Age=0");
        });
        server.register("/getCsrfToken", call -> {
            Session s = call.requireSession();
            return jsonData(item("csrfToken", s.csrfToken));
        });
        server.register("/extendSession", call -> {
            Session s = call.requireSession();
            Map<String, String> it = item("expiresAt", String.valueOf(s.expiresAt));
            it.put("sessionTimeoutMs", String.valueOf(d.sessionTimeoutMs));
            return jsonData(it);
        });
        server.register("/changeClientId", call -> {
            Session s = call.requireSession();
            Integer clientId = call.intParam("clientId");
            if (clientId == null) {
                // no client named: the clients to choose from
                List<Map<String, String>> choices = new ArrayList<>();
                for (int id : d.findUser(s.username).clientIds) {
                    Map<String, String> it = item("clientId", String.valueOf(id));
                    it.put("clientName", d.clients.get(id).name);
                    it.put("checked", String.valueOf(id == s.clientId));
                    choices.add(it);
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("data", choices);
                return Reply.json(reply);
            }
            String csrf = call.header("X-CSRF-TOKEN") != null ? call.header("X-CSRF-TOKEN") : call.param("_csrf");
            if (!s.csrfToken.equals(csrf)) return Reply.fail(403, "CSRF token missing or wrong");
            if (clientId == null || !d.findUser(s.username).clientIds.contains(clientId)) {
                return Reply.fail(403, "Client not available to this user");
            }
            s.clientId = clientId;
            return jsonData(clientItem(d, s));
        });

        // version check: plain true/false; pre-login information: the same answer with texts and notices
        server.register("/mobile/is-version-supported", call -> Reply.text(String.valueOf(supported(d, call.need("version")))));
        server.register("/mobile/prelogin-information", call -> {
            boolean ok = supported(d, call.need("version"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("isVersionSupported", ok);
            info.put("messageTitle", ok ? null : "Update required");
            info.put("messageBody", ok ? null : "This version is no longer supported. Please install version "
                    + d.minSupportedVersion + " or newer.");
            info.put("appStoreUrl", ok ? null : d.appStoreUrl);
            info.put("noticeMessages", d.noticeMessages);
            return Reply.json(info);
        });
        server.register("/mobile/prelogin_banners", call -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", d.banners);
            return Reply.json(reply);
        });

        server.register("/mobile/notification_settings", call -> Reply.json(settings(d.findUser(call.requireSession().username))));
        server.register("/mobile/modify_notification_settings", call -> {
            User u = d.findUser(call.requireSession().username);
            JsonObject req = JsonParser.parseString(call.need("serviceType")).getAsJsonObject();
            List<String> alarm = channels(req, "alarm"), bulk = channels(req, "bulk");
            u.alarm = alarm;
            u.bulk = bulk;
            return Reply.json(settings(u));
        });
        server.register("/mobile/notification_register", call -> {
            Session s = call.session();
            String cloudId = call.need("cloudId");
            Device device = null;
            for (Device dev : d.devices) if (dev.cloudId.equals(cloudId)) device = dev;
            if (device == null) {
                device = new Device();
                device.cloudId = cloudId;
                device.registrationId = d.newId("REG");
                d.devices.add(device);
            }
            device.provider = call.need("provider");
            if (call.param("applicationRegistrationId") != null) device.registrationId = call.param("applicationRegistrationId");
            if (s != null) device.username = s.username;
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", List.of(item("registrationId", device.registrationId)));
            reply.put("errorCode", "0");
            return Reply.json(reply);
        });
        server.register("/mobile/getMenuItemsCount", call -> {
            User u = d.findUser(call.requireSession().username);
            Map<String, String> it = item("userOpenEinvoices", String.valueOf(u.openEinvoices));
            it.put("userUnreadMessages", String.valueOf(u.unreadMessages));
            return jsonData(it);
        });
        server.register("/preLoginCheck", call -> {
            JsonObject req = JsonParser.parseString(call.body.isEmpty() ? "{}" : call.body).getAsJsonObject();
            long now = System.currentTimeMillis();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("timeOk", req.has("time") && Math.abs(req.get("time").getAsLong() - now) <= d.allowedClockSkewMs);
            reply.put("serverTime", now);
            return Reply.json(reply);
        });

        // quick balance: the web page gets a token for the signed-in user (setJwtToken), the pre-login screen reads with it
        server.register("/mobile/quickBalance/jwt", call -> {
            Session s = call.requireSession();
            User u = d.findUser(s.username);
            String account = call.param("account");
            if (account != null) {
                Account a = d.accounts.get(account);
                if (a == null || !u.clientIds.contains(a.clientId)) return Reply.fail(403, "Account not available to this user");
                u.quickBalanceAccount = account;
            }
            String jwt = d.token();
            d.quickBalanceJwts.put(jwt, u.username);
            d.jwtExpiry.put(jwt, System.currentTimeMillis() + JWT_LIFETIME_MS);
            return jsonData(item("JwtToken", jwt));
        });
        server.register("/accounts/prelogin/quickBalance/getAccountSummary", call -> quickBalance(d, call.param("jwtId")));
    }

    private static Reply login(BankData d, Call call) {
        String username = call.param("username"), password = call.param("password"), requestId = null;
        if (username == null && call.body.startsWith("{")) {
            JsonObject o = JsonParser.parseString(call.body).getAsJsonObject();
            username = o.has("username") ? o.get("username").getAsString() : null;
            password = o.has("password") ? o.get("password").getAsString() : null;
            requestId = o.has("requestId") ? o.get("requestId").getAsString() : null;
        }
        User u = d.findUser(username);
        if (u == null || !u.password.equals(password)) return Reply.fail(401, "Wrong username or password");
        if (u.blocked) return Reply.fail(403, "User is blocked; reactivate the account");
        Session s = d.newSession(u);
        if (call.param("lang") != null) s.lang = call.param("lang");
        if (requestId != null) {   // the journey module's own login (LoginParameters): its LoginResponse, the session its bearer token
            Map<String, String> token = item("access_token", s.id);
            token.put("requestId", requestId);
            token.put("status", "SIGNED_IN");
            return Reply.json(token);
        }
        Map<String, String> it = clientItem(d, s);
        it.put("userLoggedIn", "true");
        it.put("csrfToken", s.csrfToken);
        return jsonData(it).header("Set-Cookie", BankData.SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
    }

    private static Reply loginPage() {
        return new Reply(200, "text/html; charset=utf-8", "<html><body><form method=\"post\">"
                + "<input name=\"username\"/><input name=\"password\" type=\"password\"/><button>Login</button></form></body></html>");
    }

    static boolean supported(BankData d, String version) {
        String[] have = version.split("-")[0].split("\\."), min = d.minSupportedVersion.split("\\.");
        for (int i = 0; i < Math.max(have.length, min.length); i++) {
            int h = i < have.length ? number(have[i]) : 0, m = i < min.length ? number(min[i]) : 0;
            if (h != m) return h > m;
        }
        return true;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused(Reply.fail(400, "Bad version: " + s));
        }
    }

    private static Reply quickBalance(BankData d, String jwt) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (jwt == null || jwt.isEmpty() || "null".equals(jwt) || !d.quickBalanceJwts.containsKey(jwt)) {
            reply.put("status", "SHOW_INSTRUCTIONS");
            return Reply.json(reply);
        }
        if (d.jwtExpiry.get(jwt) < System.currentTimeMillis()) {
            reply.put("status", "JWT_EXPIRED");
            return Reply.json(reply);
        }
        User u = d.findUser(d.quickBalanceJwts.get(jwt));
        Account a = d.accounts.get(u.quickBalanceAccount);
        if (a == null || !u.clientIds.contains(a.clientId) || u.blocked) {
            reply.put("status", "PERMISSION_ERROR");
            return Reply.json(reply);
        }
        BigDecimal waiting = BigDecimal.ZERO;
        for (BankData.Transaction t : a.waitingOrders) waiting = waiting.add(new BigDecimal(t.amount));
        Map<String, String> balance = new LinkedHashMap<>();
        balance.put("currency", a.currency);
        balance.put("currentBalance", a.balance.setScale(2).toPlainString());
        reply.put("status", "OK");
        reply.put("accountNickname", a.nickname);
        reply.put("mainCurrency", a.currency);
        reply.put("balances", List.of(balance));
        reply.put("waitingOrders", a.waitingOrders.isEmpty() ? "" : waiting.setScale(2).toPlainString());
        reply.put("transactions", a.transactions.subList(0, Math.min(5, a.transactions.size())));
        return Reply.json(reply);
    }

    private static Map<String, Object> settings(User u) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("alarm", u.alarm);
        s.put("bulk", u.bulk);
        return s;
    }

    private static List<String> channels(JsonObject req, String name) {
        List<String> out = new ArrayList<>();
        if (req.has(name) && req.get(name).isJsonArray()) {
            req.get(name).getAsJsonArray().forEach(e -> {
                String c = e.getAsString().toLowerCase();
                if (!c.equals("sms") && !c.equals("native")) throw new Refused(Reply.fail(400, "Unknown channel " + c));
                if (!out.contains(c)) out.add(c);
            });
        }
        return out;
    }

    static Map<String, String> clientItem(BankData d, Session s) {
        BankData.Client c = d.clients.get(s.clientId);
        Map<String, String> it = item("clientId", String.valueOf(c.id));
        it.put("clientName", c.name);
        it.put("clientTypeId", String.valueOf(c.typeId));
        return it;
    }

    static Map<String, String> item(String key, String value) {
        Map<String, String> it = new LinkedHashMap<>();
        it.put(key, value);
        return it;
    }

    /** The app's JsonData shape: {"data": [item]}. */
    static Reply jsonData(Map<String, String> item) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", List.of(item));
        return Reply.json(reply);
    }
}
