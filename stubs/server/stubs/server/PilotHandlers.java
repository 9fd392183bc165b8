// Stand-in for the DigitalSky backend, written for tests: the integration API's pilot endpoints.
// Registration: digital-sky/pilots/indian (NewPilot), digital-sky/pilots (NewForeignPilot), the employer
// directory digital-sky/organizations?name=. Training records: pilots/training (a draft for a certificate
// number and an FTO, answers its id), ftos (the registered flying training organisations),
// pilots/training/{id} (PUT fills a draft, DELETE drops it), pilots/training/{id}/documents (multipart
// certificate and training logs, and their deletes), pilots/training/submit (the drafts go to review as
// PILOT_TRAINING applications). Operators: PUT applications accepts or rejects an operator's association
// request (PILOT_ASSOCIATION) or flight invitation (ADHOC_PILOT_ASSOCIATION); pilots/operators lists the
// operators a pilot is associated with. The pilot part of the dashboard (pending requests, invitations,
// training applications, association counts) is added here as one of State.dashboardParts.
//
// What others decide comes through DigitalSkyServer's admin helpers: an operator asking a pilot to join
// (requestPilotAssociation), an operator inviting a pilot to a flight (invitePilot), the authority
// approving training records (approveTrainingRecords).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves the pilot endpoints from in-memory maps that the other handlers and the test helpers read
 * and write. Each request first authenticates through State and checks the caller's profile type.
 * Registration accepts only a profile still NOT_FOUND, checks the address PIN, city and state
 * against OperatorHandlers.PINS and each named document against this profile's uploads in
 * DocumentHandlers, then stores the body and marks the profile CREATED. Training records start as
 * DRAFT from newTraining, and only drafts can be edited, deleted or given files, which are linked
 * to a record by its container path. submitTrainings validates every record before any status
 * becomes UNDER_REVIEW, approveTrainings moves them to APPROVED, and answerRequest settles a
 * PENDING operator request once, with the dashboard part reading both maps.
 */
final class PilotHandlers {
    private static final Set<String> PILOT_TYPES = Set.of("INDIAN_PIL", "FOREIGN_PIL");
    private static final Set<String> IDENTITY_DOCS = Set.of("AADHAAR", "DRIVER_LICENSE", "DRIVING_LICENSE", "INDIAN_PASSPORT");
    private static final Set<String> CATEGORIES = Set.of("Nano", "Micro", "Small", "Medium", "Large");

    /** Registrations by profile id (the request body as sent). */
    final Map<String, JsonObject> pilots = new LinkedHashMap<>();
    /** The employer directory organizations?name= searches: PIEmployer objects by id. */
    final Map<String, JsonObject> organizations = new LinkedHashMap<>();
    /** Registered flying training organisations (FTOListItem). */
    final List<JsonObject> ftos = new ArrayList<>();
    /** Training records by id: the latest AddTrainingRecordRequest fields plus pilotProfileId, status. */
    final Map<String, JsonObject> trainings = new LinkedHashMap<>();
    /**
     * Operator requests by id: {id, kind PILOT_ASSOCIATION | ADHOC_PILOT_ASSOCIATION, pilotProfileId, operatorId,
     * operatorName, company, flightId, requestDate, referenceId, status PENDING | APPROVED | REJECTED, remarks}.
     */
    final Map<String, JsonObject> requests = new LinkedHashMap<>();
    private final State st;
    private final DocumentHandlers documents;

    private PilotHandlers(State st, DocumentHandlers documents) {
        this.st = st;
        this.documents = documents;
        addOrganization("Skyline Aerial Surveys Ltd", "Plot 4, Aerocity", "110001", "+911140000001", "hr@skyline.example",
                "Meera Nair", "+919810000001", "meera@skyline.example");
        addOrganization("Deccan Drone Works Pvt Ltd", "12 Residency Road", "560001", "+918040000002", "office@deccan.example",
                "Rahul Iyer", "+919810000002", "rahul@deccan.example");
        ftos.add(Json.obj("id", "FTO-1", "name", "Indira Gandhi Rashtriya Uran Akademi", "ftoType", "REGISTERED_FTO"));
        ftos.add(Json.obj("id", "FTO-2", "name", "Bombay Flying Club", "ftoType", "REGISTERED_FTO"));
    }

    static PilotHandlers register(Router r, State st, DocumentHandlers documents) {
        PilotHandlers h = new PilotHandlers(st, documents);
        r.add("POST", Router.INT + "pilots/indian", h::indian);
        r.add("POST", Router.INT + "pilots", h::foreign);
        r.add("GET", Router.INT + "organizations", h::organization);
        r.add("GET", Router.INT + "ftos", h::ftoList);
        r.add("POST", Router.INT + "pilots/training", h::newTraining);
        r.add("PUT", Router.INT + "pilots/training/{id}", h::updateTraining);
        r.add("DELETE", Router.INT + "pilots/training/{id}", h::deleteTraining);
        r.add("POST", Router.INT + "pilots/training/{id}/documents", h::uploadTrainingDoc);
        r.add("DELETE", Router.INT + "pilots/training/{id}/documents/{docId}", h::deleteTrainingDoc);
        r.add("POST", Router.INT + "pilots/training/submit", h::submitTrainings);
        r.add("PUT", Router.INT + "applications", h::answerRequest);
        r.add("GET", Router.INT + "pilots/operators", h::operators);
        st.dashboardParts.add((s, dash) -> h.dashboard(s.profile(), dash));
        return h;
    }

    private void addOrganization(String name, String street, String pin, String phone, String email,
                                 String repName, String repMobile, String repEmail) {
        String[] p = OperatorHandlers.PINS.get(pin);
        JsonObject address = Json.obj("address1", street, "address2", p[0],
                "postalData", Json.obj("pin", pin, "city", p[1], "state", p[2], "country", "INDIA"));
        String id = st.newId();
        organizations.put(id, Json.obj("id", id, "name", name, "address", address, "phone", phone, "email", email,
                "representative", Json.obj("name", repName, "address", address, "mobile", repMobile, "email", repEmail)));
    }

    // ---- registration

    private State.Session pilot(Req r) {
        State.Session s = st.authenticate(r);
        if (!PILOT_TYPES.contains(s.type)) throw ApiError.forbidden("Only a pilot may do this.");
        return s;
    }

    private State.RoleProfile unregistered(Req r, String type) {
        State.RoleProfile p = st.authenticate(r).profile();
        if (!p.type.equals(type)) throw ApiError.forbidden("This registration is for " + type + " profiles.");
        if (!p.status.equals("NOT_FOUND")) throw ApiError.badRequest("PIL409", "The pilot profile is already registered.");
        return p;
    }

    /** NewPilot{dateOfBirth yyyy-MM-dd (18 or older), address, documents: two identity proofs or eSahaj, supportDocument}. */
    private Reply indian(Req r) {
        State.RoleProfile p = unregistered(r, "INDIAN_PIL");
        JsonObject body = r.json();
        LocalDate dob = date(Json.required(body, "dateOfBirth"), "dateOfBirth");
        if (dob.plusYears(18).isAfter(LocalDate.now())) throw ApiError.badRequest("PIL400", "A pilot must be 18 or older.");
        checkAddress(body.get("address"));
        long ids = 0, esahaj = 0;
        for (String type : docTypes(p, body.get("documents"))) {
            if (IDENTITY_DOCS.contains(type)) ids++;
            else if (type.equals("ESAHAJ_SECURITY_CLEARANCE")) esahaj++;
        }
        if (esahaj == 0 && ids < 2) throw ApiError.badRequest("PIL400", "Two identity proofs, or an eSahaj document, are needed.");
        if (!docTypes(p, body.get("supportDocument")).contains("TENTH_MARK_SHEET"))
            throw ApiError.badRequest("PIL400", "The class X marksheet is needed.");
        return registered(p, body);
    }

    /** NewForeignPilot{address, documents: foreign passport and visa, supportDocument: qualification, employer}. */
    private Reply foreign(Req r) {
        State.RoleProfile p = unregistered(r, "FOREIGN_PIL");
        JsonObject body = r.json();
        checkAddress(body.get("address"));
        List<String> types = docTypes(p, body.get("documents"));
        if (!types.contains("FOREIGN_PASSPORT") || !types.contains("VISA"))
            throw ApiError.badRequest("PIL400", "The foreign passport and the visa are needed.");
        if (!docTypes(p, body.get("supportDocument")).contains("EDUCATIONAL_QUALIFICATION"))
            throw ApiError.badRequest("PIL400", "The educational qualification is needed.");
        JsonObject employer = body.has("employer") && body.get("employer").isJsonObject() ? body.getAsJsonObject("employer") : null;
        if (employer == null) throw ApiError.badRequest("PIL400", "The employer is needed.");
        String name = Json.required(employer, "name");
        JsonObject rep = employer.has("representative") && employer.get("representative").isJsonObject()
                ? employer.getAsJsonObject("representative") : null;
        String letter = rep == null ? null : Json.str(rep, "letterOfAuthority");
        DocumentHandlers.Doc proof = letter == null ? null : documents.docs.get(letter);
        if (proof == null || !proof.profileId.equals(p.id))
            throw ApiError.badRequest("PIL400", "The employment proof is needed.");
        if (findOrganization(name) == null) {                 // an employer added by hand joins the directory
            String id = st.newId();
            JsonObject org = employer.deepCopy();
            org.addProperty("id", id);
            if (rep != null) org.getAsJsonObject("representative").remove("letterOfAuthority");
            organizations.put(id, org);
        }
        return registered(p, body);
    }

    private Reply registered(State.RoleProfile p, JsonObject body) {
        pilots.put(p.id, body);
        p.status = "CREATED";
        p.previous = null;
        p.updatedAt = st.now();
        return Reply.ok(p.id);
    }

    /** The server-side types of the documents the body names (by id; each must be one this profile uploaded). */
    private List<String> docTypes(State.RoleProfile p, JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        JsonArray arr = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (e.isJsonObject()) arr.add(e);
        for (JsonElement d : arr) {
            String id = d.isJsonObject() ? Json.str(d.getAsJsonObject(), "id") : null;
            DocumentHandlers.Doc doc = id == null ? null : documents.docs.get(id);
            if (doc == null || !doc.profileId.equals(p.id)) throw ApiError.badRequest("PIL400", "Unknown document " + id + ".");
            out.add(doc.type);
        }
        return out;
    }

    private static void checkAddress(JsonElement e) {
        if (e == null || !e.isJsonObject()) throw ApiError.badRequest("INP400", "The address is missing.");
        JsonObject a = e.getAsJsonObject();
        Json.required(a, "address1");
        JsonObject postal = a.has("postalData") && a.get("postalData").isJsonObject() ? a.getAsJsonObject("postalData") : null;
        if (postal == null) throw ApiError.badRequest("INP400", "The address has no postal data.");
        String pin = Json.required(postal, "pin");
        String[] known = OperatorHandlers.PINS.get(pin);
        if (known == null) throw ApiError.badRequest("INP400", "Unknown PIN " + pin + ".");
        if (!known[1].equals(Json.str(postal, "city")) || !known[2].equals(Json.str(postal, "state")))
            throw ApiError.badRequest("INP400", "City and state do not match PIN " + pin + ".");
    }

    private static LocalDate date(String s, String field) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw ApiError.badRequest("INP400", "Field '" + field + "' must be a date yyyy-MM-dd.");
        }
    }

    /** PIEmployer of the first organisation whose name contains the query (case ignored); 404 when none. */
    private Reply organization(Req r) {
        st.authenticate(r);
        String name = r.query("name");
        if (name == null || name.isBlank()) throw ApiError.badRequest("INP400", "Query parameter 'name' is required.");
        JsonObject org = findOrganization(name);
        if (org == null) throw ApiError.notFound("ORG404", "No organisation named like '" + name.trim() + "'.");
        return Reply.ok(org);
    }

    private JsonObject findOrganization(String name) {
        String q = name.trim().toLowerCase(Locale.ROOT);
        for (JsonObject o : organizations.values()) {
            String n = Json.str(o, "name");
            if (n != null && n.toLowerCase(Locale.ROOT).contains(q)) return o;
        }
        return null;
    }

    // ---- training records

    private Reply ftoList(Req r) {
        pilot(r);
        return Reply.ok(Json.arr(ftos));
    }

    private boolean knownFto(String id) {
        for (JsonObject f : ftos) if (id.equals(Json.str(f, "id"))) return true;
        return false;
    }

    /** TrainingRecordIDRequest{certificateNumber, ftoId | ftoName (+ contact)}: a new draft; answers its id. */
    private Reply newTraining(Req r) {
        State.Session s = pilot(r);
        JsonObject body = r.json();
        String number = Json.required(body, "certificateNumber");
        String ftoId = Json.str(body, "ftoId");
        if (ftoId != null && !ftoId.isEmpty()) {
            if (!knownFto(ftoId)) throw ApiError.badRequest("PIL400", "Unknown FTO " + ftoId + ".");
        } else {
            Json.required(body, "ftoName");
        }
        for (JsonObject t : trainings.values()) {
            if (Json.str(t, "pilotProfileId").equals(s.profile().id) && number.equals(Json.str(t, "certificateNumber")))
                throw ApiError.conflict("PIL409", "A training record with certificate " + number + " exists.");
        }
        String id = st.newId();
        JsonObject t = body.deepCopy();
        t.addProperty("id", id);
        t.addProperty("pilotProfileId", s.profile().id);
        t.addProperty("status", "DRAFT");
        trainings.put(id, t);
        return Reply.ok(id);
    }

    private JsonObject draft(State.Session s, String id) {
        JsonObject t = trainings.get(id);
        if (t == null || !Json.str(t, "pilotProfileId").equals(s.profile().id)) throw ApiError.notFound("PIL404", "No training record " + id + ".");
        if (!"DRAFT".equals(Json.str(t, "status"))) throw ApiError.badRequest("PIL409", "Training record " + id + " is already submitted.");
        return t;
    }

    /**
     * AddTrainingRecordRequest: certificate number and validity (not past), a known RPA category or model, and the
     * certificate and training logs uploaded to this record.
     */
    private JsonObject checkedRecord(State.Session s, String id, JsonObject body) {
        JsonObject t = draft(s, id);
        Json.required(body, "certificateNumber");
        LocalDate until = date(Json.required(body, "certificateValidUntil"), "certificateValidUntil");
        if (until.isBefore(LocalDate.now())) throw ApiError.badRequest("PIL400", "The certificate has expired.");
        String category = Json.str(body, "rpaCategory"), model = Json.str(body, "rpaId");
        if ((category == null || !CATEGORIES.contains(category)) && (model == null || model.isEmpty()))
            throw ApiError.badRequest("PIL400", "An RPA category or model is needed.");
        List<String> uploaded = new ArrayList<>();
        for (DocumentHandlers.Doc d : documents.docsIn(container(id), s.profile().id)) uploaded.add(d.type);
        if (!uploaded.contains("CERTIFICATE") || !uploaded.contains("FLIGHT_TRAINING_LOGS"))
            throw ApiError.badRequest("PIL400", "The training certificate and the training logs are needed.");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("id")) t.add(e.getKey(), e.getValue());
        return t;
    }

    private Reply updateTraining(Req r) {
        State.Session s = pilot(r);
        checkedRecord(s, r.var("id"), r.json());
        return Reply.noContent();
    }

    private Reply deleteTraining(Req r) {
        State.Session s = pilot(r);
        String id = r.var("id");
        draft(s, id);
        trainings.remove(id);
        documents.docs.values().removeIf(d -> d.container.equals(container(id)));
        return Reply.noContent();
    }

    private static String container(String trainingId) { return "pilots/training/" + trainingId + "/documents"; }

    private Reply uploadTrainingDoc(Req r) {
        State.Session s = pilot(r);
        String id = r.var("id");
        draft(s, id);
        Map<String, DocumentHandlers.Part> parts = DocumentHandlers.parts(r);
        DocumentHandlers.Part type = parts.get("type");
        if (type == null || !Set.of("CERTIFICATE", "FLIGHT_TRAINING_LOGS").contains(type.text()))
            throw ApiError.badRequest("INP400", "A training record takes a CERTIFICATE or FLIGHT_TRAINING_LOGS document.");
        return Reply.ok(documents.store(s, container(id), parts, true).id);
    }

    private Reply deleteTrainingDoc(Req r) {
        State.Session s = pilot(r);
        String id = r.var("id");
        draft(s, id);
        DocumentHandlers.Doc d = documents.docs.get(r.var("docId"));
        if (d == null || !d.container.equals(container(id))) throw ApiError.notFound("DOC404", "No such document.");
        documents.docs.remove(d.id);
        return Reply.noContent();
    }

    /** An array of AddTrainingRecordRequest: every one a complete draft of this pilot; all go to review together. */
    private Reply submitTrainings(Req r) {
        State.Session s = pilot(r);
        JsonElement e = r.jsonElement();
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0)
            throw ApiError.badRequest("INP400", "An array of training records is required.");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement el : e.getAsJsonArray()) {
            JsonObject body = el.getAsJsonObject();
            records.add(checkedRecord(s, Json.required(body, "id"), body));
        }
        for (JsonObject t : records) {
            t.addProperty("status", "UNDER_REVIEW");
            t.addProperty("referenceId", "PTR-" + Json.str(t, "id"));
            t.addProperty("submittedOn", State.iso(st.now()));
        }
        return Reply.noContent();
    }

    // ---- operator requests

    /** An operator asks the pilot to join (kind PILOT_ASSOCIATION) or invites them to a flight (ADHOC_PILOT_ASSOCIATION). */
    String addRequest(State.RoleProfile pilot, State.RoleProfile operator, String operatorName, String kind, String flightId) {
        String id = st.newId();
        requests.put(id, Json.obj("id", id, "kind", kind, "pilotProfileId", pilot.id, "operatorId", operator.id,
                "operatorName", operatorName, "company", operator.type.equals("ORG_OPE"), "flightId", flightId,
                "requestDate", State.iso(st.now()), "referenceId", (kind.startsWith("ADHOC") ? "ADH-" : "ASC-") + id,
                "status", "PENDING"));
        return id;
    }

    /** ApplicationActionRequest{dataId, recordId, type, status APPROVED | REJECTED, remarks (needed to reject)}. */
    private Reply answerRequest(Req r) {
        State.Session s = pilot(r);
        JsonObject body = r.json();
        String type = Json.required(body, "type"), status = Json.required(body, "status");
        String dataId = Json.required(body, "dataId"), recordId = Json.required(body, "recordId");
        if (!status.equals("APPROVED") && !status.equals("REJECTED"))
            throw ApiError.badRequest("INP400", "Status must be APPROVED or REJECTED.");
        JsonObject req = null;
        for (JsonObject q : requests.values()) {
            if (!Json.str(q, "kind").equals(type) || !Json.str(q, "pilotProfileId").equals(s.profile().id)) continue;
            boolean match = type.equals("PILOT_ASSOCIATION")
                    ? Json.str(q, "id").equals(recordId) && Json.str(q, "operatorId").equals(dataId)
                    : Json.str(q, "id").equals(recordId) && dataId.equals(Json.str(q, "flightId"));
            if (match) req = q;
        }
        if (req == null) throw ApiError.notFound("APP404", "No such request.");
        if (!"PENDING".equals(Json.str(req, "status"))) throw ApiError.badRequest("APP409", "The request has already been answered.");
        String remarks = Json.str(body, "remarks");
        if (status.equals("REJECTED") && (remarks == null || remarks.isEmpty()))
            throw ApiError.badRequest("APP400", "Remarks are needed to reject a request.");
        req.addProperty("status", status);
        if (remarks != null) req.addProperty("remarks", remarks);
        return Reply.noContent();
    }

    /** OpAssociatedWithPIResponse{individual, companyOperator}: the operators whose association the pilot accepted. */
    private Reply operators(Req r) {
        State.Session s = pilot(r);
        JsonArray individual = new JsonArray(), company = new JsonArray();
        for (JsonObject q : requests.values()) {
            if (!Json.str(q, "kind").equals("PILOT_ASSOCIATION") || !Json.str(q, "pilotProfileId").equals(s.profile().id)
                    || !"APPROVED".equals(Json.str(q, "status"))) continue;
            JsonObject item = Json.obj("id", Json.str(q, "operatorId"), "name", Json.str(q, "operatorName"), "status", "ACTIVE");
            (q.get("company").getAsBoolean() ? company : individual).add(item);
        }
        return Reply.ok(Json.obj("individual", individual, "companyOperator", company));
    }

    // ---- dashboard

    private static JsonObject application(String referenceId, String dataId, String applicantId, String type, String status, String date) {
        return Json.obj("referenceId", referenceId, "dataId", dataId, "applicantId", applicantId, "type", type,
                "status", status, "applicationDate", date, "queries", new JsonArray(), "owners", new JsonArray());
    }

    /** Adds the pilot's requests, invitations and training applications to a pilot profile's dashboard. */
    private void dashboard(State.RoleProfile p, JsonObject dash) {
        if (!PILOT_TYPES.contains(p.type)) return;
        JsonArray apps = dash.getAsJsonArray("applications");
        JsonObject pilot = dash.getAsJsonObject("pilot");
        int associated = 0, pending = 0;
        for (JsonObject q : requests.values()) {
            if (!Json.str(q, "pilotProfileId").equals(p.id)) continue;
            String status = Json.str(q, "status"), id = Json.str(q, "id");
            if (Json.str(q, "kind").equals("PILOT_ASSOCIATION")) {
                if (status.equals("APPROVED")) associated++;
                if (!status.equals("PENDING")) continue;
                pending++;
                apps.add(application(Json.str(q, "referenceId"), id, Json.str(q, "operatorId"), "PILOT_ASSOCIATION", "UNDER_REVIEW",
                        Json.str(q, "requestDate")));
                pilot.getAsJsonArray("pendingOperatorAssociation").add(Json.obj("operatorId", Json.str(q, "operatorId"),
                        "operatorName", Json.str(q, "operatorName"), "requestId", id, "requestDate", Json.str(q, "requestDate"),
                        "baseOfOperation", ""));
            } else {
                apps.add(application(Json.str(q, "referenceId"), id, Json.str(q, "flightId"), "ADHOC_PILOT_ASSOCIATION", status,
                        Json.str(q, "requestDate")));
                String list = status.equals("PENDING") ? "adhocInvitations" : status.equals("APPROVED") ? "adhocInvitationsApproved" : "adhocInvitationsRejected";
                pilot.getAsJsonArray(list).add(Json.obj("requestDate", Json.str(q, "requestDate"), "operatorName", Json.str(q, "operatorName"),
                        "operatorId", Json.str(q, "operatorId"), "flightId", Json.str(q, "flightId")));
            }
        }
        for (JsonObject t : trainings.values()) {
            if (!Json.str(t, "pilotProfileId").equals(p.id) || "DRAFT".equals(Json.str(t, "status"))) continue;
            apps.add(application(Json.str(t, "referenceId"), Json.str(t, "id"), p.id, "PILOT_TRAINING", Json.str(t, "status"),
                    Json.str(t, "submittedOn")));
        }
        JsonObject stats = dash.getAsJsonObject("statistics");
        stats.addProperty("numberOfOperatorAssociation", associated);
        stats.addProperty("numberOfOperatorAssociationPending", pending);
    }

    /** The authority approves every training record of the profile under review. */
    void approveTrainings(State.RoleProfile p) {
        for (JsonObject t : trainings.values()) {
            if (Json.str(t, "pilotProfileId").equals(p.id) && "UNDER_REVIEW".equals(Json.str(t, "status"))) t.addProperty("status", "APPROVED");
        }
    }

    void addApprovedTraining(State.RoleProfile p, String certificateNumber) {
        String id = st.newId();
        trainings.put(id, Json.obj("id", id, "pilotProfileId", p.id, "certificateNumber", certificateNumber, "ftoId", "FTO-1",
                "status", "APPROVED", "referenceId", "PTR-" + id, "submittedOn", State.iso(st.now())));
    }

    /** The profile's training records as "certificateNumber status", in creation order. */
    List<String> trainingsOf(State.RoleProfile p) {
        List<String> out = new ArrayList<>();
        for (JsonObject t : trainings.values()) {
            if (Json.str(t, "pilotProfileId").equals(p.id)) out.add(Json.str(t, "certificateNumber") + " " + Json.str(t, "status"));
        }
        return out;
    }
}
