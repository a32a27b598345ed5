// Stands in for the bank's digital-journey server (the journey module's api/process and api/instance endpoints):
// it holds journey definitions (steps of each action type, fields with validation rules, transitions, document
// collections) and, per signed-in user, the instances started from them with their entered values, uploaded
// documents and signatures. The server routes exact paths only, so each instance's paths are registered when it is
// created (and a document's when it is uploaded); all of them come to handle().
package com.dratarel.stub.bankserver;

import static com.dratarel.stub.bankserver.BankServer.GSON;

import com.dratarel.stub.bankserver.BankServer.Call;
import com.dratarel.stub.bankserver.BankServer.Refused;
import com.dratarel.stub.bankserver.BankServer.Reply;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public final class JourneyRoutes {

    static final int SIMPLE = 1, PAYLOAD = 2, SIGNATURE = 8, BACK = 10;

    static class Field {
        String name, displayName, regex, min, max, ui = "DEFAULT";
        int type;
        boolean allowNull;
        Integer minSelected, maxSelected;
        final Map<String, String> options = new LinkedHashMap<>();

        Field(String name, int type, String displayName, boolean allowNull) {
            this.name = name;
            this.type = type;
            this.displayName = displayName;
            this.allowNull = allowNull;
        }
    }

    static class DocType {
        final String code, name, mimeType, fileType;
        final boolean required;

        DocType(String code, String name, String mimeType, String fileType, boolean required) {
            this.code = code;
            this.name = name;
            this.mimeType = mimeType;
            this.fileType = fileType;
            this.required = required;
        }
    }

    static class Transition {
        final String id, name, to, button;
        final int type;

        Transition(String id, String name, int type, String button, String to) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.button = button;
            this.to = to;
        }
    }

    static class Step {
        final String id, title, actionType, message;
        final List<Field> fields = new ArrayList<>();
        final List<Transition> transitions = new ArrayList<>();
        final List<String[]> records = new ArrayList<>();
        String collectionCode, collectionName;
        final List<DocType> docTypes = new ArrayList<>();
        boolean termination;
        /** A rule over several fields, known to the server only: field name to message. */
        Function<JsonObject, Map<String, String>> rule = body -> Map.of();

        Step(String id, String title, String actionType, String message) {
            this.id = id;
            this.title = title;
            this.actionType = actionType;
            this.message = message;
        }

        Step to(Transition t) {
            transitions.add(t);
            return this;
        }
    }

    static class Journey {
        final String id, name, description;
        final Map<String, Step> steps = new LinkedHashMap<>();

        Journey(String id, String name, String description, Step... steps) {
            this.id = id;
            this.name = name;
            this.description = description;
            for (Step s : steps) this.steps.put(s.id, s);
        }
    }

    static class Document {
        String id, documentId, code, collection, fileName, mimeType, stepId;
        byte[] content;
        /** uploaded on the step and not yet carried on by a transition */
        boolean tempSave = true;
    }

    static class Instance {
        String uuid, username, stepId, challenge, timestamp, created, updated;
        Journey journey;
        boolean terminated;
        final Map<String, JsonElement> values = new LinkedHashMap<>();
        final List<Document> documents = new ArrayList<>();
        final List<Map<String, Object>> signatures = new ArrayList<>();

        Step step() {
            return journey.steps.get(stepId);
        }
    }

    final Map<String, Journey> journeys = new LinkedHashMap<>();
    final Map<String, Instance> instances = new LinkedHashMap<>();
    private final BankServer server;

    private JourneyRoutes(BankServer server) {
        this.server = server;
        Field name = new Field("firstName", 1, "First name", false);
        name.regex = "^[A-Za-z][A-Za-z -]{1,39}$";
        Field amount = new Field("amount", 2, "Deposit amount", false);
        amount.min = "10";
        amount.max = "10000";
        Field currency = new Field("currency", 6, "Currency", false);
        currency.options.put("EUR", "Euro");
        currency.options.put("USD", "US dollar");
        currency.ui = "RADIO_BUTTON";
        Field start = new Field("startDate", 4, "Start date", true);
        Field terms = new Field("terms", 5, "I accept the terms", false);
        Step personal = new Step("personal", "Your details", "RECORD_ENTRY", "Tell us about the deposit")
                .to(new Transition("personal-next", "Continue", PAYLOAD, "primary", "documents"));
        personal.fields.add(name);
        personal.fields.add(amount);
        personal.fields.add(currency);
        personal.fields.add(start);
        personal.fields.add(terms);
        personal.rule = body -> body.has("currency") && body.get("currency").getAsString().equals("USD") && body.has("amount")
                && new BigDecimal(body.get("amount").getAsString()).compareTo(new BigDecimal(5000)) > 0
                ? Map.of("amount", "Deposits in US dollars are limited to 5000") : Map.of();
        Step documents = new Step("documents", "Documents", "DOCUMENT_UPLOAD", "Upload your identity document")
                .to(new Transition("documents-next", "Continue", SIMPLE, "primary", "sign"))
                .to(new Transition("documents-back", "Back", BACK, "basic", "personal"));
        documents.collectionCode = "IDENTITY";
        documents.collectionName = "Identity documents";
        documents.docTypes.add(new DocType("ID_CARD", "Identity card", "application/pdf", "pdf", true));
        documents.docTypes.add(new DocType("PAYSLIP", "Payslip", "image/jpeg", "jpg", false));
        Step sign = new Step("sign", "Sign the contract", "AUTH", "Confirm with your token")
                .to(new Transition("sign-confirm", "Sign", SIGNATURE, "primary", "done"));
        Step done = new Step("done", "Account opened", "INFO", "Your savings account is open");
        done.termination = true;
        add(new Journey("savings-account", "Open a savings account", "A deposit account in a few steps",
                personal, documents, sign, done));

        Step cards = new Step("cards", "Your cards", "RECORD_LIST", "Pick the card")
                .to(new Transition("cards-next", "Continue", SIMPLE, "primary", "agreement"));
        cards.records.add(new String[]{"card-1", "Debit card", "**** 1234", "Limit", "1000 EUR"});
        cards.records.add(new String[]{"card-2", "Credit card", "**** 9876", "Limit", "2500 EUR"});
        // the bank's documents for the change, made when the step is entered, to read and download
        Step agreement = new Step("agreement", "Your documents", "DOCUMENT_OVERVIEW", "Keep a copy of your documents")
                .to(new Transition("agreement-next", "Continue", SIMPLE, "primary", "card-done"));
        agreement.collectionCode = "CARD_DOCS";
        agreement.collectionName = "Card documents";
        agreement.docTypes.add(new DocType("CARD_AGREEMENT", "Card agreement", "application/pdf", "pdf", false));
        agreement.docTypes.add(new DocType("TARIFF", "Tariff", "application/pdf", "pdf", false));
        Step cardDone = new Step("card-done", "Limit changed", "INFO", "The new limit applies from today");
        cardDone.termination = true;
        add(new Journey("card-limit", "Change card limit", "Raise or lower a card's daily limit", cards, agreement, cardDone));
    }

    private void add(Journey j) {
        journeys.put(j.id, j);
    }

    public static JourneyRoutes register(BankServer server) {
        JourneyRoutes routes = new JourneyRoutes(server);
        server.register("/api/process", routes::handle);
        server.register("/api/instance", routes::handle);
        return routes;
    }

    /** Every path that an instance answers under, so that the server finds them. */
    private void routesFor(Instance in) {
        String base = "/api/instance/" + in.uuid;
        for (String p : new String[]{"", "/terminate", "/validate", "/document"}) server.register(base + p, this::handle);
        for (Step s : in.journey.steps.values()) {
            for (Transition t : s.transitions) {
                for (String p : new String[]{"", "/sign", "/file-upload"}) server.register(base + "/transition/" + t.id + p, this::handle);
            }
            for (String p : new String[]{"/document", "/documents", "/document/file-upload"}) server.register(base + "/step/" + s.id + p, this::handle);
            if (s.collectionCode != null) server.register(base + "/step/" + s.id + "/document/" + s.collectionCode + "/start-update-upload", this::handle);
            for (String[] r : s.records) server.register(base + "/record/" + r[0], this::handle);
        }
    }

    Reply handle(Call call) throws Exception {
        // the module sends the host's session as a bearer token ("SESSION=<id>") or as its cookie
        String bearer = call.header("Authorization") == null ? "" : call.header("Authorization").replaceFirst("^Bearer ", "");
        // (the host's cookie string: its session among the page's other cookies)
        BankData.Session session = server.data.liveSession(bearer.replaceFirst("^(?:.*;\\s*)?" + BankData.SESSION_COOKIE + "=([^;]*).*$", "$1"));
        if (session == null) session = call.requireSession();
        String[] p = call.exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceFirst("^.*?/api/", "").split("/");
        if (p[0].equals("process")) return Reply.json(available());
        if (p.length == 1) {
            if ("POST".equals(call.method)) return start(session.username, call.json(JsonObject.class));
            return Reply.json(open(session.username));
        }
        Instance in = instances.get(p[1]);
        if (in == null || !in.username.equals(session.username)) throw new Refused(Reply.fail(404, "No such journey instance"));
        if (p.length == 2) return Reply.json(view(in, null));
        if (in.terminated) throw new Refused(Reply.fail(409, "The journey has been terminated"));
        switch (p[2]) {
            case "terminate":
                in.terminated = true;
                touch(in);
                return Reply.json(new JsonObject());
            case "validate":
                Map<String, String> errors = validate(in.step(), call.json(JsonObject.class));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("message", errors.isEmpty() ? "" : String.join("\n", errors.values()));
                v.put("status", errors.isEmpty());
                v.put("htmlFlag", false);
                return Reply.json(v);
            case "document":
                return Reply.json(documentContent(in, call.need("documentTypeCode")));
            case "record":
                return Reply.json(recordDetails(in.step(), p[3]));
            case "transition":
                return transition(in, p[3], p.length > 4 ? p[4] : "", call);
            case "step":
                return documents(in, p[3], p, call);
        }
        throw new Refused(Reply.fail(404, "No such service"));
    }

    private List<Map<String, Object>> available() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Journey j : journeys.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", j.id);
            m.put("journeyName", j.name);
            m.put("journeyDescription", j.description);
            m.put("image", null);
            list.add(m);
        }
        return list;
    }

    private List<Map<String, Object>> open(String username) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Instance in : instances.values()) {
            if (!in.username.equals(username) || in.terminated || in.step().termination) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("journeyId", in.journey.id);
            m.put("journeyName", in.journey.name);
            m.put("bankId", null);
            m.put("instanceUuid", in.uuid);
            m.put("status", in.stepId);
            m.put("terminated", 0);
            m.put("statusName", in.step().title);
            m.put("createdAt", in.created);
            m.put("updatedAt", in.updated);
            list.add(m);
        }
        return list;
    }

    private Reply start(String username, JsonObject body) {
        Journey j = body.has("journeyId") ? journeys.get(body.get("journeyId").getAsString()) : null;
        if (j == null) throw new Refused(Reply.fail(404, "No such journey"));
        Instance in = new Instance();
        in.uuid = UUID.randomUUID().toString();
        in.username = username;
        in.journey = j;
        in.created = now();
        enter(in, j.steps.keySet().iterator().next());
        instances.put(in.uuid, in);
        routesFor(in);
        return Reply.json(view(in, null));
    }

    private void enter(Instance in, String stepId) {
        in.stepId = stepId;
        in.challenge = null;
        if (in.step().actionType.equals("AUTH")) {
            // the data to sign: the instance and what was entered, with a fresh challenge for the token
            in.timestamp = now();
            in.challenge = String.valueOf(10_000_000 + Math.floorMod(UUID.randomUUID().getLeastSignificantBits(), 90_000_000L));
        }
        if (in.step().actionType.equals("DOCUMENT_OVERVIEW") && documentsOf(in, stepId, null).isEmpty()) {
            for (DocType t : in.step().docTypes) {
                Document doc = new Document();
                doc.id = UUID.randomUUID().toString();
                doc.documentId = "DOC-" + (in.documents.size() + 1) + "-" + doc.id.substring(0, 8);
                doc.code = t.code;
                doc.collection = in.step().collectionCode;
                doc.fileName = t.code.toLowerCase() + "." + t.fileType;
                doc.mimeType = t.mimeType;
                doc.stepId = stepId;
                doc.tempSave = false;
                String title = t.name + ", " + in.journey.name + ", " + in.uuid;
                doc.content = pdf(title + ", " + now(), title);
                in.documents.add(doc);
            }
        }
        touch(in);
    }

    /** A one-page PDF with a line of text in Helvetica, its header followed by a comment line. */
    private static byte[] pdf(String comment, String text) {
        String stream = "BT /F1 12 Tf 72 770 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n% " + comment + "\n");
        // the cross-reference table: each object's byte offset, in entries of 20 bytes
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private void touch(Instance in) {
        in.updated = now();
    }

    /** A time as the module reads the bank's times (an open journey's createdAt and updatedAt). */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
    }

    private Reply transition(Instance in, String transitionId, String kind, Call call) {
        Step step = in.step();
        Transition t = null;
        for (Transition x : step.transitions) if (x.id.equals(transitionId)) t = x;
        if (t == null) throw new Refused(Reply.fail(400, "Transition " + transitionId + " is not open from step " + step.id));
        if (kind.equals("sign") != (t.type == SIGNATURE)) throw new Refused(Reply.fail(400, "Transition " + t.id + " needs " + (t.type == SIGNATURE ? "a signature" : "no signature")));
        if (t.type == SIGNATURE) {
            JsonObject body = call.json(JsonObject.class);
            JsonObject cr = body.getAsJsonObject("djpSignatureData").getAsJsonObject("strongAuthDataTokenCR");
            String password = cr.has("password") && !cr.get("password").isJsonNull() ? cr.get("password").getAsString() : "";
            if (!in.challenge.equals(cr.get("challenge").getAsString()) || !in.timestamp.equals(body.get("dataTimestamp").getAsString())) {
                throw new Refused(Reply.fail(400, "The signature is not for this challenge"));
            }
            if (password.isEmpty()) return Reply.json(view(in, message("SIGNATURE_MISSING", "The signature is missing")));
            Map<String, Object> sig = new LinkedHashMap<>();
            sig.put("challenge", in.challenge);
            sig.put("signature", password);
            sig.put("tokenSerialNumber", cr.has("tokenSerialNumber") && !cr.get("tokenSerialNumber").isJsonNull() ? cr.get("tokenSerialNumber").getAsString() : null);
            sig.put("dataTimestamp", in.timestamp);
            in.signatures.add(sig);
        } else if (t.type != BACK && !step.fields.isEmpty()) {
            JsonObject body = call.body.isEmpty() ? new JsonObject() : call.json(JsonObject.class);
            Map<String, String> errors = validate(step, body);
            if (!errors.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) in.values.put(e.getKey(), e.getValue());
                Map<String, Object> view = view(in, message("VALIDATION_FAILED", String.join("\n", errors.values())));
                for (Map<String, Object> f : fields(view)) f.put("errorText", errors.get((String) f.get("fieldName")));
                return Reply.json(view);
            }
            for (Field f : step.fields) in.values.put(f.name, body.get(f.name));
        } else if (t.type != BACK && step.collectionCode != null) {
            for (DocType d : step.docTypes) {
                if (d.required && documentsOf(in, step.id, d.code).isEmpty()) {
                    return Reply.json(view(in, message("DOCUMENT_REQUIRED", d.name + " is required")));
                }
            }
        }
        if (t.type != BACK) for (Document d : documentsOf(in, step.id, null)) d.tempSave = false;
        enter(in, t.to);
        return Reply.json(view(in, null));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> fields(Map<String, Object> view) {
        return (List<Map<String, Object>>) ((Map<String, Object>) view.get("stepAction")).get("schemaFields");
    }

    private static Map<String, Object> message(String code, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "ERROR");
        m.put("title", null);
        m.put("code", code);
        m.put("text", text);
        return m;
    }

    /** The field rules: required, pattern, number bounds, date, checkbox, choice and the number of choices. */
    static Map<String, String> validate(Step step, JsonObject body) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (Field f : step.fields) {
            JsonElement value = body.get(f.name);
            List<String> values = new ArrayList<>();
            if (value != null && value.isJsonArray()) for (JsonElement e : value.getAsJsonArray()) values.add(e.getAsString());
            else if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) values.add(value.getAsString());
            if (values.isEmpty() || (f.type == 5 && !f.allowNull && !"true".equals(values.get(0)))) {
                if (!f.allowNull) errors.put(f.name, f.displayName + " is required");
                continue;
            }
            String s = values.get(0);
            if (f.regex != null && !s.matches(f.regex)) errors.put(f.name, f.displayName + " has a wrong format");
            if (f.type == 2 || f.type == 3) {
                try {
                    BigDecimal n = new BigDecimal(s);
                    if (f.type == 2 && n.stripTrailingZeros().scale() > 0) errors.put(f.name, f.displayName + " must be a whole number");
                    else if (f.min != null && n.compareTo(new BigDecimal(f.min)) < 0) errors.put(f.name, f.displayName + " must be at least " + f.min);
                    else if (f.max != null && n.compareTo(new BigDecimal(f.max)) > 0) errors.put(f.name, f.displayName + " must be at most " + f.max);
                } catch (NumberFormatException e) {
                    errors.put(f.name, f.displayName + " must be a number");
                }
            } else if (f.type == 4) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                format.setLenient(false);
                try {
                    format.parse(s);
                } catch (ParseException e) {
                    errors.put(f.name, f.displayName + " is not a date");
                }
            } else if (f.type == 6) {
                if (!f.options.keySet().containsAll(values)) errors.put(f.name, f.displayName + " has no such choice");
                else if (f.minSelected != null && values.size() < f.minSelected) errors.put(f.name, "Choose at least " + f.minSelected);
                else if (f.maxSelected != null && values.size() > f.maxSelected) errors.put(f.name, "Choose at most " + f.maxSelected);
            }
        }
        if (errors.isEmpty()) errors.putAll(step.rule.apply(body));
        return errors;
    }

    private Reply documents(Instance in, String stepId, String[] p, Call call) {
        Step step = in.journey.steps.get(stepId);
        if (step == null || step.collectionCode == null) throw new Refused(Reply.fail(404, "The step collects no documents"));
        if (p.length == 5 && p[4].equals("document")) {
            List<Document> docs = documentsOf(in, stepId, null);
            if (call.param("tempSave") != null) docs.removeIf(d -> d.tempSave != Boolean.parseBoolean(call.param("tempSave")));
            if (call.param("collectionTypeCode") != null) docs.removeIf(d -> !d.collection.equals(call.param("collectionTypeCode")));
            return Reply.json(metadata(docs));
        }
        if (p.length == 6 && p[5].equals("file-upload")) return Reply.json(upload(in, step, call).get(0));
        if (p.length == 6 && "DELETE".equals(call.method)) {
            if (!in.documents.removeIf(d -> d.id.equals(p[5]) && d.stepId.equals(stepId))) throw new Refused(Reply.fail(404, "No such document"));
            touch(in);
            return Reply.json(new JsonObject());
        }
        if (p.length == 7) {
            // an update of the collection starts: its saved documents are open to change again
            for (Document d : documentsOf(in, stepId, null)) if (d.collection.equals(p[5])) d.tempSave = true;
            return Reply.json(new JsonObject());
        }
        // documents: all of the step's files, one after the other, each headed by its name
        StringBuilder all = new StringBuilder();
        for (Document d : documentsOf(in, stepId, null)) {
            all.append("--- ").append(d.fileName).append('\n').append(new String(d.content, StandardCharsets.ISO_8859_1)).append('\n');
        }
        return new Reply(200, "application/octet-stream", all.toString());
    }

    private List<Map<String, Object>> upload(Instance in, Step step, Call call) {
        String type = call.header("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new Refused(Reply.fail(400, "Multipart body expected"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Document doc = new Document();
        for (String part : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals("documentCode")) doc.code = value;
            else if (name.equals("documentCollectionCode")) doc.collection = value;
            else if (name.equals("file")) {
                doc.fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                doc.mimeType = head.replaceFirst("(?s).*Content-Type: ([^\\r\\n]*).*", "$1");
                doc.content = value.getBytes(StandardCharsets.UTF_8);
            }
        }
        DocType docType = null;
        for (DocType d : step.docTypes) if (d.code.equals(doc.code)) docType = d;
        if (docType == null || !step.collectionCode.equals(doc.collection)) throw new Refused(Reply.fail(400, "No such document type in the collection"));
        if (doc.content == null || doc.content.length == 0) throw new Refused(Reply.fail(400, "The file is empty"));
        doc.id = UUID.randomUUID().toString();
        doc.documentId = "DOC-" + (in.documents.size() + 1) + "-" + doc.id.substring(0, 8);
        doc.stepId = step.id;
        in.documents.add(doc);
        server.register("/api/instance/" + in.uuid + "/step/" + step.id + "/document/" + doc.id, this::handle);
        touch(in);
        List<Document> one = new ArrayList<>();
        one.add(doc);
        return metadata(one);
    }

    private static List<Document> documentsOf(Instance in, String stepId, String code) {
        List<Document> list = new ArrayList<>();
        for (Document d : in.documents) if (d.stepId.equals(stepId) && (code == null || d.code.equals(code))) list.add(d);
        return list;
    }

    private static List<Map<String, Object>> metadata(List<Document> docs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Document d : docs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.id);
            m.put("documentId", d.documentId);
            m.put("documentCode", d.code);
            m.put("documentCollectionCode", d.collection);
            m.put("fileName", d.fileName);
            m.put("tempSave", d.tempSave);
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> documentContent(Instance in, String code) {
        Document last = null;
        for (Document d : in.documents) if (d.code.equals(code)) last = d;
        if (last == null) throw new Refused(Reply.fail(404, "No document of type " + code));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("instanceUuid", in.uuid);
        m.put("documentTypeCode", last.code);
        m.put("documentCollectionTypeCode", last.collection);
        m.put("name", last.fileName);
        m.put("mimeType", last.mimeType);
        m.put("content", Base64.getEncoder().encodeToString(last.content));
        return m;
    }

    private static List<Map<String, Object>> recordDetails(Step step, String recordId) {
        for (String[] r : step.records) {
            if (!r[0].equals(recordId)) continue;
            List<Map<String, Object>> list = new ArrayList<>();
            String[] titles = {"Card", "Number", "Limit"};
            String[] values = {r[1], r[2], r[4]};
            for (int i = 0; i < titles.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", titles[i]);
                m.put("value", values[i]);
                m.put("fieldType", 1);
                m.put("values", null);
                m.put("uiImplementation", "DEFAULT");
                m.put("possibleValues", null);
                list.add(m);
            }
            return list;
        }
        throw new Refused(Reply.fail(404, "No such record"));
    }

    /** The instance at its step, as the journey module reads it (JourneyInstanceResponse). */
    private static Map<String, Object> view(Instance in, Map<String, Object> msg) {
        Step step = in.step();
        Map<String, Object> instance = new LinkedHashMap<>();
        instance.put("journeyId", in.journey.id);
        instance.put("journeyName", in.journey.name);
        instance.put("instanceUuid", in.uuid);
        instance.put("status", in.terminated ? 0 : 1);
        instance.put("statusName", null);
        instance.put("signatures", in.signatures);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("stepTitle", step.title);
        status.put("stepId", step.id);
        status.put("employeeFacingStep", false);
        status.put("userMessage", step.message);
        status.put("stepName", step.id);
        status.put("stepDescription", step.message);
        status.put("initialStep", step == in.journey.steps.values().iterator().next());
        status.put("terminationStep", step.termination);
        List<Map<String, Object>> transitions = new ArrayList<>();
        for (Transition t : step.transitions) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("transitionName", t.name);
            m.put("transitionType", t.type);
            m.put("buttonType", t.button);
            transitions.add(m);
        }
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("actionType", step.actionType);
        action.put("stepImage", null);
        action.put("recordDetails", null);
        action.put("schemaFields", step.fields.isEmpty() ? null : schema(in, step));
        List<Map<String, Object>> records = null;
        if (!step.records.isEmpty()) {
            records = new ArrayList<>();
            for (String[] r : step.records) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r[0]);
                m.put("upperLeft", r[1]);
                m.put("upperRight", r[2]);
                m.put("bottomLeft", r[3]);
                m.put("bottomRight", r[4]);
                records.add(m);
            }
        }
        action.put("recordList", records);
        Map<String, Object> collection = null;
        if (step.collectionCode != null) {
            collection = new LinkedHashMap<>();
            collection.put("code", step.collectionCode);
            collection.put("name", step.collectionName);
            collection.put("documentTypes", step.docTypes);
        }
        action.put("documentCollection", collection);
        action.put("validationEnabled", !step.fields.isEmpty());
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("componentImplementation", "DEFAULT");
        props.put("imageRight", false);
        props.put("theme", "LIGHT");
        action.put("componentProps", props);
        Map<String, Object> challenge = null;
        if (in.challenge != null) {
            challenge = new LinkedHashMap<>();
            challenge.put("dataTimestamp", in.timestamp);
            challenge.put("djpSignatureChallenge", Map.of("authMethod", "OTP_CR", "strongAuthDataTokenCR", Map.of("challenge", in.challenge)));
        }
        action.put("signatureChallenge", challenge);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("instance", instance);
        view.put("status", status);
        view.put("transitions", transitions);
        view.put("stepAction", action);
        view.put("msgs", msg == null ? null : List.of(msg));
        return view;
    }

    private static List<Map<String, Object>> schema(Instance in, Step step) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Field f : step.fields) {
            JsonElement v = in.values.get(f.name);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fieldName", f.name);
            m.put("fieldType", f.type);
            m.put("allowNull", f.allowNull);
            m.put("regex", f.regex);
            m.put("displayName", f.displayName);
            m.put("entryMessage", "Enter " + f.displayName.toLowerCase());
            m.put("format", f.type == 4 ? "yyyy-MM-dd" : null);
            m.put("value", v == null || v.isJsonNull() || v.isJsonArray() ? null : v.getAsString());
            m.put("values", v != null && v.isJsonArray() ? GSON.fromJson(v, List.class) : null);
            m.put("relativeMinMaxDate", null);
            m.put("maxValue", f.max);
            m.put("minValue", f.min);
            List<Map<String, String>> options = new ArrayList<>();
            for (Map.Entry<String, String> o : f.options.entrySet()) options.add(Map.of("code", o.getKey(), "title", o.getValue()));
            m.put("entryElement", Map.of("type", "INPUT", "possibleValues", options));
            m.put("uiImplementation", f.ui);
            m.put("minNoSelected", f.minSelected);
            m.put("maxNoSelected", f.maxSelected);
            m.put("errorText", null);
            list.add(m);
        }
        return list;
    }
}
