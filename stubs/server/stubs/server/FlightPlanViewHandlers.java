// Stand-in for the DigitalSky backend, written for tests: what happens to a flight plan after it is
// filed. Its details (digital-sky/flightPlan/{id}), the permission artefact issued to one of its pilots
// (flightPlan/{id}/generatePermissionArtifact, downloaded as digital-sky/medias/{artefact id}), its
// cancellation (flightPlan/{id}/cancel), the flight logs the drone recorded under the artefact (zip upload
// flight-log/{artefact id}/zip/{signer}, one answer per log in the zip; flight-log/permission-artifact/{id}),
// the pilot's logbook (pilot-logbook/{flightPlanId}/list), occurrence reports (occurrence-reports, draft then
// submit; flightPlans?flightPlanId= looks a plan up for them) and the dashboards' flight-plan lists.
// Plans live in State.flightPlans in the app's FlightPlanResponse shape, plus id, operatorId, createdOn and
// the drone's details; the authority's decisions (approve, reject) come through DigitalSkyServer's admin calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FlightPlanViewHandlers {
    private final State st;
    private final DocumentHandlers documents;
    /** Uploaded flight logs (the app's FlightLogEntry), by permission artefact id. */
    final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    /** The pilot's logbook (the app's PIFlightLogEntry list), by flight plan id. */
    final Map<String, JsonArray> logbooks = new LinkedHashMap<>();
    /** Occurrence reports (the app's FileOccurrenceReportRequest) with their filer's account id, by id. */
    final Map<String, JsonObject> reports = new LinkedHashMap<>();

    private FlightPlanViewHandlers(State st, DocumentHandlers documents) { this.st = st; this.documents = documents; }

    static FlightPlanViewHandlers register(Router r, State st, DocumentHandlers documents) {
        FlightPlanViewHandlers h = new FlightPlanViewHandlers(st, documents);
        r.add("GET", Router.INT + "flightPlan/{id}", h::details);
        r.add("POST", Router.INT + "flightPlan/{id}/generatePermissionArtifact", h::generateArtefact);
        r.add("POST", Router.INT + "flightPlan/{id}/cancel", h::cancel);
        r.add("GET", Router.INT + "flightPlans", h::lookUp);
        r.add("POST", Router.INT + "flight-log/{pa}/zip/{signer}", h::uploadLogs);
        r.add("GET", Router.INT + "flight-log/permission-artifact/{pa}", h::logsOf);
        r.add("POST", Router.INT + "pilot-logbook/{id}/list", h::updateLogbook);
        r.add("POST", Router.INT + "occurrence-reports", h::saveReport);
        r.add("POST", Router.INT + "occurrence-reports/submit", h::submitReport);
        st.dashboardParts.add((s, dash) -> {
            dash.getAsJsonObject("operator").add("flightPlan", dashboardLists(st, s.profile().id, false));
            dash.getAsJsonObject("pilot").add("flightPlan", dashboardLists(st, s.profile().id, true));
        });
        return h;
    }

    // ---- plans and who may see them

    JsonObject plan(String id) {
        JsonObject p = st.flightPlans.get(id);
        if (p == null) throw ApiError.notFound("FP404", "No such flight plan.");
        return p;
    }

    static boolean isPilotOf(JsonObject plan, String profileId) {
        for (String list : new String[]{"pilots", "adhocPilots"}) {
            JsonArray a = plan.getAsJsonArray(list);
            if (a == null) continue;
            for (JsonElement e : a) {
                JsonObject pilot = e.getAsJsonObject();
                if (profileId.equals(Json.str(pilot, "id"))
                        && (list.equals("pilots") || "APPROVED".equals(Json.str(pilot, "associationStatus")))) return true;
            }
        }
        return false;
    }

    static boolean isOperatorOf(JsonObject plan, String profileId) { return profileId.equals(Json.str(plan, "operatorId")); }

    /** The plan, if the session's profile is its operator or one of its pilots (else 404, as if unknown). */
    private JsonObject visiblePlan(State.Session s, String id) {
        JsonObject p = st.flightPlans.get(id);
        String me = s.profile().id;
        if (p == null || !(isOperatorOf(p, me) || isPilotOf(p, me))) throw ApiError.notFound("FP404", "No such flight plan.");
        return p;
    }

    static long millis(JsonObject plan, String field) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(Json.str(plan, field)).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private Reply details(Req r) {
        State.Session s = st.authenticate(r);
        return Reply.ok(visiblePlan(s, r.var("id")));
    }

    // ---- permission artefact

    /** An approved plan's artefact, issued once, to one of its pilots (or approved ad-hoc pilots), before it ends. */
    private Reply generateArtefact(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject p = visiblePlan(s, r.var("id"));
        String pilotId = Json.required(r.json(), "pilotId");
        if (!"APPROVED".equals(Json.str(p, "status"))) throw ApiError.badRequest("FP410", "Only an approved flight plan gets a permission artefact.");
        if (Json.str(p, "artifactId") != null) throw ApiError.conflict("FP409", "The permission artefact of this flight plan has already been generated.");
        if (!isPilotOf(p, pilotId)) throw ApiError.badRequest("FP411", "The pilot is not a pilot of this flight plan.");
        if (millis(p, "endTime") <= st.now()) throw ApiError.badRequest("FP412", "The flight plan has ended.");
        if (!isOperatorOf(p, s.profile().id) && !pilotId.equals(s.profile().id)) {
            throw ApiError.forbidden("A pilot may only generate the permission artefact for himself.");
        }
        return Reply.ok(issue(p, pilotId, s.account.id, s.profile().id));
    }

    /** Issues the plan's artefact to the pilot; the account that asked for it downloads it (medias/{id}). */
    String issue(JsonObject p, String pilotId, String accountId, String profileId) {
        String id = java.util.UUID.randomUUID().toString();
        String xml = artefactXml(p, pilotId, id);
        documents.docs.put(id, new DocumentHandlers.Doc(id, "permission-artifact/" + Json.str(p, "id"), accountId, profileId,
                "PERMISSION_ARTIFACT", "Artifact_" + id + ".xml", "application/xml", xml.getBytes(StandardCharsets.UTF_8), st.now()));
        p.addProperty("artifactId", id);
        p.addProperty("artifactUrl", "medias/" + id);
        p.addProperty("artifactPilotId", pilotId);
        p.addProperty("flightLogStatus", "FLIGHTLOG_UPLOAD_PENDING");
        return id;
    }

    /**
     * The artefact XML is written without a digital signature. In this stub, no key signs it and
     * no signature element is added, unlike the DigitalSky permission artefacts used under NPNT,
     * which are digitally signed XML.
     */
    private static String artefactXml(JsonObject p, String pilotId, String id) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<UAPermission lastUpdated=\"" + Json.str(p, "updatedOn") + "\" txnId=\"" + id
                + "\" permissionArtifactId=\"" + id + "\">\n  <Owner operatorId=\"" + Json.str(p, "operatorId") + "\">\n    <Pilot id=\"" + pilotId
                + "\"/>\n  </Owner>\n  <FlightDetails uinNo=\"" + Json.str(p, "uin") + "\" flightPlanId=\"" + Json.str(p, "id")
                + "\">\n    <FlightParameters maxAltitude=\"" + Json.str(p, "maxAltitude") + "\" flightStartTime=\"" + Json.str(p, "startTime")
                + "\" flightEndTime=\"" + Json.str(p, "endTime") + "\"/>\n  </FlightDetails>\n</UAPermission>\n";
    }

    /** The operator cancels a plan that is still submitted or approved and has not ended; a reason is required. */
    private Reply cancel(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject p = visiblePlan(s, r.var("id"));
        if (!isOperatorOf(p, s.profile().id)) throw ApiError.forbidden("Only the operator may cancel a flight plan.");
        String remarks = Json.required(r.json(), "remarks");
        String status = Json.str(p, "status");
        if (!"SUBMITTED".equals(status) && !"APPROVED".equals(status) || millis(p, "endTime") <= st.now()) {
            throw ApiError.badRequest("FP413", "A " + status.toLowerCase(Locale.ROOT) + " flight plan cannot be cancelled.");
        }
        p.addProperty("status", "CANCELLED");
        p.addProperty("remarks", remarks);
        p.addProperty("updatedOn", State.iso(st.now()));
        return Reply.ok(new JsonObject());
    }

    /** flightPlans?flightPlanId= : the drone, operator and pilot of a plan, for an occurrence report (FlightPlanDetailsResponse). */
    private Reply lookUp(Req r) {
        State.Session s = st.authenticate(r);
        String id = r.query("flightPlanId");
        if (id == null || id.isBlank()) throw ApiError.badRequest("INP400", "Query parameter 'flightPlanId' is required.");
        JsonObject p = null;
        for (JsonObject c : st.flightPlans.values()) {
            if (id.trim().equals(Json.str(c, "id")) || id.trim().equals(Json.str(c, "referenceId"))) p = c;
        }
        if (p == null) throw ApiError.notFound("FP404", "No such flight plan.");
        p = visiblePlan(s, Json.str(p, "id"));
        JsonObject op = p.getAsJsonObject("operator");
        JsonObject out = Json.obj("referenceId", Json.str(p, "referenceId"), "uin", Json.str(p, "uin"),
                "rpaCategory", Json.str(p, "rpaCategory"), "manufacturerName", Json.str(p, "manufacturerName"),
                "rpaModel", Json.str(p, "droneModelNo"), "yearOfManufacture", Json.str(p, "yearOfManufacture"),
                "operatorId", Json.str(p, "operatorId"), "operatorName", Json.str(op, "operatorName"),
                "operatorType", Json.str(p, "operatorType"), "uaop", Json.str(p, "uaop"));
        JsonArray pilots = p.getAsJsonArray("pilots");
        if (pilots != null && !pilots.isEmpty()) {
            JsonObject pilot = pilots.get(0).getAsJsonObject();
            out.add("pilots", Json.obj("firstName", Json.str(pilot, "firstName"), "lastName", Json.str(pilot, "lastName"),
                    "contactNumber", Json.str(pilot, "contactNumber"), "email", Json.str(pilot, "email"), "status", Json.str(pilot, "status")));
        }
        JsonArray a = new JsonArray();
        a.add(out);
        return Reply.ok(a);
    }

    // ---- flight logs

    private JsonObject planOfArtefact(String pa) {
        for (JsonObject p : st.flightPlans.values()) if (pa.equals(Json.str(p, "artifactId"))) return p;
        throw ApiError.notFound("PA404", "No such permission artefact.");
    }

    /**
     * Each entry of the zip is one flight log (the app's FlightLog: permissionArtifact, previousLogHash, logEntries).
     * A log is kept (FLIGHTLOG_UPLOADED) when it names this artefact, has a TAKEOFF and a LAND entry, and was flown
     * inside the plan's window; otherwise it is answered INVALID. At least one entry, and a zip, are required.
     */
    private Reply uploadLogs(Req r) {
        State.Session s = st.authenticate(r);
        String pa = r.var("pa");
        JsonObject p = planOfArtefact(pa);
        if (!isPilotOf(p, s.profile().id)) throw ApiError.forbidden("Only a pilot of the flight plan may upload its flight logs.");
        DocumentHandlers.Part file = DocumentHandlers.parts(r).get("flightLogFile");
        if (file == null) throw ApiError.badRequest("INP400", "Part 'flightLogFile' is required.");
        JsonArray out = new JsonArray();
        long from = millis(p, "startTime"), to = millis(p, "endTime");
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.data()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                byte[] data = zip.readAllBytes();
                String id = st.newId(), status = "INVALID";
                JsonObject log = null;
                long start = 0, end = 0;
                try {
                    log = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                    boolean takeoff = false, land = false;
                    for (JsonElement le : log.getAsJsonArray("logEntries")) {
                        JsonObject entry = le.getAsJsonObject();
                        long t = entry.get("timeStamp").getAsLong();
                        String type = Json.str(entry, "entryType");
                        if ("TAKEOFF".equals(type)) { takeoff = true; start = t; }
                        if ("LAND".equals(type)) { land = true; end = t; }
                    }
                    if (pa.equals(Json.str(log, "permissionArtifact")) && takeoff && land && from <= start && start < end && end <= to) {
                        status = "FLIGHTLOG_UPLOADED";
                    }
                } catch (RuntimeException bad) {
                    log = null;
                }
                JsonObject entry = Json.obj("id", id, "fileKey", e.getName(), "fileName", e.getName(), "permissionArtifactId", pa,
                        "signature", DocumentHandlers.hash(new String(data, StandardCharsets.UTF_8), 1),
                        "startTime", State.iso(start), "endTime", State.iso(end));
                if (status.equals("FLIGHTLOG_UPLOADED")) logs.computeIfAbsent(pa, k -> new ArrayList<>()).add(entry);
                JsonObject answer = entry.deepCopy();
                answer.addProperty("flightLogStatus", status);
                if (log != null) answer.add("flightLog", log);
                out.add(answer);
            }
        } catch (IOException e) {
            throw ApiError.badRequest("FL400", "The flight-log file is not a zip.");
        }
        if (out.isEmpty()) throw ApiError.badRequest("FL400", "The zip holds no flight log.");
        if (logs.containsKey(pa)) {
            p.addProperty("flightLogStatus", "FLIGHTLOG_UPLOADED");
            p.addProperty("pilotLogbookStatus", "LOGBOOK_PENDING");
        }
        return Reply.ok(out);
    }

    private Reply logsOf(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject p = planOfArtefact(r.var("pa"));
        visiblePlan(s, Json.str(p, "id"));
        return Reply.ok(Json.arr(logs.getOrDefault(r.var("pa"), List.of())));
    }

    /** The pilot's times of each uploaded flight: every entry must name a log of the plan's artefact and end after it starts. */
    private Reply updateLogbook(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject p = visiblePlan(s, r.var("id"));
        if (!isPilotOf(p, s.profile().id)) throw ApiError.forbidden("Only a pilot of the flight plan keeps its logbook.");
        JsonElement body = r.jsonElement();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().isEmpty()) throw ApiError.badRequest("INP400", "The logbook entries are required.");
        List<JsonObject> known = logs.getOrDefault(Json.str(p, "artifactId"), List.of());
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            String logId = Json.required(entry, "flightLogId");
            if (known.stream().noneMatch(l -> logId.equals(Json.str(l, "id")))) {
                throw ApiError.badRequest("FL404", "Flight log " + logId + " is not a log of this flight plan.");
            }
            JsonObject times = Json.obj("startTime", Json.required(entry, "flightStartTimeForPilot"), "endTime", Json.required(entry, "flightEndTimeForPilot"));
            if (millis(times, "endTime") <= millis(times, "startTime")) {
                throw ApiError.badRequest("FL401", "A flight must end after it starts (flight log " + logId + ").");
            }
            entry.addProperty("pilotId", s.profile().id);
            entry.addProperty("status", "LOGBOOK_APPROVAL_PENDING");
            out.add(entry);
        }
        logbooks.put(Json.str(p, "id"), out);
        p.addProperty("pilotLogbookStatus", "LOGBOOK_APPROVAL_PENDING");
        p.addProperty("flightLogStatus", "LOGBOOK_APPROVAL_PENDING");
        return Reply.ok(out);
    }

    // ---- occurrence reports

    /** Saves (or, with the id of the filer's draft, updates) a draft; its id. */
    private Reply saveReport(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject report = r.json();
        for (String f : new String[]{"incidentType", "timeOfOccurrence", "placeOfOccurrence", "phaseOfFlight", "uin", "description"}) {
            Json.required(report, f);
        }
        double lat = Double.parseDouble(Json.required(report, "latitude")), lon = Double.parseDouble(Json.required(report, "longitude"));
        if (lat < -90 || lat > 90 || lon < -180 || lon > 180) throw ApiError.badRequest("INP400", "The coordinates are not valid.");
        String planId = Json.str(report, "flightPlanId");
        if (planId != null && !planId.isEmpty()) {
            JsonObject p = null;
            for (JsonObject c : st.flightPlans.values()) if (planId.equals(Json.str(c, "id")) || planId.equals(Json.str(c, "referenceId"))) p = c;
            if (p == null) throw ApiError.badRequest("FP404", "No such flight plan.");
            if (!Json.str(report, "uin").equals(Json.str(p, "uin"))) throw ApiError.badRequest("OR400", "The UIN is not the flight plan's.");
        }
        String id = Json.str(report, "id");
        if (id != null && !id.isEmpty()) {
            JsonObject old = reports.get(id);
            if (old == null || !s.account.id.equals(Json.str(old, "filedBy")) || !"DRAFT".equals(Json.str(old, "status"))) {
                throw ApiError.notFound("OR404", "No such draft occurrence report.");
            }
        } else {
            id = st.newId();
        }
        report.addProperty("id", id);
        report.addProperty("status", "DRAFT");
        report.addProperty("filedBy", s.account.id);
        reports.put(id, report);
        return Reply.ok(id);
    }

    /** Submits the filer's draft named by the body's id (saved with the body's values first). */
    private Reply submitReport(Req r) {
        State.Session s = st.authenticate(r);
        String id = Json.str(r.json(), "id");
        JsonObject draft = id == null ? null : reports.get(id);
        if (draft == null || !s.account.id.equals(Json.str(draft, "filedBy")) || !"DRAFT".equals(Json.str(draft, "status"))) {
            throw ApiError.badRequest("OR404", "Save the occurrence report as a draft first.");
        }
        saveReport(r);
        reports.get(id).addProperty("status", "SUBMITTED");
        reports.get(id).addProperty("submittedOn", State.iso(st.now()));
        return Reply.ok(new JsonObject());
    }

    // ---- dashboards

    /** The plans of the profile (as operator, or as pilot) in the dashboard's FlightPlan lists. */
    static JsonObject dashboardLists(State st, String profileId, boolean asPilot) {
        JsonObject lists = ProfileHandlers.emptyFlightPlans();
        long now = st.now();
        for (JsonObject p : st.flightPlans.values()) {
            if (asPilot ? !isPilotOf(p, profileId) : !isOperatorOf(p, profileId)) continue;
            String status = Json.str(p, "status");
            JsonObject item = Json.obj("flightPlanId", Json.str(p, "id"), "uin", Json.str(p, "uin"), "droneModelNo", Json.str(p, "droneModelNo"),
                    "startTime", Json.str(p, "startTime"), "endTime", Json.str(p, "endTime"), "flightPlanCreatedDate", Json.str(p, "createdOn"),
                    "flightPlanUpdatedDate", Json.str(p, "updatedOn"), "flightPlanStatus", status, "createdBy", Json.str(p.getAsJsonObject("operator"), "operatorName"),
                    "appliedOn", Json.str(p, "createdOn"), "approvedOn", Json.str(p, "approvedOn"), "rejectedOn", Json.str(p, "rejectedOn"));
            if (Json.str(p, "artifactId") != null) {
                item.add("flightLogStatus", Json.obj("flightPlanId", Json.str(p, "id"), "permissionArtifactId", Json.str(p, "artifactId"),
                        "flightLogStatus", Json.str(p, "flightLogStatus"), "pilotLogbookStatus", Json.str(p, "pilotLogbookStatus"),
                        "flightStartTime", Json.str(p, "startTime"), "flightEndTime", Json.str(p, "endTime"), "uin", Json.str(p, "uin"),
                        "rpaModelName", Json.str(p, "droneModelNo")));
                // The pilot's completed list reads the same status under this name.
                item.add("pilotLogbookStatus", item.get("flightLogStatus"));
            }
            String list = switch (status) {
                case "DRAFT" -> "draftList";
                case "SUBMITTED" -> "plannedList";
                case "APPROVED" -> millis(p, "endTime") <= now ? "completedList" : "approvedList";
                case "REJECTED" -> "rejectedList";
                default -> "cancelledList";
            };
            lists.getAsJsonArray(list).add(item);
            // The dashboards' own sections: drafts, and approved plans yet to start.
            if (list.equals("draftList")) lists.getAsJsonArray("draft").add(item);
            if (list.equals("approvedList") && millis(p, "startTime") > now) lists.getAsJsonArray("upComing").add(item);
        }
        return lists;
    }

    // ---- the authority's side (DigitalSkyServer admin calls)

    /** Files a plan for the operator profile (SUBMITTED plans also get their FLIGHT_PLAN application); its id. */
    String add(State.Account operator, State.RoleProfile operatorProfile, String uin, String status, List<State.Account> pilots) {
        String id = st.newFlightPlanId();
        long now = st.now(), start = now + 24 * 3600_000L, end = start + 2 * 3600_000L;
        JsonArray pilotArray = new JsonArray();
        for (State.Account a : pilots) {
            State.RoleProfile pp = a.profiles.containsKey("INDIAN_PIL") ? a.profiles.get("INDIAN_PIL") : a.profiles.get("FOREIGN_PIL");
            pilotArray.add(Json.obj("id", pp.id, "businessIdentifier", "PIL-" + pp.id, "firstName", a.firstName, "lastName", a.lastName,
                    "email", a.email, "contactNumber", a.mobile, "status", "ACTIVE", "associationStatus", "APPROVED",
                    "flightPlanPilotFlyingStatus", "NOT_FLOWN"));
        }
        String geom = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Polygon\","
                + "\"coordinates\":[[[77.5946,12.9716],[77.6046,12.9716],[77.6046,12.9816],[77.5946,12.9816],[77.5946,12.9716]]]}}]}";
        JsonObject plan = Json.obj("id", id, "referenceId", id, "uin", uin, "status", status, "operatorId", operatorProfile.id,
                "operatorType", operatorProfile.type, "operator", Json.obj("id", operatorProfile.id, "operatorName", operator.name(),
                        "contactNumber", operator.mobile, "email", operator.email),
                "pilots", pilotArray, "adhocPilots", new JsonArray(), "startTime", State.iso(start), "endTime", State.iso(end),
                "geom", geom, "isCircle", false, "isUploaded", false, "maxAltitude", 200, "frequency", 1, "operationType", "VLOS",
                "operationPurpose", "Aerial survey", "payloadType", "Camera", "payloadDetails", "RGB camera", "payloadWeight", 0.5,
                "createdOn", State.iso(now), "updatedOn", State.iso(now), "droneModelNo", "Falcon Q4", "rpaCategory", "SMALL",
                "manufacturerName", "Skyline Drones", "yearOfManufacture", "2024");
        JsonObject address = Json.obj("address1", "12 MG Road", "address2", "Shivaji Nagar",
                "postalData", Json.obj("pin", "560001", "city", "Bengaluru", "state", "Karnataka", "country", "INDIA"));
        plan.add("exemption", Json.obj("personName", operator.name(), "fatherName", "Ravi Rao", "dateOfBirth", "1990-01-01",
                "placeOfBirth", "Bengaluru", "presentAddress", address, "permanentAddress", address, "aerialPurpose", "Survey of a site",
                "objectsPhotographedLocation", "Construction site, Bengaluru", "photographyScale", "1:500", "cameraFocalLength", "24 mm",
                "formatSize", "6000x4000", "typeOfCamera", "CMOS", "typeOfData", "Still images", "authorizationLetter", "",
                "outsideIndiaProcessing", "No", "nationality", "Indian", "isPresentAndPermanentSame", true));
        if (status.equals("APPROVED")) plan.addProperty("approvedOn", State.iso(now));
        st.flightPlans.put(id, plan);
        if (status.equals("SUBMITTED")) fileApplication(st, id, operatorProfile.id);
        return id;
    }

    /** The FLIGHT_PLAN application of a submitted plan, through which the operator's dashboard lists it as submitted. */
    static void fileApplication(State st, String id, String operatorId) {
        String now = State.iso(st.now());
        st.applications.add(Json.obj("referenceId", id, "id", st.newId(), "dataId", id, "applicantId", operatorId,
                "type", "FLIGHT_PLAN", "applicationType", "FLIGHT_PLAN", "status", "PENDING", "applicationDate", now,
                "submittedDate", now));
    }

    /** The plan's window moves into the past, as after the flight. */
    void flown(String id) {
        JsonObject p = plan(id);
        long end = st.now() - 3600_000L;
        p.addProperty("startTime", State.iso(end - 2 * 3600_000L));
        p.addProperty("endTime", State.iso(end));
    }
}
