// Stand-in for the DigitalSky backend, written for tests: the integration API's operator registration
// endpoints (digital-sky/postal, digital-sky/operators/individual, digital-sky/operators/). A
// registration is checked against the request and the session's operator profile, stored, and moves
// the profile to CREATED (the authority's review goes on through DigitalSkyServer's admin helpers).
// Also the UAOP application (digital-sky/uaop, uaop/{id}/documents, uaop/{id}/document/{doc},
// uaop/{id}/submit, uaop/{id}): an ACTIVE operator opens one draft, uploads its documents, and
// submits it with the payment details of a fee paid elsewhere (recorded as submitted, never marked
// paid here); it is then UNDER_REVIEW until the authority approves it (DigitalSkyServer.approveUaop).
// The operator part of the dashboard (profile.uaop, statistics, applications) is computed from these.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OperatorHandlers {
    /** The stand-in's own PIN-code table: pin -> {area, city, state}. */
    static final Map<String, String[]> PINS = new LinkedHashMap<>();
    static {
        PINS.put("110001", new String[]{"Connaught Place", "New Delhi", "Delhi"});
        PINS.put("400001", new String[]{"Fort", "Mumbai", "Maharashtra"});
        PINS.put("560001", new String[]{"MG Road", "Bengaluru", "Karnataka"});
        PINS.put("600001", new String[]{"Parrys", "Chennai", "Tamil Nadu"});
    }
    private static final Set<String> IDENTITY_DOCS = Set.of("AADHAAR", "DRIVING_LICENSE", "INDIAN_PASSPORT");
    private static final Set<String> COMPANY_DOCS = Set.of("CIN", "GST", "PAN");

    /** Registrations by profile id (the request body as sent). */
    final Map<String, JsonObject> operators = new LinkedHashMap<>();
    /** The UAOP fee in rupees (the app's ApplicationFees.UAOP_FEES). */
    static final int UAOP_FEE = 25000;
    /** Documents a UAOP application cannot be submitted without (SOP, insurance), and its fee receipt. */
    static final List<String> UAOP_REQUIRED_DOCS = List.of("LOCAL_AIRSPACE_RESTRICTION", "INSURANCE");

    /** UAOP applications by id: {id, operatorId, status, payment?, referenceId?, uaop?, appliedOn?, issuedOn?}. */
    final Map<String, JsonObject> uaops = new LinkedHashMap<>();
    private final State st;
    private final DocumentHandlers documents;

    private OperatorHandlers(State st, DocumentHandlers documents) { this.st = st; this.documents = documents; }

    static OperatorHandlers register(Router r, State st, DocumentHandlers documents) {
        OperatorHandlers h = new OperatorHandlers(st, documents);
        r.add("GET", Router.INT + "postal", h::postal);
        r.add("POST", Router.INT + "operators/individual", h::individual);
        r.add("POST", Router.INT + "operators", h::company);
        r.add("POST", Router.INT + "uaop", h::uaopDraft);
        r.add("POST", Router.INT + "uaop/{id}/documents", h::uaopUpload);
        r.add("DELETE", Router.INT + "uaop/{id}/document/{docId}", h::uaopDeleteDoc);
        r.add("POST", Router.INT + "uaop/{id}/submit", h::uaopSubmit);
        r.add("GET", Router.INT + "uaop/{id}", h::uaopGet);
        st.dashboardParts.add(h::dashboardPart);
        return h;
    }

    // ---- UAOP

    /** The session's operator profile, which must be ACTIVE to apply for anything. */
    private State.Session activeOperator(Req r) {
        State.Session s = st.authenticate(r);
        if (!s.type.equals("IND_OPE") && !s.type.equals("ORG_OPE")) throw ApiError.forbidden("Only operators apply for this.");
        if (!s.profile().status.equals("ACTIVE")) throw ApiError.badRequest("OPR403", "The operator profile is not active.");
        return s;
    }

    /** Opens a draft, or answers the operator's open draft; 409 while a submitted or approved one exists. */
    private Reply uaopDraft(Req r) {
        State.Session s = activeOperator(r);
        for (JsonObject u : uaops.values()) {
            if (!Json.str(u, "operatorId").equals(s.profile().id)) continue;
            String status = Json.str(u, "status");
            if (status.equals("DRAFT")) return Reply.ok(Json.str(u, "id"));
            if (!status.equals("REJECTED")) throw ApiError.conflict("UAP409", "A UAOP application is already " + status + ".");
        }
        String id = st.newId();
        uaops.put(id, Json.obj("id", id, "operatorId", s.profile().id, "status", "DRAFT"));
        return Reply.ok(id);
    }

    /** The session operator's UAOP application; with draft, it must still be a draft. */
    private JsonObject ownUaop(State.Session s, String id, boolean draft) {
        JsonObject u = uaops.get(id);
        if (u == null || !s.profile().id.equals(Json.str(u, "operatorId"))) throw ApiError.notFound("UAP404", "No UAOP application " + id + ".");
        if (draft && !"DRAFT".equals(Json.str(u, "status"))) throw ApiError.badRequest("UAP400", "The UAOP application is already submitted.");
        return u;
    }

    private Reply uaopUpload(Req r) {
        State.Session s = activeOperator(r);
        ownUaop(s, r.var("id"), true);
        return Reply.ok(documents.store(s, "uaop/" + r.var("id") + "/documents", DocumentHandlers.parts(r), true).id);
    }

    private Reply uaopDeleteDoc(Req r) {
        State.Session s = activeOperator(r);
        ownUaop(s, r.var("id"), true);
        DocumentHandlers.Doc d = documents.docs.get(r.var("docId"));
        if (d == null || !d.container.equals("uaop/" + r.var("id") + "/documents")) throw ApiError.notFound("DOC404", "No such document.");
        documents.docs.remove(d.id);
        return Reply.noContent();
    }

    /**
     * NewUaopReqData{documents, tempUaopUinId, payment, stage, applicationState}: every document named must be
     * one uploaded to this application, SOP and insurance among them, and the payment must carry the fee, a
     * reference and a date, with its receipt uploaded. Answers the application's reference number.
     */
    private Reply uaopSubmit(Req r) {
        State.Session s = activeOperator(r);
        JsonObject u = ownUaop(s, r.var("id"), true);
        JsonObject body = r.json();
        String container = "uaop/" + r.var("id") + "/documents";
        Set<String> types = new java.util.HashSet<>();
        JsonArray docs = new JsonArray();
        for (JsonElement e : docs(body)) {
            String docId = Json.required(e.getAsJsonObject(), "id");
            DocumentHandlers.Doc d = documents.docs.get(docId);
            if (d == null || !d.container.equals(container)) throw ApiError.badRequest("UAP400", "Document " + docId + " was not uploaded for this application.");
            types.add(d.type);
            docs.add(Json.obj("documentId", d.id, "documentType", d.type, "documentStatus", "SUBMITTED"));
        }
        for (String t : UAOP_REQUIRED_DOCS) if (!types.contains(t)) throw ApiError.badRequest("UAP400", "The " + t + " document is missing.");
        u.add("payment", payment(body, UAOP_FEE, types.contains("PAYMENT_RECEIPT")));
        u.add("documents", docs);
        u.addProperty("status", "UNDER_REVIEW");
        u.addProperty("appliedOn", State.iso(st.now()));
        u.addProperty("referenceId", "UAOP-APP-" + r.var("id"));
        addApplication(s.profile().id, Json.str(u, "referenceId"), r.var("id"), "UAOP", "UNDER_REVIEW");
        return Reply.ok(Json.str(u, "referenceId"));
    }

    /** A payment made elsewhere as the app reports it: the fee's amount, a reference, a date and a receipt. */
    static JsonObject payment(JsonObject body, int fee, boolean receiptUploaded) {
        JsonObject p = body.has("payment") && body.get("payment").isJsonObject() ? body.getAsJsonObject("payment") : null;
        if (p == null) throw ApiError.badRequest("PAY400", "The payment details are missing.");
        String amount = Json.required(p, "amount");
        try {
            if (Double.parseDouble(amount) != fee) throw ApiError.badRequest("PAY400", "The amount paid must be the fee of " + fee + ".");
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("PAY400", "The amount paid is not a number.");
        }
        Json.required(p, "transactionReference");
        Json.required(p, "transactionDate");
        if (!receiptUploaded) throw ApiError.badRequest("PAY400", "The payment receipt is missing.");
        JsonObject out = p.deepCopy();
        out.addProperty("status", "SUBMITTED");
        return out;
    }

    /** UAOPData{id, payment, documents, operator{id}}. */
    private Reply uaopGet(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject u = ownUaop(s, r.var("id"), false);
        return Reply.ok(Json.obj("id", Json.str(u, "id"), "payment", u.get("payment"),
                "documents", u.has("documents") ? u.get("documents") : new JsonArray(),
                "operator", Json.obj("id", Json.str(u, "operatorId"))));
    }

    /** Adds or updates the dashboard application (the app's Applications shape) of this data id. */
    void addApplication(String applicantId, String referenceId, String dataId, String type, String status) {
        for (JsonObject a : st.applications) {
            if (dataId.equals(Json.str(a, "dataId")) && type.equals(Json.str(a, "type"))) {
                a.addProperty("status", status);
                return;
            }
        }
        JsonObject a = Json.obj("referenceId", referenceId, "dataId", dataId, "applicantId", applicantId, "type", type,
                "status", status, "applicationDate", State.iso(st.now()));
        a.add("queries", new JsonArray());
        a.add("owners", new JsonArray());
        st.applications.add(a);
    }

    /**
     * A UAOP application the operator submitted and paid (DigitalSkyServer.submittedUaop), as uaopSubmit leaves it:
     * the files (document type -> file) stored as uploaded to it, UNDER_REVIEW, the authorities named as its owners.
     */
    String submittedUaop(State.Account a, State.RoleProfile p, Map<String, java.io.File> files, String... owners) throws java.io.IOException {
        String id = st.newId(), container = "uaop/" + id + "/documents";
        JsonArray docs = new JsonArray();
        for (Map.Entry<String, java.io.File> f : files.entrySet()) {
            String name = f.getValue().getName();
            DocumentHandlers.Doc d = new DocumentHandlers.Doc(java.util.UUID.randomUUID().toString(), container, a.id, p.id, f.getKey(),
                    name, name.endsWith(".png") ? "image/png" : "application/pdf", java.nio.file.Files.readAllBytes(f.getValue().toPath()), st.now());
            documents.docs.put(d.id, d);
            docs.add(Json.obj("documentId", d.id, "documentType", d.type, "documentStatus", "SUBMITTED"));
        }
        JsonObject u = Json.obj("id", id, "operatorId", p.id, "status", "UNDER_REVIEW", "appliedOn", State.iso(st.now()),
                "referenceId", "UAOP-APP-" + id, "payment", Json.obj("amount", String.valueOf(UAOP_FEE), "transactionReference", "UTR" + id,
                "transactionDate", State.iso(st.now()), "status", "SUBMITTED"));
        u.add("documents", docs);
        uaops.put(id, u);
        addApplication(p.id, "UAOP-APP-" + id, id, "UAOP", "UNDER_REVIEW");
        JsonArray own = st.applications.get(st.applications.size() - 1).getAsJsonArray("owners");
        for (String o : owners) own.add(Json.obj("dataId", id, "owner", o, "ownerId", o, "remarks", "", "role", "", "status", "PENDING", "ownerOrgId", ""));
        return "UAOP-APP-" + id;
    }

    /** The authority approves the operator's UAOP application under review: a UAOP number is issued. */
    void approveUaop(String operatorId) {
        for (JsonObject u : uaops.values()) {
            if (operatorId.equals(Json.str(u, "operatorId")) && "UNDER_REVIEW".equals(Json.str(u, "status"))) {
                u.addProperty("status", "APPROVED");
                u.addProperty("uaop", "UAOP/" + Json.str(u, "id"));
                u.addProperty("issuedOn", State.iso(st.now()));
                addApplication(operatorId, Json.str(u, "referenceId"), Json.str(u, "id"), "UAOP", "APPROVED");
                return;
            }
        }
        throw new IllegalStateException("No UAOP application under review for " + operatorId);
    }

    // ---- dashboard

    /** The operator's part of the dashboard: profile.uaop and the statistics. */
    private void dashboardPart(State.Session s, JsonObject dashboard) {
        if (!s.type.equals("IND_OPE") && !s.type.equals("ORG_OPE")) return;
        String opId = s.profile().id;
        JsonObject uaop = null;
        for (JsonObject u : uaops.values()) {
            if (!opId.equals(Json.str(u, "operatorId")) || "DRAFT".equals(Json.str(u, "status"))) continue;
            uaop = Json.obj("uaop", u.has("uaop") ? Json.str(u, "uaop") : "", "uaopIssuedOn", u.has("issuedOn") ? Json.str(u, "issuedOn") : "",
                    "uaopApplicationId", Json.str(u, "referenceId"), "status", Json.str(u, "status"), "remarks", "");
        }
        if (uaop != null) dashboard.getAsJsonObject("profile").add("uaop", uaop);
        JsonObject stats = dashboard.getAsJsonObject("operator").getAsJsonObject("statistics");
        if (uaop != null) stats.addProperty("uaopStatus", Json.str(uaop, "status"));
    }

    /** PostalCodeResponse{pin, area, city, state, country}; 404 for a PIN the table lacks. */
    private Reply postal(Req r) {
        st.authenticate(r);
        String pin = r.query("pin");
        String[] p = pin == null ? null : PINS.get(pin.trim());
        if (p == null) throw new ApiError(404, "PIN404", "No postal data for PIN " + pin + ".");
        return Reply.ok(Json.obj("pin", pin.trim(), "area", p[0], "city", p[1], "state", p[2], "country", "INDIA"));
    }

    /** NewOperator{address, documents}: two identity proofs, or one eSahaj document. Answers the profile id. */
    private Reply individual(Req r) {
        State.RoleProfile p = unregistered(r, "IND_OPE");
        JsonObject body = r.json();
        checkAddress(body.get("address"), "address");
        JsonArray docs = docs(body);
        long ids = 0, esahaj = 0;
        for (JsonElement d : docs) {
            String type = Json.str(d.getAsJsonObject(), "documentType");
            if (IDENTITY_DOCS.contains(type)) ids++;
            else if ("E_SAHAJ".equals(type) || "ESAHAJ_SECURITY_CLEARANCE".equals(type)) esahaj++;
        }
        if (esahaj == 0 && ids < 2) throw ApiError.badRequest("OPR400", "Two identity proofs, or an eSahaj document, are needed.");
        return registered(p, body);
    }

    /** CompanyOperator{name, applicantDesignation, mobile, email, website, address, documents, officials}. */
    private Reply company(Req r) {
        State.RoleProfile p = unregistered(r, "ORG_OPE");
        JsonObject body = r.json();
        for (String f : new String[]{"name", "applicantDesignation", "mobile", "email"}) Json.required(body, f);
        checkAddress(body.get("address"), "address");
        long ids = 0;
        for (JsonElement d : docs(body)) if (COMPANY_DOCS.contains(Json.str(d.getAsJsonObject(), "documentType"))) ids++;
        if (ids < 2) throw ApiError.badRequest("OPR400", "Two of CIN, GST and PAN are needed.");
        JsonArray officials = body.has("officials") && body.get("officials").isJsonArray() ? body.getAsJsonArray("officials") : new JsonArray();
        if (officials.size() == 0) throw ApiError.badRequest("OPR400", "At least one company official is needed.");
        for (JsonElement o : officials) {
            JsonObject off = o.getAsJsonObject();
            for (String f : new String[]{"firstName", "lastName", "designation", "mobile", "email"}) Json.required(off, f);
        }
        return registered(p, body);
    }

    private State.RoleProfile unregistered(Req r, String type) {
        State.RoleProfile p = st.authenticate(r).profile();
        if (!p.type.equals(type)) throw ApiError.forbidden("This registration is for " + type + " profiles.");
        if (!p.status.equals("NOT_FOUND")) throw ApiError.badRequest("OPR409", "The operator profile is already registered.");
        return p;
    }

    private Reply registered(State.RoleProfile p, JsonObject body) {
        operators.put(p.id, body);
        p.status = "CREATED";
        p.previous = null;
        p.updatedAt = st.now();
        return Reply.ok(p.id);
    }

    private static JsonArray docs(JsonObject body) {
        return body.has("documents") && body.get("documents").isJsonArray() ? body.getAsJsonArray("documents") : new JsonArray();
    }

    private static void checkAddress(JsonElement e, String what) {
        if (e == null || !e.isJsonObject()) throw ApiError.badRequest("INP400", "The " + what + " is missing.");
        JsonObject a = e.getAsJsonObject();
        Json.required(a, "address1");
        JsonObject postal = a.has("postalData") && a.get("postalData").isJsonObject() ? a.getAsJsonObject("postalData") : null;
        if (postal == null) throw ApiError.badRequest("INP400", "The " + what + " has no postal data.");
        String pin = Json.required(postal, "pin");
        String[] known = PINS.get(pin);
        if (known == null) throw ApiError.badRequest("INP400", "Unknown PIN " + pin + ".");
        if (!known[1].equals(Json.str(postal, "city")) || !known[2].equals(Json.str(postal, "state")))
            throw ApiError.badRequest("INP400", "City and state do not match PIN " + pin + ".");
    }
}
