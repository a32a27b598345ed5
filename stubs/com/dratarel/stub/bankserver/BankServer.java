// Stands in for the bank's server (which can't be had here): a local HTTP server on 127.0.0.1 that does the work of
// the endpoints the app calls, on the data it holds in BankData. Routes live in CoreRoutes and ServiceRoutes; other
// parts add theirs with register(path, handler).
package com.dratarel.stub.bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BankServer {

    /** One route's work: reads the call, changes the data, and returns the reply. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final BankData data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public BankServer() {
        this(new BankData());
    }

    public BankServer(BankData data) {
        this.data = data;
        CoreRoutes.register(this);
        ServiceRoutes.register(this);
        GeoRoutes.register(this);
        IpqrRoutes.register(this);
        OtpRoutes.register(this);
        WebRoutes.register(this);
        JourneyRoutes.register(this);
    }

    /** Path without the context segment, e.g. "/mobile/is-version-supported". */
    public void register(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Binds 127.0.0.1 only; port 0 picks a free port (see getPort). */
    public BankServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The app puts its context (mobile.http.context) before every path: any one leading segment is accepted. */
    Handler find(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        Handler h = lookup(p);
        // a path whose last segment is an id, registered as ".../{id}"
        if (h == null && p.lastIndexOf('/') > 0) h = lookup(p.substring(0, p.lastIndexOf('/')) + "/{id}");
        return h;
    }

    private Handler lookup(String p) {
        Handler h = routes.get(p);
        if (h == null && p.indexOf('/', 1) > 0) {
            h = routes.get(p.substring(p.indexOf('/', 1)));
        }
        return h;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Handler handler = find(exchange.getRequestURI().getRawPath());
            if (handler == null) {
                reply = Reply.fail(404, "No such service: " + exchange.getRequestURI().getPath());
            } else {
                Call call = new Call(exchange, data);
                synchronized (data) {
                    reply = handler.handle(call);
                }
            }
        } catch (Refused refused) {
            reply = refused.reply;
        } catch (Exception e) {
            reply = Reply.fail(500, String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** A request as the handlers see it: method, query and form parameters, JSON body, cookies, session. */
    public static class Call {
        public final HttpExchange exchange;
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        public final String body;
        private final BankData data;

        Call(HttpExchange exchange, BankData data) throws IOException {
            this.exchange = exchange;
            this.data = data;
            this.method = exchange.getRequestMethod();
            parseQuery(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = buf.toString(StandardCharsets.UTF_8);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseQuery(body);
            List<String> cookieHeaders = exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>());
            for (String header : cookieHeaders) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A required parameter; its absence is the caller's error (400). */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Refused(Reply.messages(400, "VALIDATION", "MISSING_" + name, "Missing parameter " + name));
            return v;
        }

        public Integer intParam(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty() || "null".equals(v)) return null;
            try {
                return Integer.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Refused(Reply.messages(400, "VALIDATION", "BAD_" + name, "Not a number: " + name));
            }
        }

        public <T> T json(Class<T> type) {
            T value = body.isEmpty() ? null : GSON.fromJson(body, type);
            if (value == null) throw new Refused(Reply.messages(400, "VALIDATION", "NO_BODY", "Request body missing"));
            return value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The live session named by the SESSION cookie, or null; a live session is extended by each call. */
        public BankData.Session session() {
            return data.liveSession(cookies.get(BankData.SESSION_COOKIE));
        }

        public BankData.Session requireSession() {
            BankData.Session s = session();
            if (s == null) throw new Refused(Reply.messages(401, "AUTHENTICATION", "SESSION_EXPIRED", "No valid session"));
            return s;
        }
    }

    /** A reply: status, content type, body and extra headers. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final String body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text);
        }

        /** Error body of the JSON services: a list of messages (id, domain, code, description, link). */
        public static Reply messages(int status, String domain, String code, String description) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", code);
            m.put("domain", domain);
            m.put("code", code);
            m.put("description", description);
            m.put("link", null);
            List<Object> list = new ArrayList<>();
            list.add(m);
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(list));
        }

        /** Error body of the web services: status, requestId, message. */
        public static Reply fail(int status, String message) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", status);
            m.put("requestId", Long.toHexString(System.nanoTime()));
            m.put("message", message);
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(m));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Thrown by a handler to answer with the given reply. */
    public static class Refused extends RuntimeException {
        public final Reply reply;

        public Refused(Reply reply) {
            super(reply.body);
            this.reply = reply;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BankServer server = new BankServer().start(port);
        System.out.println("Bank server stand-in on " + server.getBaseUrl() + " (users: " + String.join(", ", server.data.users.keySet()) + ")");
    }
}
