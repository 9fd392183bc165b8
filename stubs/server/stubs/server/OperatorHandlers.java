// Stand-in for the DigitalSky backend, written for tests: the integration API's operator registration
// endpoints (digital-sky/postal, digital-sky/operators/individual, digital-sky/operators/). A
// registration is checked against the request and the session's operator profile, stored, and moves
// the profile to CREATED (the authority's review goes on through DigitalSkyServer's admin helpers).
// Also the UAOP application (digital-sky/uaop, uaop/{id}/documents, uaop/{id}/document/{doc},
// uaop/{id}/submit, uaop/{id}): an ACTIVE operator opens one draft, uploads its documents, and
// submits it with the payment details of a fee paid elsewhere (recorded as submitted, never marked
// paid here); it is then UNDER_REVIEW until the authority approves it (DigitalSkyServer.approveUaop).
// UINs: an RPA linked to the operator (a manufacturer's serial number sold to it: DigitalSkyServer.linkRpa)
// gets a UIN application (serialNumber/{id}/uin draft, uin/{id}/documents, uin/{id}/document/{doc},
// uin/{id}/submit; an imported RPA's fee later through uin/{id}/importRpasPayment), which the authority
// grants (DigitalSkyServer.grantUin). Read back: uin/{id}, uin/{id}/documents, uin/operator/{id} (issued
// UINs), uins?uin=. The operator part of the dashboard (profile.uaop, RPAs linked / applied / issued, pilot
// associations from the pilots' requests, statistics, applications) is computed from these.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Postal lookup and address checks know only the four PINs in PINS, unlike the public service,
 * which covers PIN codes across the country: the postal endpoint answers 404 for any other PIN,
 * and an operator registration whose address uses any other PIN is refused with INP400. The same
 * refusal applies when the request's city or state differs from the table's entry for that PIN.
 */
final class OperatorHandlers {
    /** The stand-in's own PIN-code table: pin -> {area, city, state}. */
    static final Map<String, String[]> PINS = new LinkedHashMap<>();
    static {
        PINS.put("110001", new String[]{"Connaught Place", "New Delhi", "Delhi"});
        PINS.put("400001", new String[]{"Fort", "Mumbai", "Maharashtra"});
        PINS.put("560001", new String[]{"MG Road", "Bengaluru", "Karnataka"});
        PINS.put("600001", new String[]{"Parrys", "Chennai", "Tamil Nadu"});
    }
    private static final Set<String> IDENTITY_DOCS = Set.of("AADHAAR", "DRIVER_LICENSE", "INDIAN_PASSPORT");
    private static final Set<String> COMPANY_DOCS = Set.of("CIN", "GSTN", "PAN");

    /** Registrations by profile id (the request body as sent). */
    final Map<String, JsonObject> operators = new LinkedHashMap<>();
    /** The UAOP fee in rupees (the app's ApplicationFees.UAOP_FEES). */
    static final int UAOP_FEE = 25000;
    /** Documents a UAOP application cannot be submitted without (SOP, insurance), and its fee receipt. */
    static final List<String> UAOP_REQUIRED_DOCS = List.of("LOCAL_AIRSPACE_RESTRICTION", "INSURANCE");

    /** The UIN fee in rupees (the app's ApplicationFees.UIN_FEES). */
    static final int UIN_FEE = 1000;
    /** RPAs linked to operators, by serial number id: {serialNumberId, operatorId, model, manufacturer, rpasType, serialnumber, linkedOn}. */
    final Map<String, JsonObject> linked = new LinkedHashMap<>();
    /** UIN applications by id: {id, operatorId, serialNumberId, status, rpaOperation, purchaseType, acquisitionType, documents, payment, uin...}. */
    final Map<String, JsonObject> uins = new LinkedHashMap<>();
    /** The pilots' association requests (PilotHandlers.requests), set once both areas are registered. */
    Map<String, JsonObject> pilotRequests = new LinkedHashMap<>();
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
        r.add("POST", Router.INT + "serialNumber/{id}/uin", h::uinDraft);
        r.add("POST", Router.INT + "uin/{id}/documents", h::uinUpload);
        r.add("GET", Router.INT + "uin/{id}/documents", h::uinDocs);
        r.add("DELETE", Router.INT + "uin/{id}/document/{docId}", h::uinDeleteDoc);
        r.add("POST", Router.INT + "uin/{id}/submit", h::uinSubmit);
        r.add("PUT", Router.INT + "uin/{id}/importRpasPayment", h::uinImportPayment);
        r.add("GET", Router.INT + "uin/operator/{id}", h::uinList);
        r.add("GET", Router.INT + "uin/{id}", h::uinGet);
        r.add("GET", Router.INT + "uins", h::uinDetails);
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


    // ---- UIN

    /** The authority's record of a serial number sold to an operator; answers the serial number id. */
    String link(String operatorId, String model, String manufacturer, String rpasType, String serial) {
        String id = st.newId();
        linked.put(id, Json.obj("serialNumberId", id, "dataId", id, "operatorId", operatorId, "model", model, "manufacturer", manufacturer,
                "rpasType", rpasType, "serialnumber", serial, "linkedOn", State.iso(st.now())));
        return id;
    }

    private static final Set<String> PURCHASE_TYPES = Set.of("LOCAL", "IMPORTED");

    /** UINRequestData for the linked RPA: opens (or updates) its draft and answers the UIN application id. */
    private Reply uinDraft(Req r) {
        State.Session s = activeOperator(r);
        JsonObject rpa = linked.get(r.var("id"));
        if (rpa == null || !s.profile().id.equals(Json.str(rpa, "operatorId"))) throw ApiError.notFound("UIN404", "No RPA " + r.var("id") + " linked to you.");
        JsonObject body = r.json();
        JsonObject u = null;
        for (JsonObject x : uins.values()) {
            if (!r.var("id").equals(Json.str(x, "serialNumberId")) || "REJECTED".equals(Json.str(x, "status"))) continue;
            if (!"DRAFT".equals(Json.str(x, "status"))) throw ApiError.conflict("UIN409", "This RPA already has a UIN application.");
            u = x;
        }
        if (u == null) {
            String id = st.newId();
            u = Json.obj("id", id, "operatorId", s.profile().id, "serialNumberId", r.var("id"), "status", "DRAFT");
            uins.put(id, u);
        }
        fillUin(u, body);
        return Reply.ok(Json.str(u, "id"));
    }

    private static void fillUin(JsonObject u, JsonObject body) {
        if (body.has("rpaOperation") && body.get("rpaOperation").isJsonObject()) u.add("rpaOperation", body.get("rpaOperation"));
        String type = Json.str(body, "purchaseType");
        if (type != null && !type.isEmpty()) {
            if (!PURCHASE_TYPES.contains(type)) throw ApiError.badRequest("UIN400", "Purchase type must be LOCAL or IMPORTED.");
            u.addProperty("purchaseType", type);
        }
        String acq = Json.str(body, "acquisitionType");
        if (acq != null && !acq.isEmpty()) u.addProperty("acquisitionType", acq);
    }

    private JsonObject ownUin(State.Session s, String id) {
        JsonObject u = uins.get(id);
        if (u == null || !s.profile().id.equals(Json.str(u, "operatorId"))) throw ApiError.notFound("UIN404", "No UIN application " + id + ".");
        return u;
    }

    private Reply uinUpload(Req r) {
        State.Session s = activeOperator(r);
        JsonObject u = ownUin(s, r.var("id"));
        String status = Json.str(u, "status");
        boolean importFee = "SUBMITTED".equals(status) && "IMPORTED".equals(Json.str(u, "purchaseType")) && !u.has("payment");
        if (!"DRAFT".equals(status) && !importFee) throw ApiError.badRequest("UIN400", "The UIN application is already submitted.");
        return Reply.ok(documents.store(s, "uin/" + r.var("id") + "/documents", DocumentHandlers.parts(r), true).id);
    }

    private Reply uinDeleteDoc(Req r) {
        State.Session s = activeOperator(r);
        ownUin(s, r.var("id"));
        DocumentHandlers.Doc d = documents.docs.get(r.var("docId"));
        if (d == null || !d.container.equals("uin/" + r.var("id") + "/documents")) throw ApiError.notFound("DOC404", "No such document.");
        documents.docs.remove(d.id);
        return Reply.noContent();
    }

    /** [UinRelatedDocList{id, url, documentType, documentStatus}]. */
    private Reply uinDocs(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject u = ownUin(s, r.var("id"));
        JsonArray out = new JsonArray();
        for (DocumentHandlers.Doc d : documents.docsIn("uin/" + r.var("id") + "/documents", Json.str(u, "operatorId")))
            out.add(Json.obj("id", d.id, "url", "medias/" + d.id, "documentType", d.type, "documentStatus", "SUBMITTED"));
        return Reply.ok(out);
    }

    /**
     * The draft's documents (the purchase receipt among them) and operation; a local RPA's fee with it, an imported
     * RPA's fee afterwards (importRpasPayment). Answers the application's reference number.
     */
    private Reply uinSubmit(Req r) {
        State.Session s = activeOperator(r);
        JsonObject u = ownUin(s, r.var("id"));
        if (!"DRAFT".equals(Json.str(u, "status"))) throw ApiError.badRequest("UIN400", "The UIN application is already submitted.");
        JsonObject body = r.json();
        fillUin(u, body);
        JsonObject op = u.has("rpaOperation") ? u.getAsJsonObject("rpaOperation") : new JsonObject();
        Json.required(op, "purposeOfOperation");
        Json.required(op, "baseOperation");
        String type = Json.str(u, "purchaseType");
        if (type == null) throw ApiError.badRequest("UIN400", "The purchase type is missing.");
        Set<String> types = new java.util.HashSet<>();
        JsonArray docs = uinDocuments(u, body, types);
        if (!types.contains("PURCHASE_SLIP")) throw ApiError.badRequest("UIN400", "The purchase receipt is missing.");
        if (type.equals("LOCAL")) u.add("payment", payment(body, UIN_FEE, types.contains("PAYMENT_RECEIPT_UIN") || types.contains("PAYMENT_RECEIPT")));
        u.add("documents", docs);
        u.addProperty("status", "SUBMITTED");
        u.addProperty("appliedOn", State.iso(st.now()));
        u.addProperty("referenceId", "UIN-APP-" + r.var("id"));
        addApplication(s.profile().id, Json.str(u, "referenceId"), r.var("id"), "UIN", "UNDER_REVIEW");
        return Reply.ok(Json.str(u, "referenceId"));
    }

    /** The documents the body names, each uploaded to this application: as the app's Document JSON. */
    private JsonArray uinDocuments(JsonObject u, JsonObject body, Set<String> types) {
        String container = "uin/" + Json.str(u, "id") + "/documents";
        JsonArray docs = u.has("documents") ? u.getAsJsonArray("documents").deepCopy() : new JsonArray();
        for (JsonElement e : docs(body)) {
            String docId = Json.required(e.getAsJsonObject(), "id");
            DocumentHandlers.Doc d = documents.docs.get(docId);
            if (d == null || !d.container.equals(container)) throw ApiError.badRequest("UIN400", "Document " + docId + " was not uploaded for this application.");
            docs.add(Json.obj("id", d.id, "documentType", d.type, "documentStatus", "SUBMITTED"));
        }
        for (JsonElement e : docs) types.add(Json.str(e.getAsJsonObject(), "documentType"));
        return docs;
    }

    /** An imported RPA's fee: UINRequestData{payment, application{dataId}} once submitted, with its receipt uploaded. */
    private Reply uinImportPayment(Req r) {
        State.Session s = activeOperator(r);
        JsonObject u = ownUin(s, r.var("id"));
        if (!"IMPORTED".equals(Json.str(u, "purchaseType")) || !"SUBMITTED".equals(Json.str(u, "status")) || u.has("payment"))
            throw ApiError.badRequest("UIN400", "No imported-RPA fee is due on this application.");
        boolean receipt = false;
        for (DocumentHandlers.Doc d : documents.docsIn("uin/" + r.var("id") + "/documents", s.profile().id))
            receipt |= d.type.equals("PAYMENT_RECEIPT_UIN") || d.type.equals("PAYMENT_RECEIPT");
        u.add("payment", payment(r.json(), UIN_FEE, receipt));
        return Reply.noContent();
    }

    /** UINRequestData as the app reads it. */
    private Reply uinGet(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject u = ownUin(s, r.var("id"));
        JsonObject rpa = linked.get(Json.str(u, "serialNumberId"));
        JsonObject out = Json.obj("applicationId", Json.str(u, "id"), "status", Json.str(u, "status"),
                "purchaseType", Json.str(u, "purchaseType"), "acquisitionType", Json.str(u, "acquisitionType"),
                "rpaOperation", u.get("rpaOperation"), "payment", u.get("payment"),
                "documents", u.has("documents") ? u.get("documents") : new JsonArray(),
                "operator", operatorContact(Json.str(u, "operatorId")),
                "rpa", Json.obj("id", Json.str(rpa, "serialNumberId"), "modelNo", Json.str(rpa, "model"), "rpaCategory", Json.str(rpa, "rpasType"),
                        "prototype1", Json.str(rpa, "serialnumber")),
                "droneSerialNumber", Json.obj("id", Json.str(rpa, "serialNumberId"), "serialNumber", Json.str(rpa, "serialnumber"),
                        "identifier", Json.str(u, "uin"), "status", Json.str(u, "status"), "referenceId", Json.str(u, "referenceId")));
        if (u.has("referenceId")) out.add("application", Json.obj("referenceId", Json.str(u, "referenceId"), "dataId", Json.str(u, "id"),
                "applicantId", Json.str(u, "operatorId"), "type", "UIN", "status", Json.str(u, "status")));
        return Reply.ok(out);
    }

    /** Operator{id, email, mobile, address}: the operator profile's account and the address it registered with. */
    private JsonObject operatorContact(String operatorId) {
        JsonObject out = Json.obj("id", operatorId);
        for (State.Account a : st.accounts.values()) for (State.RoleProfile p : a.profiles.values()) if (p.id.equals(operatorId)) {
            out.addProperty("email", a.email);
            out.addProperty("mobile", a.mobile);
        }
        JsonObject reg = operators.get(operatorId);
        if (reg != null && reg.has("address")) out.add("address", reg.get("address"));
        return out;
    }

    /** The operator's issued UINs: [UinListResponse]. */
    private Reply uinList(Req r) {
        State.Session s = st.authenticate(r);
        if (!s.profile().id.equals(r.var("id"))) throw ApiError.forbidden("You may only list your own UINs.");
        JsonArray out = new JsonArray();
        for (JsonObject u : uins.values()) {
            if (!r.var("id").equals(Json.str(u, "operatorId")) || !"APPROVED".equals(Json.str(u, "status"))) continue;
            JsonObject rpa = linked.get(Json.str(u, "serialNumberId"));
            out.add(Json.obj("rpaId", Json.str(rpa, "serialNumberId"), "uinId", Json.str(u, "id"), "uin", Json.str(u, "uin"),
                    "rpasType", Json.str(rpa, "rpasType"), "model", Json.str(rpa, "model"), "serialnumber", Json.str(rpa, "serialnumber"),
                    "manufacturer", Json.str(rpa, "manufacturer"), "status", "ACTIVE", "isOpSpecIssued", false));
        }
        return Reply.ok(out);
    }

    /** uins?uin=: [UINDetailsResponse] of that issued UIN (empty when none). */
    private Reply uinDetails(Req r) {
        st.authenticate(r);
        String uin = r.query("uin");
        JsonArray out = new JsonArray();
        for (JsonObject u : uins.values()) {
            if (uin == null || !uin.equals(Json.str(u, "uin"))) continue;
            JsonObject rpa = linked.get(Json.str(u, "serialNumberId"));
            State.RoleProfile op = null;
            String opName = "";
            for (State.Account a : st.accounts.values()) for (State.RoleProfile p : a.profiles.values())
                if (p.id.equals(Json.str(u, "operatorId"))) { op = p; opName = a.name(); }
            String uaop = "";
            for (JsonObject x : uaops.values()) if (Json.str(u, "operatorId").equals(Json.str(x, "operatorId")) && x.has("uaop")) uaop = Json.str(x, "uaop");
            out.add(Json.obj("uin", uin, "rpaCategory", Json.str(rpa, "rpasType"), "manufacturerName", Json.str(rpa, "manufacturer"),
                    "rpaModel", Json.str(rpa, "model"), "yearOfManufacture", "", "operatorId", Json.str(u, "operatorId"),
                    "operatorName", opName, "operatorType", op == null ? "" : op.type, "uaop", uaop));
        }
        return Reply.ok(out);
    }

    /** An RPA of the operator whose UIN was granted earlier (linked, applied for, fee paid, granted); answers the UIN. */
    String issued(String operatorId, String model, String manufacturer, String rpasType, String serial) {
        String serialId = link(operatorId, model, manufacturer, rpasType, serial), id = st.newId();
        JsonObject u = Json.obj("id", id, "operatorId", operatorId, "serialNumberId", serialId, "status", "SUBMITTED",
                "purchaseType", "LOCAL", "referenceId", "UIN-APP-" + id, "appliedOn", State.iso(st.now()),
                "rpaOperation", Json.obj("purposeOfOperation", "Survey", "baseOperation", "110001"),
                "payment", Json.obj("amount", UIN_FEE, "transactionReference", "UIN-FEE-" + id, "status", "SUBMITTED"));
        u.add("documents", new JsonArray());
        uins.put(id, u);
        addApplication(operatorId, "UIN-APP-" + id, id, "UIN", "UNDER_REVIEW");
        return grantUin(operatorId, serial);
    }

    /** The authority grants the UIN of the application submitted for this serial number; answers the UIN. */
    String grantUin(String operatorId, String serialNumber) {
        for (JsonObject u : uins.values()) {
            JsonObject rpa = linked.get(Json.str(u, "serialNumberId"));
            if (!operatorId.equals(Json.str(u, "operatorId")) || !serialNumber.equals(Json.str(rpa, "serialnumber"))
                    || !"SUBMITTED".equals(Json.str(u, "status"))) continue;
            if (!u.has("payment")) throw new IllegalStateException("The UIN fee of " + serialNumber + " is not submitted yet.");
            u.addProperty("status", "APPROVED");
            u.addProperty("uin", "UIN" + Json.str(u, "id"));
            u.addProperty("issuedOn", State.iso(st.now()));
            addApplication(operatorId, Json.str(u, "referenceId"), Json.str(u, "id"), "UIN", "APPROVED");
            return Json.str(u, "uin");
        }
        throw new IllegalStateException("No submitted UIN application for " + serialNumber);
    }

    // ---- dashboard

    /** The operator's part of the dashboard: profile.uaop, its RPAs, its pilot associations and the statistics. */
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
        JsonObject operator = dashboard.getAsJsonObject("operator");
        JsonObject drones = operator.getAsJsonObject("operatorDrone");
        int active = 0, submitted = 0, drafted = 0;
        Set<String> applied = new java.util.HashSet<>();
        for (JsonObject u : uins.values()) {
            if (!opId.equals(Json.str(u, "operatorId"))) continue;
            JsonObject rpa = linked.get(Json.str(u, "serialNumberId"));
            String status = Json.str(u, "status");
            if (status.equals("DRAFT")) { drafted++; continue; }
            applied.add(Json.str(u, "serialNumberId"));
            JsonObject item = Json.obj("dataId", Json.str(u, "id"), "model", Json.str(rpa, "model"), "manufacturer", Json.str(rpa, "manufacturer"),
                    "rpasType", Json.str(rpa, "rpasType"), "serialnumber", Json.str(rpa, "serialnumber"));
            if (status.equals("APPROVED")) {
                active++;
                item.addProperty("uin", Json.str(u, "uin"));
                item.addProperty("baseOfOperation", Json.str(u.getAsJsonObject("rpaOperation"), "baseOperation"));
                item.addProperty("issuedOn", Json.str(u, "issuedOn"));
                item.addProperty("status", "ACTIVE");
                drones.getAsJsonArray("uinIssued").add(item);
            } else {
                submitted++;
                JsonObject app = item.deepCopy();
                app.addProperty("applicationId", Json.str(u, "referenceId"));
                app.addProperty("appliedOn", Json.str(u, "appliedOn"));
                app.addProperty("status", "UNDER_REVIEW");
                drones.getAsJsonArray("uinApplication").add(app);
            }
        }
        for (JsonObject rpa : linked.values())
            if (opId.equals(Json.str(rpa, "operatorId")) && !applied.contains(Json.str(rpa, "serialNumberId"))) drones.getAsJsonArray("rpasLinked").add(rpa);
        JsonObject pilots = operator.getAsJsonObject("associatedPilot");
        int accepted = 0, pending = 0, rejected = 0;
        for (JsonObject q : pilotRequests.values()) {
            if (!"PILOT_ASSOCIATION".equals(Json.str(q, "kind")) || !opId.equals(Json.str(q, "operatorId"))) continue;
            String status = Json.str(q, "status");
            String state = status.equals("APPROVED") ? "ACCEPTED" : status.equals("REJECTED") ? "PILOT_REJECTED" : "PENDING";
            JsonObject item = Json.obj("requestId", Json.str(q, "id"), "pilotId", Json.str(q, "pilotProfileId"),
                    "pilotName", nameOfProfile(Json.str(q, "pilotProfileId")), "trainedForDroneType", "", "requestSentOn", Json.str(q, "requestDate"),
                    "status", state);
            pilots.getAsJsonArray("all").add(item);
            if (status.equals("APPROVED")) { accepted++; pilots.getAsJsonArray("accepted").add(item); }
            else if (status.equals("PENDING")) { pending++; pilots.getAsJsonArray("pending").add(item); }
            else rejected++;
        }
        JsonObject stats = operator.getAsJsonObject("statistics");
        if (uaop != null) stats.addProperty("uaopStatus", Json.str(uaop, "status"));
        stats.addProperty("uinActiveCount", active);
        stats.addProperty("uinSubmittedCount", submitted);
        stats.addProperty("uinDraftedCount", drafted);
        stats.addProperty("uinIssuedTabCount", active);
        stats.addProperty("uinApplicationTabCount", submitted);
        stats.addProperty("rpasLinkedTabCount", drones.getAsJsonArray("rpasLinked").size());
        stats.addProperty("pilotAssociatedCount", accepted);
        stats.addProperty("pilotPendingCount", pending);
        stats.addProperty("pilotRejectedCount", String.valueOf(rejected));
    }

    private String nameOfProfile(String profileId) {
        for (State.Account a : st.accounts.values()) for (State.RoleProfile p : a.profiles.values()) if (p.id.equals(profileId)) return a.name();
        return "";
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
