// Stand-in for the DigitalSky backend, written for tests: the integration API's manufacturer endpoints
// (digital-sky/...): manufacturer registration (manufacturers/indian, manufacturers) with its document
// and public-key uploads (manufacturers/documents, manufacturers/certificates), drone models (rpas,
// rpas/submit, rpas/{id}/images, rpas/{id}/documents), their serial numbers one by one
// (rpas/{id}/serialNumber) and by CSV file (rpas/{id}/serials, checked row by row), the lists
// (rpas, rpas?manufacturerId=, GET rpas/{id}/serials), one model (GET rpas/{id}), and the manufacturer's
// part of the dashboard (its models by state, their counts; applications PROFILE and DRONE).
// Uploads are multipart/form-data (parts file, type, organizationName, documentNumber). A model is
// submitted only with its picture and every mandatory document (DRONE_DOCS) uploaded to its draft.
// Certification of a drone model is an authority's decision: DigitalSkyServer.certifyRpaModel.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import stubs.server.DocumentHandlers.Part;

final class ManufacturerHandlers {
    static final Set<String> MFR_TYPES = Set.of("INDIAN_MFR", "FOREIGN_MFR");
    static final Set<String> ID_PROOFS = Set.of("CIN", "GSTN", "PAN");
    static final Set<String> CATEGORIES = Set.of("NANO", "MICRO", "SMALL", "MEDIUM", "LARGE");
    /** The documents a drone model is submitted with, every one mandatory (the app's add_drone_first_document_mapping). */
    static final List<String> DRONE_DOCS = List.of("OPERATING_MANUAL", "MAINTENANCE_MANUAL", "EQUIPMENT_LIST",
            "TECHNICAL_SPECIFICATIONS", "FLIGHT_CONTROLLER_DETAILS", "COMMUNICATION_SYSTEM_DETAILS", "NAVIGATION_SYSTEM_DETAILS",
            "FAIL_SAFE_DETAILS", "RETURN_TO_HOME_REPORT", "GEO_FENCING_REPORT", "NPNT_COMPLIANCE_REPORT", "CYBER_SECURITY_REPORT",
            "QUALITY_CERTIFICATE", "TYPE_CERTIFICATE", "WPC_APPROVAL", "CERTIFICATION_TEST_REPORT");

    /** An uploaded file: a manufacturer document, certificate, drone image or drone document. */
    static final class Upload {
        final String id, ownerId, type, fileName, contentType;
        final byte[] bytes;

        Upload(String id, String ownerId, String type, String fileName, String contentType, byte[] bytes) {
            this.id = id; this.ownerId = ownerId; this.type = type; this.fileName = fileName;
            this.contentType = contentType; this.bytes = bytes;
        }
    }

    /** A drone model (RPA): DRAFT after POST rpas, SUBMITTED after rpas/submit, CERTIFIED by the authority. */
    static final class Rpa {
        final String id, manufacturerProfileId, manufacturerName, category, modelNo;
        String status = "DRAFT", referenceId;
        long certifiedAt;
        JsonObject details;
        final List<String> imageIds = new ArrayList<>();
        final List<JsonObject> serials = new ArrayList<>();

        Rpa(String id, String manufacturerProfileId, String manufacturerName, String category, String modelNo) {
            this.id = id; this.manufacturerProfileId = manufacturerProfileId; this.manufacturerName = manufacturerName;
            this.category = category; this.modelNo = modelNo;
        }
    }

    private final State st;
    final Map<String, Upload> uploads = new LinkedHashMap<>();          // by id
    final Map<String, String> certificates = new LinkedHashMap<>();     // account id -> upload id
    final Map<String, JsonObject> registrations = new LinkedHashMap<>(); // profile id -> request body
    final Map<String, Rpa> rpas = new LinkedHashMap<>();                // by id

    private ManufacturerHandlers(State st) { this.st = st; }

    static ManufacturerHandlers register(Router r, State st) {
        ManufacturerHandlers h = new ManufacturerHandlers(st);
        String p = Router.INT;
        r.add("POST", p + "manufacturers/documents", h::uploadDocument);
        r.add("DELETE", p + "manufacturers/documents/{id}", h::deleteDocument);
        r.add("POST", p + "manufacturers/certificates", h::uploadCertificate);
        r.add("DELETE", p + "manufacturers/certificates", h::deleteCertificate);
        r.add("POST", p + "manufacturers/indian", r2 -> h.registerManufacturer(r2, "INDIAN_MFR"));
        r.add("POST", p + "manufacturers", r2 -> h.registerManufacturer(r2, "FOREIGN_MFR"));
        r.add("GET", p + "rpas", h::listRpas);
        r.add("POST", p + "rpas", h::createRpa);
        r.add("POST", p + "rpas/submit", h::submitRpa);
        r.add("POST", p + "rpas/{id}/images", req -> h.uploadRpaFile(req, true));
        r.add("POST", p + "rpas/{id}/documents", req -> h.uploadRpaFile(req, false));
        r.add("POST", p + "rpas/{id}/serialNumber", h::addSerialNumber);
        r.add("POST", p + "rpas/{id}/serials", h::uploadSerialsCsv);
        r.add("GET", p + "rpas/{id}/serials", h::listSerials);
        r.add("GET", p + "rpas/{id}", h::rpaDetails);
        st.dashboardParts.add(h::dashboard);
        return h;
    }

    // ---- registration

    private State.Session manufacturer(Req r) {
        State.Session s = st.authenticate(r);
        if (!MFR_TYPES.contains(s.type)) throw ApiError.forbidden("Only a manufacturer may do this.");
        return s;
    }

    /** Multipart part file (PDF), part type CIN | GSTN | PAN | ESAHAJ_SECURITY_CLEARANCE; answers the document id. */
    private Reply uploadDocument(Req r) {
        State.Session s = manufacturer(r);
        Map<String, Part> parts = DocumentHandlers.parts(r);
        Part file = filePart(parts);
        String type = parts.containsKey("type") ? parts.get("type").text() : "";
        if (!ID_PROOFS.contains(type) && !type.equals("ESAHAJ_SECURITY_CLEARANCE"))
            throw ApiError.badRequest("DOC002", "Unknown document type '" + type + "'.");
        if (!isPdf(file)) throw ApiError.badRequest("DOC003", "The document must be a PDF file.");
        Upload u = new Upload(st.newId(), s.account.id, type, file.fileName(), file.contentType(), file.data());
        uploads.put(u.id, u);
        return Reply.ok(u.id);
    }

    private Reply deleteDocument(Req r) {
        State.Session s = manufacturer(r);
        Upload u = uploads.get(r.var("id"));
        if (u == null || !u.ownerId.equals(s.account.id)) throw ApiError.notFound("DOC004", "No such document.");
        uploads.remove(u.id);
        return Reply.noContent();
    }

    /** Multipart part file: an X.509 certificate (PEM or DER) holding the public key; answers its id. */
    private Reply uploadCertificate(Req r) {
        State.Session s = manufacturer(r);
        Part file = filePart(DocumentHandlers.parts(r));
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(file.data()));
        } catch (CertificateException e) {
            throw ApiError.badRequest("DOC005", "Signature validation failed");
        }
        Upload u = new Upload(st.newId(), s.account.id, "PUBLIC_KEY", file.fileName(), file.contentType(), file.data());
        uploads.put(u.id, u);
        certificates.put(s.account.id, u.id);
        return Reply.ok(u.id);
    }

    private Reply deleteCertificate(Req r) {
        State.Session s = manufacturer(r);
        String id = certificates.remove(s.account.id);
        if (id == null) throw ApiError.notFound("DOC004", "No public key has been uploaded.");
        uploads.remove(id);
        return Reply.noContent();
    }

    /**
     * NewManufacturer / ForeignNewManufacturer. The session's profile must be of this kind and not yet
     * registered; two company ID proofs (CIN, GSTN, PAN) of the user's own uploads and the public key are
     * needed, and a foreign manufacturer also needs its security clearance and overseas organisation.
     * The profile becomes CREATED (under review); answers the profile id.
     */
    private Reply registerManufacturer(Req r, String kind) {
        State.Session s = manufacturer(r);
        if (!s.type.equals(kind)) throw ApiError.forbidden("This account is not a " + kind + " account.");
        State.RoleProfile p = s.profile();
        if (!p.status.equals("NOT_FOUND")) throw ApiError.conflict("MFR001", "The manufacturer profile is already registered.");
        JsonObject b = r.json();
        Json.required(b, "name");
        Json.required(b, "applicantDesignation");
        checkAddress(b.get("address"), true);
        List<String> types = new ArrayList<>();
        JsonArray docs = b.has("documents") && b.get("documents").isJsonArray() ? b.getAsJsonArray("documents") : new JsonArray();
        for (JsonElement e : docs) {
            Upload u = uploads.get(Json.str(e.getAsJsonObject(), "id"));
            if (u == null || !u.ownerId.equals(s.account.id)) throw ApiError.badRequest("MFR002", "Unknown document in the application.");
            if (types.contains(u.type)) throw ApiError.badRequest("MFR003", "Only one " + u.type + " document may be sent.");
            types.add(u.type);
        }
        if (types.stream().filter(ID_PROOFS::contains).count() < 2)
            throw ApiError.badRequest("MFR004", "Two company ID proofs (CIN, GSTN or PAN) are required.");
        if (!certificates.containsKey(s.account.id)) throw ApiError.badRequest("MFR005", "The public key certificate has not been uploaded.");
        if (kind.equals("FOREIGN_MFR")) {
            if (!types.contains("ESAHAJ_SECURITY_CLEARANCE")) throw ApiError.badRequest("MFR006", "The security clearance is required.");
            for (String f : new String[]{"phone", "email", "website"}) Json.required(b, f);
            JsonObject org = b.has("foreignOrganization") && b.get("foreignOrganization").isJsonObject() ? b.getAsJsonObject("foreignOrganization") : null;
            if (org == null) throw ApiError.badRequest("MFR007", "The organisation outside India is required.");
            Json.required(org, "name");
            Json.required(org, "email");
            checkAddress(org.get("address"), false);
        }
        registrations.put(p.id, b);
        addApplication(p.id, "PROFILE", p.id, "MFR-" + p.id);
        p.status = "CREATED";
        p.updatedAt = st.now();
        return Reply.ok(p.id);
    }

    private static void checkAddress(JsonElement e, boolean indian) {
        if (e == null || !e.isJsonObject()) throw ApiError.badRequest("ADR001", "The address is required.");
        JsonObject a = e.getAsJsonObject();
        Json.required(a, "address1");
        JsonObject pd = a.has("postalData") && a.get("postalData").isJsonObject() ? a.getAsJsonObject("postalData") : null;
        if (pd == null) throw ApiError.badRequest("ADR001", "The postal data of the address is required.");
        String pin = Json.required(pd, "pin");
        Json.required(pd, "city");
        if (indian && !pin.matches("\\d{6}")) throw ApiError.badRequest("PIN001", "A PIN code has 6 digits.");
    }

    // ---- drone models

    private State.Session activeManufacturer(Req r) {
        State.Session s = manufacturer(r);
        if (!s.profile().status.equals("ACTIVE")) throw ApiError.forbidden("The manufacturer profile is not active yet.");
        return s;
    }

    private Rpa ownRpa(State.Session s, String id) {
        Rpa rpa = rpas.get(id);
        if (rpa == null || !rpa.manufacturerProfileId.equals(s.profile().id)) throw ApiError.notFound("RPA001", "No such drone model.");
        return rpa;
    }

    /** AddDroneModelDataRequest{modelNo, rpaCategory}: a new DRAFT model; the model number is unique per manufacturer. */
    private Reply createRpa(Req r) {
        State.Session s = activeManufacturer(r);
        JsonObject b = r.json();
        String modelNo = Json.required(b, "modelNo").trim();
        String category = Json.required(b, "rpaCategory").toUpperCase(Locale.ROOT);
        if (!CATEGORIES.contains(category)) throw ApiError.badRequest("RPA002", "Unknown drone category " + category + ".");
        for (Rpa o : rpas.values()) {
            if (o.manufacturerProfileId.equals(s.profile().id) && o.modelNo.equalsIgnoreCase(modelNo))
                throw ApiError.conflict("RPA003", "A drone model " + modelNo + " already exists.");
        }
        Rpa rpa = new Rpa(st.newId(), s.profile().id, s.account.name(), category, modelNo);
        rpas.put(rpa.id, rpa);
        return Reply.ok(rpa.id);
    }

    /** Image (image/*, header id = the model) or document (PDF, part type) of a DRAFT model; answers its id. */
    private Reply uploadRpaFile(Req r, boolean image) {
        State.Session s = activeManufacturer(r);
        Rpa rpa = ownRpa(s, r.var("id"));
        if (!rpa.status.equals("DRAFT")) throw ApiError.conflict("RPA004", "The drone model has already been submitted.");
        Map<String, Part> parts = DocumentHandlers.parts(r);
        Part file = filePart(parts);
        String type;
        if (image) {
            if (!rpa.id.equals(r.header("id"))) throw ApiError.badRequest("RPA005", "Header id must name the drone model.");
            if (!isImage(file)) throw ApiError.badRequest("RPA006", "The picture must be a JPEG or PNG image.");
            type = "RPA";
        } else {
            type = parts.containsKey("type") ? parts.get("type").text() : "";
            if (!DRONE_DOCS.contains(type)) throw ApiError.badRequest("DOC002", "Unknown document type '" + type + "'.");
            if (!isPdf(file)) throw ApiError.badRequest("DOC003", "The document must be a PDF file.");
        }
        Upload u = new Upload(st.newId(), s.account.id, type + "@" + rpa.id, file.fileName(), file.contentType(), file.data());
        uploads.put(u.id, u);
        if (image) rpa.imageIds.add(u.id);
        return Reply.ok(u.id);
    }

    /** AddDroneDataRequest: the full details of a DRAFT model with its picture and documents; answers the reference id. */
    private Reply submitRpa(Req r) {
        State.Session s = activeManufacturer(r);
        JsonObject b = r.json();
        Rpa rpa = ownRpa(s, Json.required(b, "id"));
        if (!rpa.status.equals("DRAFT")) throw ApiError.conflict("RPA004", "The drone model has already been submitted.");
        if (!rpa.modelNo.equals(Json.str(b, "modelNo"))) throw ApiError.badRequest("RPA007", "The model number does not match the draft.");
        for (String f : new String[]{"wingType", "maxAllUpWeight", "maxEndurance", "maxRange", "maxSpeed"}) Json.required(b, f);
        int images = 0;
        List<String> missing = new ArrayList<>(DRONE_DOCS);
        for (String list : new String[]{"images", "documents"}) {
            JsonArray a = b.has(list) && b.get(list).isJsonArray() ? b.getAsJsonArray(list) : new JsonArray();
            for (JsonElement e : a) {
                String id = Json.str(e.getAsJsonObject(), "id", "imageUrl", "uuid");
                Upload u = id == null ? null : uploads.get(id);
                // an image is an upload of type RPA; a document names the type it was uploaded as
                String type = list.equals("images") ? "RPA" : Json.str(e.getAsJsonObject(), "documentType");
                if (u == null || !u.type.equals(type + "@" + rpa.id)) throw ApiError.badRequest("RPA008", "Unknown " + list + " entry in the drone model.");
                if (list.equals("images")) images++;
                else missing.remove(type);
            }
        }
        if (images == 0) throw ApiError.badRequest("RPA009", "A picture of the drone model is required.");
        if (!missing.isEmpty()) throw ApiError.badRequest("RPA011", "Mandatory documents missing: " + String.join(", ", missing) + ".");
        rpa.details = b;
        rpa.status = "SUBMITTED";
        rpa.referenceId = "RPA-" + rpa.id;
        addApplication(s.profile().id, "DRONE", rpa.id, rpa.referenceId);
        return Reply.ok(rpa.referenceId);
    }

    /** List<RPAsListResponse>: every CERTIFIED model, or with manufacturerId (a profile id) that manufacturer's models. */
    private Reply listRpas(Req r) {
        st.authenticate(r);
        String mfr = r.query("manufacturerId");
        JsonArray out = new JsonArray();
        for (Rpa rpa : rpas.values()) {
            if (mfr == null ? !rpa.status.equals("CERTIFIED") : !rpa.manufacturerProfileId.equals(mfr)) continue;
            JsonArray images = new JsonArray();
            for (String id : rpa.imageIds) images.add(Json.obj("imageUrl", id, "imageStatus", "ACTIVE", "imageType", "RPA"));
            out.add(Json.obj("id", rpa.id, "modelNo", rpa.modelNo, "rpaCategory", rpa.category, "rpaStatus", rpa.status,
                    "manufacturerName", rpa.manufacturerName, "images", images));
        }
        return Reply.ok(out);
    }

    /** RPASData of one model: its manufacturer's, or anyone's once it is certified. */
    private Reply rpaDetails(Req r) {
        State.Session s = st.authenticate(r);
        Rpa rpa = rpas.get(r.var("id"));
        if (rpa == null) throw new Router.Pass();   // another area's RPA (FlightPlanHandlers' drones)
        if (!(rpa.manufacturerProfileId.equals(s.profile().id) || rpa.status.equals("CERTIFIED")))
            throw ApiError.notFound("RPA001", "No such drone model.");
        JsonObject out = rpa.details == null ? new JsonObject() : rpa.details.deepCopy();
        JsonArray images = new JsonArray();
        for (String id : rpa.imageIds) images.add(Json.obj("imageUrl", id, "imageStatus", "ACTIVE", "imageType", "RPA"));
        out.add("images", images);
        for (Object[] kv : new Object[][]{{"id", rpa.id}, {"modelNo", rpa.modelNo}, {"rpaCategory", rpa.category},
                {"rpaStatus", rpa.status}, {"manufacturerName", rpa.manufacturerName}})
            out.addProperty((String) kv[0], (String) kv[1]);
        return Reply.ok(out);
    }

    // ---- applications and the dashboard

    /** An application as the dashboard lists it (the app's Applications), kept in State.applications for queries. */
    private void addApplication(String profileId, String type, String dataId, String referenceId) {
        st.applications.add(Json.obj("referenceId", referenceId, "dataId", dataId, "id", st.newId(), "applicantId", profileId,
                "type", type, "status", "UNDER_REVIEW", "applicationDate", State.iso(st.now()),
                "queries", new JsonArray(), "owners", new JsonArray()));
    }

    private JsonObject application(String referenceId) {
        for (JsonObject a : st.applications) if (referenceId.equals(Json.str(a, "referenceId"))) return a;
        throw new IllegalStateException("No application " + referenceId);
    }

    /**
     * A manufacturer's part of the dashboard: its models by state (drafts, submitted ones under review,
     * certified, rejected) and their counts.
     */
    private void dashboard(State.Session s, JsonObject reply) {
        if (!MFR_TYPES.contains(s.type)) return;
        JsonObject lists = Json.emptyLists("pendingRpasModels", "submittedRpasModels", "certifiedRpasModels", "rejectedRpasModels");
        for (Rpa rpa : rpas.values()) {
            if (!rpa.manufacturerProfileId.equals(s.profile().id)) continue;
            if (rpa.status.equals("CERTIFIED")) {
                lists.getAsJsonArray("certifiedRpasModels").add(Json.obj("droneId", rpa.id, "modelNo", rpa.modelNo,
                        "rpaType", rpa.category, "wingType", Json.str(rpa.details, "wingType"),
                        "dateOfCertification", State.iso(rpa.certifiedAt), "noOfLinkedRpas", String.valueOf(rpa.serials.size())));
            } else {
                String list = rpa.status.equals("DRAFT") ? "pendingRpasModels" : rpa.status.equals("REJECTED") ? "rejectedRpasModels" : "submittedRpasModels";
                String status = rpa.status.equals("SUBMITTED") ? "UNDER_REVIEW" : rpa.status;
                lists.getAsJsonArray(list).add(Json.obj("id", rpa.id, "rpaType", rpa.category, "status", status, "modelNo", rpa.modelNo));
            }
        }
        reply.add("rpa", lists);
        int submitted = lists.getAsJsonArray("submittedRpasModels").size(), certified = lists.getAsJsonArray("certifiedRpasModels").size();
        JsonObject stats = reply.getAsJsonObject("statistics");
        stats.addProperty("numOfRpasModelsAdded", submitted + certified + lists.getAsJsonArray("rejectedRpasModels").size());
        stats.addProperty("numrOfRpasModelsSubmitted", submitted);
        stats.addProperty("numberOfRpasModelsApproved", certified);
        stats.addProperty("numOfRpasModelsPending", lists.getAsJsonArray("pendingRpasModels").size());
    }

    // ---- serial numbers

    /** DroneNewSerialNumber{identifier, serialNumber, dateOfManufacture, status} -> [DroneNewSerialNumberResponse]. */
    private Reply addSerialNumber(Req r) {
        State.Session s = activeManufacturer(r);
        Rpa rpa = certified(ownRpa(s, r.var("id")));
        JsonObject b = r.json();
        JsonArray out = new JsonArray();
        out.add(addSerial(rpa, Json.str(b, "identifier"), Json.str(b, "serialNumber"), Json.str(b, "dateOfManufacture")));
        return Reply.ok(out);
    }

    /**
     * Multipart part file: CSV rows "serialNumber,uuid,dateOfManufacture" (yyyy-MM-dd; a header row is
     * skipped). Each row is checked and added on its own: [CSVUploadResponse{uuid, serialNumber, result, remarks}].
     */
    private Reply uploadSerialsCsv(Req r) {
        State.Session s = activeManufacturer(r);
        Rpa rpa = certified(ownRpa(s, r.var("id")));
        Part file = filePart(DocumentHandlers.parts(r));
        String[] lines = new String(file.data(), StandardCharsets.UTF_8).split("\\r?\\n");
        JsonArray out = new JsonArray();
        for (String line : lines) {
            if (line.isBlank() || line.toLowerCase(Locale.ROOT).startsWith("serial")) continue;
            String[] c = line.split(",", -1);
            String serial = c[0].trim(), uuid = c.length > 1 ? c[1].trim() : "", date = c.length > 2 ? c[2].trim() : "";
            JsonObject res = c.length != 3 ? fail(uuid, "A row has 3 columns: serial number, UUID, date of manufacture.")
                    : addSerial(rpa, uuid, serial, date);
            res.addProperty("serialNumber", serial);
            out.add(res);
        }
        if (out.isEmpty()) throw ApiError.badRequest("CSV001", "The CSV file has no rows.");
        return Reply.ok(out);
    }

    private Rpa certified(Rpa rpa) {
        if (!rpa.status.equals("CERTIFIED")) throw ApiError.conflict("RPA010", "Serial numbers can be added only to a certified drone model.");
        return rpa;
    }

    private static final Pattern UUID_RE = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    private JsonObject addSerial(Rpa rpa, String uuid, String serial, String date) {
        uuid = uuid == null ? "" : uuid.trim();
        serial = serial == null ? "" : serial.trim();
        if (serial.isEmpty()) return fail(uuid, "The serial number is empty.");
        if (!UUID_RE.matcher(uuid).matches()) return fail(uuid, "The UUID is not valid.");
        LocalDate d;
        try {
            d = LocalDate.parse(date == null ? "" : date.trim());
        } catch (DateTimeParseException e) {
            return fail(uuid, "The date of manufacture must be yyyy-MM-dd.");
        }
        if (d.isAfter(LocalDate.now())) return fail(uuid, "The date of manufacture is in the future.");
        for (Rpa o : rpas.values()) {
            for (JsonObject sd : o.serials) {
                if (o == rpa && Json.str(sd, "serialNumber").equalsIgnoreCase(serial)) return fail(uuid, "The serial number " + serial + " already exists.");
                if (Json.str(sd, "identifier").equalsIgnoreCase(uuid)) return fail(uuid, "The UUID " + uuid + " is already in use.");
            }
        }
        rpa.serials.add(Json.obj("identifier", uuid, "serialNumber", serial, "referenceId", "SN-" + st.newId(),
                "dateOfManufacture", d.toString(), "status", "ACTIVE"));
        return Json.obj("uuid", uuid, "result", "SUCCESS", "remarks", "");
    }

    private static JsonObject fail(String uuid, String remarks) {
        return Json.obj("uuid", uuid, "result", "FAILURE", "remarks", remarks);
    }

    /** List<SerialData> of a model: its manufacturer's, or anyone's once it is certified. */
    private Reply listSerials(Req r) {
        State.Session s = st.authenticate(r);
        Rpa rpa = rpas.get(r.var("id"));
        if (rpa == null || !(rpa.manufacturerProfileId.equals(s.profile().id) || rpa.status.equals("CERTIFIED")))
            throw ApiError.notFound("RPA001", "No such drone model.");
        JsonArray out = new JsonArray();
        rpa.serials.forEach(out::add);
        return Reply.ok(out);
    }

    // ---- admin (through DigitalSkyServer)

    /** The authority certifies a SUBMITTED model (by model number, of any manufacturer). */
    void certify(String modelNo) {
        for (Rpa rpa : rpas.values()) {
            if (rpa.modelNo.equals(modelNo)) {
                if (!rpa.status.equals("SUBMITTED")) throw new IllegalStateException(modelNo + " is " + rpa.status);
                rpa.status = "CERTIFIED";
                rpa.certifiedAt = st.now();
                application(rpa.referenceId).addProperty("status", "APPROVED");
                return;
            }
        }
        throw new IllegalArgumentException("No drone model " + modelNo);
    }

    String seed(State.Account a, State.RoleProfile p, String modelNo, String category, String status) {
        Rpa rpa = new Rpa(st.newId(), p.id, a.name(), category, modelNo);
        rpa.details = Json.obj("id", rpa.id, "modelNo", modelNo, "rpaCategory", category, "wingType", "ROTARY_WING",
                "maxAllUpWeight", "1.5", "maxEndurance", "30", "maxRange", "2", "maxSpeed", "40");
        rpa.referenceId = "RPA-" + rpa.id;
        rpa.status = "SUBMITTED";
        rpas.put(rpa.id, rpa);
        addApplication(p.id, "DRONE", rpa.id, rpa.referenceId);
        if (status.equals("CERTIFIED")) certify(modelNo);
        return rpa.id;
    }

    private Rpa byModel(String modelNo) {
        for (Rpa rpa : rpas.values()) if (rpa.modelNo.equals(modelNo)) return rpa;
        throw new IllegalArgumentException("No drone model " + modelNo);
    }

    JsonObject seedSerial(String modelNo, String serial, String uuid, String date) {
        return addSerial(certified(byModel(modelNo)), uuid, serial, date);
    }

    JsonObject detailsOf(String modelNo) { return byModel(modelNo).details; }

    List<String> serialsOf(String modelNo) {
        List<String> out = new ArrayList<>();
        for (JsonObject sd : byModel(modelNo).serials) out.add(Json.str(sd, "serialNumber") + " " + Json.str(sd, "identifier"));
        return out;
    }

    // ---- uploaded files (multipart bodies are parsed by DocumentHandlers.parts)

    static Part filePart(Map<String, Part> parts) {
        Part f = parts.get("file");
        if (f == null || f.data().length == 0) throw ApiError.badRequest("DOC001", "A non-empty file part is required.");
        return f;
    }

    static boolean isPdf(Part f) {
        byte[] b = f.data();
        return b.length > 4 && new String(b, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-");
    }

    static boolean isImage(Part f) {
        byte[] b = f.data();
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        return png || jpeg;
    }
}
