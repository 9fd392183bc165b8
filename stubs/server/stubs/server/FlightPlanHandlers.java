// Stand-in for the DigitalSky backend, written for tests: creating flight plans and what the create
// screens and the map module ask while drawing the area.
//  - integration API (digital-sky/): the operator's drones with a UIN (uin/operator/{operatorId}) and a
//    drone's RPAS details (rpas/{id}) of the drones the admin call DigitalSkyServer.giveDrone issued (the
//    operator area's UINs otherwise); pilots (pilots?operatorId=&uin=: the operator's associated
//    pilots; pilots[?uin=]: the pilot search, without the pilots the UIN's operator already has);
//    associating a pilot (operators/association/pilot, which files the pilot's request with PilotHandlers); flight plans: draft (flightPlan/{uin}, answers
//    the reference id), submit (flightPlan/{uin}/submit), ad hoc pilots (flightPlan/{id}/adhocPilots),
//    documents (flightPlan/{id}/documents: letter of authority, payment receipt).
//  - the map module's API (at the server root, header "token" = the access token):
//    flight-plan/validate/exemption, validateGeom (area inside India), flight-plan/validation (daylight
//    and zones), flight-plan/police/search, advancedmaps/v1/{key}/rev_geocode.
// Rules are computed from the requests and from the zones, police stations and towns this file holds.
// Flight plans live in State.flightPlans in the shape of the app's FlightPlanResponse (plus the id, createdOn,
// updatedOn, operatorId, zoneType, locality and policeStationName of the request); a submitted plan is SUBMITTED
// until the authority decides.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FlightPlanHandlers {
    static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    /** Daylight the stand-in assumes for every place: sunrise 06:00, sunset 18:30 IST. */
    static final int SUNRISE_MIN = 6 * 60, SUNSET_MIN = 18 * 60 + 30;
    static final int MAX_ALTITUDE_FT = 400;
    /** The fee in rupees of a flight plan with annexure XI (the app's ApplicationFees.FLIGHT_PLAN_FEES). */
    static final int EXEMPTION_FEE = 50000;

    /** An area: name, kind (RED, YELLOW, OP_RESTRICTION) and its box {south, west, north, east}. */
    record Zone(String name, String kind, double s, double w, double n, double e) {}
    static final List<Zone> ZONES = List.of(
            new Zone("Rashtrapati Bhavan", "RED", 28.605, 77.185, 28.625, 77.205),
            new Zone("Chhatrapati Shivaji airport", "YELLOW", 19.080, 72.850, 19.100, 72.880),
            new Zone("Mumbai Fort heritage precinct", "OP_RESTRICTION", 18.920, 72.820, 18.940, 72.840));
    /** Police stations and towns: name, lat, lng. */
    record Place(String name, double lat, double lng) {}
    static final List<Place> POLICE = List.of(
            new Place("Colaba Police Station", 18.9067, 72.8147), new Place("MRA Marg Police Station", 18.9400, 72.8330),
            new Place("Sahar Police Station", 19.0990, 72.8650), new Place("Tughlak Road Police Station", 28.6000, 77.2200),
            new Place("Hauz Khas Police Station", 28.5494, 77.2001), new Place("Cubbon Park Police Station", 12.9763, 77.5929),
            new Place("Bhopal Kotwali Police Station", 23.2599, 77.4126), new Place("Nagpur Sitabuldi Police Station", 21.1458, 79.0882));
    static final List<Place> TOWNS = List.of(new Place("Mumbai City", 18.94, 72.83), new Place("Andheri", 19.11, 72.87),
            new Place("New Delhi", 28.61, 77.21), new Place("Bengaluru North", 12.97, 77.59), new Place("Bhopal", 23.26, 77.41),
            new Place("Nagpur Urban", 21.15, 79.09), new Place("Jabalpur", 23.18, 79.99), new Place("Raipur", 21.25, 81.63));

    /** Drones with a UIN, by UIN: {operatorId, uin, rpas (RPASData)}. */
    final Map<String, JsonObject> drones = new LinkedHashMap<>();
    /** Operator-pilot associations: {operatorId, pilotId (profile ids), status}. */
    final List<JsonObject> associations = new ArrayList<>();
    /** The pilots' side, which keeps the association requests the pilots answer (set by DigitalSkyServer): an accepted one associates them too. */
    PilotHandlers pilots;
    /** The maker of the drones giveDrone issues. */
    static final String MAKER = "Stand-in Aerospace";
    private final State st;
    private final DocumentHandlers documents;

    private FlightPlanHandlers(State st, DocumentHandlers documents) { this.st = st; this.documents = documents; }

    static FlightPlanHandlers register(Router r, State st, DocumentHandlers documents) {
        FlightPlanHandlers h = new FlightPlanHandlers(st, documents);
        String p = Router.INT;
        r.add("GET", p + "uin/operator/{operatorId}", h::uinList);
        r.add("GET", p + "rpas/{id}", h::rpas);
        r.add("GET", p + "pilots", h::pilots);
        r.add("POST", p + "operators/association/pilot", h::associate);
        r.add("POST", p + "flightPlan/{uin}", h::draft);
        r.add("POST", p + "flightPlan/{uin}/submit", h::submit);
        r.add("POST", p + "flightPlan/{id}/adhocPilots", h::adhocPilots);
        r.add("POST", p + "flightPlan/{id}/documents", h::document);
        r.add("GET", "flight-plan/validate/exemption", h::exemption);
        r.add("POST", "validateGeom", h::validateGeom);
        r.add("POST", "flight-plan/validation", h::validation);
        r.add("GET", "flight-plan/police/search", h::policeSearch);
        r.add("GET", "advancedmaps/v1/{key}/rev_geocode", h::reverseGeocode);
        return h;
    }

    // ---- who may act for which operator

    private static boolean isOperator(State.Session s) { return s.type.equals("IND_OPE") || s.type.equals("ORG_OPE"); }

    private boolean associated(String operatorId, String pilotId) {
        for (JsonObject a : associations) {
            if (operatorId.equals(Json.str(a, "operatorId")) && pilotId.equals(Json.str(a, "pilotId"))
                    && "APPROVED".equals(Json.str(a, "status"))) return true;
        }
        for (JsonObject q : pilots.requests.values()) {
            if ("PILOT_ASSOCIATION".equals(Json.str(q, "kind")) && operatorId.equals(Json.str(q, "operatorId"))
                    && pilotId.equals(Json.str(q, "pilotProfileId")) && "APPROVED".equals(Json.str(q, "status"))) return true;
        }
        return false;
    }

    /** The operator's own session, or a pilot's associated with that operator (else 403). */
    private State.Session actingFor(Req r, String operatorId) {
        State.Session s = st.authenticate(r);
        String own = s.profile().id;
        if (isOperator(s) ? own.equals(operatorId) : associated(operatorId, own)) return s;
        throw ApiError.forbidden("You may not plan flights for this operator.");
    }

    private JsonObject drone(String uin) {
        JsonObject d = uin == null ? null : drones.get(uin);
        if (d == null) throw ApiError.notFound("UIN404", "No RPAS with UIN " + uin + ".");
        return d;
    }

    // ---- drones and pilots

    /** List<UinListResponse>: the operator's drones with a UIN. */
    private Reply uinList(Req r) {
        String operatorId = r.var("operatorId");
        if (drones.values().stream().noneMatch(d -> operatorId.equals(Json.str(d, "operatorId")))) throw new Router.Pass();
        actingFor(r, operatorId);
        JsonArray out = new JsonArray();
        for (JsonObject d : drones.values()) {
            if (!operatorId.equals(Json.str(d, "operatorId"))) continue;
            JsonObject rpas = d.getAsJsonObject("rpas");
            out.add(Json.obj("rpaId", Json.str(rpas, "id"), "uinId", Json.str(d, "uinId"), "uin", Json.str(d, "uin"),
                    "rpasType", Json.str(rpas, "rpaCategory"), "model", Json.str(rpas, "modelNo"),
                    "serialnumber", Json.str(d, "serialNumber"), "manufacturer", Json.str(d, "manufacturer"),
                    "status", "APPROVED", "isOpSpecIssued", false));
        }
        return Reply.ok(out);
    }

    /** RPASData of a drone the session may fly. */
    private Reply rpas(Req r) {
        for (JsonObject d : drones.values()) {
            JsonObject rpas = d.getAsJsonObject("rpas");
            if (r.var("id").equals(Json.str(rpas, "id"))) {
                actingFor(r, Json.str(d, "operatorId"));
                return Reply.ok(rpas);
            }
        }
        throw ApiError.notFound("RPA404", "No such RPAS.");
    }

    private List<State.Account> pilotAccounts() {
        List<State.Account> out = new ArrayList<>();
        for (State.Account a : st.accounts.values()) if (pilotProfile(a) != null) out.add(a);
        return out;
    }

    private static State.RoleProfile pilotProfile(State.Account a) {
        State.RoleProfile p = a.profiles.get("INDIAN_PIL");
        return p != null ? p : a.profiles.get("FOREIGN_PIL");
    }

    private static JsonObject pilotJson(State.Account a) {
        State.RoleProfile p = pilotProfile(a);
        return Json.obj("id", p.id, "firstName", a.firstName, "lastName", a.lastName, "pilotStatus", p.status,
                "trainingSummary", new JsonArray());
    }

    /**
     * List<OpGetAllPilots>. With operatorId: that operator's associated pilots. Without: the pilot search,
     * every registered pilot but (with uin) those the UIN's operator already has.
     */
    private Reply pilots(Req r) {
        String operatorId = r.query("operatorId");
        String uin = r.query("uin");
        String exclude = null;
        if (operatorId != null) {
            actingFor(r, operatorId);
        } else if (uin != null && !uin.isEmpty()) {
            exclude = Json.str(drone(uin), "operatorId");
            actingFor(r, exclude);
        } else {
            st.authenticate(r);
        }
        JsonArray out = new JsonArray();
        for (State.Account a : pilotAccounts()) {
            State.RoleProfile p = pilotProfile(a);
            if (p.status.equals("NOT_FOUND")) continue;
            if (operatorId != null ? associated(operatorId, p.id) : exclude == null || !associated(exclude, p.id)) out.add(pilotJson(a));
        }
        return Reply.ok(out);
    }

    /** OpPilotAssociationRequest{requestId, associationStatus, pilotId}: the pilot has to accept. */
    private Reply associate(Req r) {
        State.Session s = st.authenticate(r);
        if (!isOperator(s)) throw ApiError.forbidden("Only operators associate pilots.");
        String pilotId = Json.required(r.json(), "pilotId");
        if (pilotAccountByProfile(pilotId) == null) throw ApiError.notFound("PIL404", "No such pilot.");
        for (JsonObject a : associations) {
            if (s.profile().id.equals(Json.str(a, "operatorId")) && pilotId.equals(Json.str(a, "pilotId")))
                throw ApiError.conflict("ASC409", "This pilot is already associated or invited.");
        }
        associations.add(Json.obj("operatorId", s.profile().id, "pilotId", pilotId,
                "status", Json.str(r.json(), "associationStatus") == null ? "PILOT_APPROVAL_PENDING" : Json.str(r.json(), "associationStatus")));
        // the pilot answers it among the requests PilotHandlers keeps (and the operator's dashboard lists)
        pilots.addRequest(pilotProfile(pilotAccountByProfile(pilotId)), s.profile(), s.account.name(), "PILOT_ASSOCIATION", null);
        return Reply.noContent();
    }

    State.Account pilotAccountByProfile(String profileId) {
        for (State.Account a : pilotAccounts()) if (pilotProfile(a).id.equals(profileId)) return a;
        return null;
    }

    // ---- flight plans

    private JsonObject plan(String id) {
        JsonObject fp = id == null ? null : st.flightPlans.get(id);
        if (fp == null) throw ApiError.notFound("FPL404", "No flight plan " + id + ".");
        return fp;
    }

    /** CreateFlightPlanRequest -> a new DRAFT (answers its reference id), or an update of the draft it names. */
    private Reply draft(Req r) {
        JsonObject drone = drone(r.var("uin"));
        String operatorId = Json.str(drone, "operatorId");
        State.Session s = actingFor(r, operatorId);
        JsonObject body = r.json();
        String ref = Json.str(body, "referenceId");
        JsonObject fp;
        if (ref != null && !ref.isEmpty()) {
            fp = plan(ref);
            if (!"DRAFT".equals(Json.str(fp, "status"))) throw ApiError.badRequest("FPL400", "Only a draft can be changed.");
        } else {
            ref = st.newFlightPlanId();
            State.Account op = st.accounts.values().stream().filter(a -> a.profiles.values().stream().anyMatch(p -> p.id.equals(operatorId)))
                    .findFirst().orElse(s.account);
            fp = Json.obj("id", ref, "referenceId", ref, "uin", drone.get("uin").getAsString(), "status", "DRAFT", "operatorId", operatorId,
                    "createdBy", s.profile().id, "createdOn", State.iso(st.now()), "updatedOn", State.iso(st.now()),
                    "operator", Json.obj("id", operatorId, "operatorName", op.name(), "contactNumber", op.mobile, "email", op.email),
                    "pilots", new JsonArray(), "adhocPilots", new JsonArray());
            st.flightPlans.put(ref, fp);
        }
        copyRequest(body, fp);
        return Reply.ok(ref);
    }

    private static final String[] FIELDS = {"maxAltitude", "frequency", "startTime", "endTime", "geom", "radius",
            "operationType", "operationPurpose", "payloadType", "payloadWeight", "payloadDetails", "zoneType", "exemption",
            "locality", "policeStationName"};

    private void copyRequest(JsonObject body, JsonObject fp) {
        for (String f : FIELDS) {
            JsonElement v = body.get(f);
            if (v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() < 0)) continue;
            fp.add(f, f.equals("geom") ? new JsonPrimitive(decodeGeom(v.getAsString()).toString()) : v);
        }
        if (body.has("isCircle") && !body.get("isCircle").isJsonNull()) fp.addProperty("isCircle", Boolean.parseBoolean(body.get("isCircle").getAsString()));
        if (body.has("isUploaded") && !body.get("isUploaded").isJsonNull()) fp.addProperty("isUploaded", Boolean.parseBoolean(body.get("isUploaded").getAsString()));
        JsonArray pilots = new JsonArray();
        if (body.has("pilots") && body.get("pilots").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("pilots")) pilots.add(flightPlanPilot(id.getAsString(), "APPROVED"));
            fp.add("pilots", pilots);
        }
    }

    private JsonObject flightPlanPilot(String pilotId, String associationStatus) {
        State.Account a = pilotAccountByProfile(pilotId);
        if (a == null) throw ApiError.badRequest("FPL400", "Unknown pilot " + pilotId + ".");
        return Json.obj("id", pilotId, "firstName", a.firstName, "lastName", a.lastName, "email", a.email,
                "contactNumber", a.mobile, "status", pilotProfile(a).status, "associationStatus", associationStatus);
    }

    /**
     * Submits the draft the request names after the rules below; on a clash with another plan of the same
     * drone (overlapping times) without forceSubmit it answers the soft warning the app asks about.
     */
    private Reply submit(Req r) {
        JsonObject drone = drone(r.var("uin"));
        actingFor(r, Json.str(drone, "operatorId"));
        JsonObject body = r.json();
        JsonObject fp = plan(Json.required(body, "referenceId"));
        if (!"DRAFT".equals(Json.str(fp, "status"))) throw ApiError.badRequest("FPL400", "This flight plan was already submitted.");
        if (!r.var("uin").equals(Json.str(fp, "uin"))) throw ApiError.badRequest("FPL400", "The flight plan is for another RPAS.");
        int altitude = body.has("maxAltitude") ? body.get("maxAltitude").getAsInt() : 0;
        if (altitude <= 0 || altitude > MAX_ALTITUDE_FT) throw ApiError.badRequest("FPL400", "The altitude must be between 1 and " + MAX_ALTITUDE_FT + " ft.");
        long start = millis(Json.required(body, "startTime")), end = millis(Json.required(body, "endTime"));
        if (start - st.now() < 24 * 3_600_000L) throw ApiError.badRequest("FPL400", "A flight plan must start at least 24 hours from now.");
        if (end <= start) throw ApiError.badRequest("FPL400", "The end time must be after the start time.");
        List<double[]> area = areaOf(decodeGeom(Json.required(body, "geom")));
        if (area.isEmpty()) throw ApiError.badRequest("FPL400", "The flight area is missing.");
        if (zoneOf(area, "RED") != null) throw ApiError.badRequest("FPL400", "The flight area lies in a red zone.");
        boolean photography = String.valueOf(Json.str(body, "operationPurpose")).matches("(?i).*(photograph|survey).*");
        JsonObject exemption = body.has("exemption") && body.get("exemption").isJsonObject() ? body.getAsJsonObject("exemption") : null;
        if (photography && zoneOf(area, "OP_RESTRICTION") != null) {
            if (exemption == null) throw ApiError.badRequest("FPL400", "Aerial photography here needs annexure XI.");
            JsonObject payment = exemption.has("payment") && exemption.get("payment").isJsonObject() ? exemption.getAsJsonObject("payment") : null;
            if (payment == null || !payment.has("fees") || payment.get("fees").getAsInt() != EXEMPTION_FEE)
                throw ApiError.badRequest("FPL400", "The fee of " + EXEMPTION_FEE + " for annexure XI is not paid.");
            String receipt = Json.str(payment, "fileId");
            if (receipt == null || documents.docs.get(receipt) == null) throw ApiError.badRequest("FPL400", "The payment receipt is missing.");
            String loa = Json.str(exemption, "authorizationLetter");
            if (loa == null || documents.docs.get(loa) == null) throw ApiError.badRequest("FPL400", "The letter of authority is missing.");
        }
        JsonArray pilots = body.has("pilots") && body.get("pilots").isJsonArray() ? body.getAsJsonArray("pilots") : new JsonArray();
        for (JsonElement id : pilots) {
            if (!associated(Json.str(fp, "operatorId"), id.getAsString())) throw ApiError.badRequest("FPL400", "A pilot is not associated with the operator.");
        }
        boolean force = body.has("forceSubmit") && body.get("forceSubmit").getAsBoolean();
        if (!force) {
            for (JsonObject other : st.flightPlans.values()) {
                if (other == fp || !r.var("uin").equals(Json.str(other, "uin")) || "DRAFT".equals(Json.str(other, "status"))
                        || "CANCELLED".equals(Json.str(other, "status"))) continue;
                if (millis(Json.str(other, "startTime")) < end && start < millis(Json.str(other, "endTime")))
                    throw ApiError.badRequest("FPL409", "A flight plan already exists for this RPAS in the selected time slot. Do you want to submit anyway?");
            }
        }
        copyRequest(body, fp);
        fp.addProperty("status", "SUBMITTED");
        fp.addProperty("submittedAt", State.iso(st.now()));
        FlightPlanViewHandlers.fileApplication(st, Json.str(fp, "id"), Json.str(fp, "operatorId"));
        return Reply.noContent();
    }

    /** AdhocPilotRequest{id: [pilot ids], status}: pilots not associated with the operator, asked for this plan only. */
    private Reply adhocPilots(Req r) {
        JsonObject fp = plan(r.var("id"));
        actingFor(r, Json.str(fp, "operatorId"));
        JsonArray ids = r.json().getAsJsonArray("id");
        if (ids == null || ids.size() == 0) throw ApiError.badRequest("INP400", "No pilot given.");
        JsonArray adhoc = fp.getAsJsonArray("adhocPilots");
        for (JsonElement id : ids) {
            String pilotId = id.getAsString();
            if (associated(Json.str(fp, "operatorId"), pilotId)) throw ApiError.badRequest("FPL400", "This pilot is already associated; choose them from the list.");
            for (JsonElement e : adhoc) if (pilotId.equals(Json.str(e.getAsJsonObject(), "id"))) throw ApiError.conflict("FPL409", "This pilot was already asked.");
            if (adhoc.size() >= 3) throw ApiError.badRequest("FPL400", "At most three ad hoc pilots.");
            adhoc.add(flightPlanPilot(pilotId, "PENDING"));
        }
        return Reply.noContent();
    }

    /** Multipart document of a flight plan (letter of authority, payment receipt): its id. */
    private Reply document(Req r) {
        JsonObject fp = plan(r.var("id"));
        State.Session s = actingFor(r, Json.str(fp, "operatorId"));
        return Reply.ok(documents.store(s, "flightPlan/" + r.var("id"), DocumentHandlers.parts(r), true).id);
    }

    // ---- the map module's API

    private State.Session mapSession(Req r) {
        String t = r.header("token");
        State.Session s = t == null ? null : st.sessions.get(t);
        if (s == null || s.expiresAt <= st.now()) throw ApiError.invalidToken("Invalid token");
        return s;
    }

    /** Exemption{isExemption}: accounts the authority exempted (role ROLE_EXEMPTION) may fly outside daylight. */
    private Reply exemption(Req r) {
        return Reply.ok(Json.obj("isExemption", mapSession(r).account.roles.contains("ROLE_EXEMPTION")));
    }

    /** PanIndia*Response{status}: every point of usr_geom (a GeoJSON FeatureCollection) lies inside India's bounds. */
    private Reply validateGeom(Req r) {
        mapSession(r);
        String geom = r.query("usr_geom");
        List<double[]> pts = areaOf(JsonParser.parseString(URLDecoder.decode(geom == null ? "{}" : geom, StandardCharsets.UTF_8)).getAsJsonObject());
        boolean inside = !pts.isEmpty();
        for (double[] p : pts) inside &= p[0] >= 6.5 && p[0] <= 37.5 && p[1] >= 68.0 && p[1] <= 97.5;
        return Reply.ok(Json.obj("status", inside));
    }

    /**
     * FlightPlanModel JSON -> DayLightResponse with status 200 (zone and operating restrictions), 211 red
     * zone, 212 altitude over 400 ft, 214 outside daylight (unless exempted).
     */
    private Reply validation(Req r) {
        State.Session s = mapSession(r);
        JsonObject m = r.json();
        List<double[]> area = areaOf(m.getAsJsonObject("geoJSON"));
        if (m.has("radius") && m.has("lat")) area = circle(m.get("lat").getAsDouble(), m.get("long").getAsDouble(), m.get("radius").getAsDouble());
        long start = m.get("start_date").getAsLong(), end = m.get("end_date").getAsLong();
        LocalDate day = Instant.ofEpochMilli(start).atZone(IST).toLocalDate();
        long sunrise = day.atStartOfDay(IST).toInstant().toEpochMilli() + SUNRISE_MIN * 60_000L;
        long sunset = day.atStartOfDay(IST).toInstant().toEpochMilli() + SUNSET_MIN * 60_000L;
        Zone yellow = zoneOf(area, "YELLOW"), red = zoneOf(area, "RED");
        JsonObject res = Json.obj("sunriseTime", sunrise, "sunsetTime", sunset,
                "zoneType", red != null ? "RED" : yellow != null ? "YELLOW" : "GREEN",
                "intersectingOpRestrictions", zoneOf(area, "OP_RESTRICTION") != null, "message", "");
        boolean exempt = s.account.roles.contains("ROLE_EXEMPTION") || (m.has("isExemption") && m.get("isExemption").getAsBoolean());
        if (red != null) return status(211, res, "The flight area touches the red zone of " + red.name() + ".");
        if (m.get("altitude").getAsInt() > MAX_ALTITUDE_FT) return status(212, res, "The altitude may not exceed " + MAX_ALTITUDE_FT + " ft.");
        if (!exempt && (start < sunrise || end > sunset)) return status(214, res, "Flights are allowed between sunrise and sunset only.");
        return Reply.ok(res);
    }

    private static Reply status(int code, JsonObject res, String message) {
        res.addProperty("message", message);
        return Reply.json(code, res);
    }

    /**
     * PoliceStationRes{result: {data: [{policeStationName}]}}: stations whose name holds the query, within 50 km of
     * the point when one is given (the app's search sends 0,0: then every station matches by name).
     */
    private Reply policeSearch(Req r) {
        mapSession(r);
        String name = r.query("name") == null ? "" : r.query("name").toLowerCase();
        double lat = Double.parseDouble(r.query("lat")), lng = Double.parseDouble(r.query("lng"));
        JsonArray data = new JsonArray();
        for (Place p : POLICE) {
            if (p.name().toLowerCase().contains(name) && (lat == 0 && lng == 0 || km(lat, lng, p.lat(), p.lng()) <= 50)) data.add(Json.obj("policeStationName", p.name()));
        }
        return Reply.ok(Json.obj("result", Json.obj("data", data)));
    }

    /** ReverseGeocode{results: [{subDistrict}]}: the nearest town the stand-in knows. */
    private Reply reverseGeocode(Req r) {
        double lat = Double.parseDouble(r.query("lat")), lng = Double.parseDouble(r.query("lng"));
        Place best = TOWNS.get(0);
        for (Place t : TOWNS) if (km(lat, lng, t.lat(), t.lng()) < km(lat, lng, best.lat(), best.lng())) best = t;
        JsonArray results = new JsonArray();
        results.add(Json.obj("subDistrict", best.name()));
        return Reply.ok(Json.obj("results", results));
    }

    // ---- geometry

    private static long millis(String iso) { return Instant.parse(iso).toEpochMilli(); }

    /**
     * The request's geom: the app sends the FlightPlanModel's GeoJSON through String.encode() (Base64). A plan keeps
     * the GeoJSON itself, which the app's flight-area map parses as it is (and which this passes through).
     */
    static JsonObject decodeGeom(String geom) {
        String json = geom.trim().startsWith("{") ? geom : new String(java.util.Base64.getDecoder().decode(geom.trim()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** Every [lat, lng] of a FeatureCollection's first feature (Polygon outer ring or Point). */
    static List<double[]> areaOf(JsonObject fc) {
        List<double[]> out = new ArrayList<>();
        if (fc == null || !fc.has("features") || fc.getAsJsonArray("features").size() == 0) return out;
        JsonObject g = fc.getAsJsonArray("features").get(0).getAsJsonObject().getAsJsonObject("geometry");
        JsonArray c = g.getAsJsonArray("coordinates");
        String type = Json.str(g, "type");
        if ("Point".equals(type)) out.add(new double[]{c.get(1).getAsDouble(), c.get(0).getAsDouble()});
        else {
            JsonArray ring = "Polygon".equals(type) ? c.get(0).getAsJsonArray() : c;
            for (JsonElement p : ring) out.add(new double[]{p.getAsJsonArray().get(1).getAsDouble(), p.getAsJsonArray().get(0).getAsDouble()});
        }
        return out;
    }

    private static List<double[]> circle(double lat, double lng, double radiusM) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            double a = Math.PI * 2 * i / 16, dLat = radiusM / 111_320.0;
            out.add(new double[]{lat + dLat * Math.sin(a), lng + dLat / Math.cos(Math.toRadians(lat)) * Math.cos(a)});
        }
        out.add(new double[]{lat, lng});
        return out;
    }

    /** The first zone of that kind the area's bounding box overlaps. */
    static Zone zoneOf(List<double[]> area, String kind) {
        if (area.isEmpty()) return null;
        double s = 90, w = 180, n = -90, e = -180;
        for (double[] p : area) { s = Math.min(s, p[0]); n = Math.max(n, p[0]); w = Math.min(w, p[1]); e = Math.max(e, p[1]); }
        for (Zone z : ZONES) if (z.kind().equals(kind) && s <= z.n() && n >= z.s() && w <= z.e() && e >= z.w()) return z;
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- admin

    /**
     * The RPAS details of a drone of the operator (profile id) whose UIN the operator area issued; a Nano or Micro
     * drone has no SSR transponder. Answers the UIN.
     */
    String giveDrone(String operatorId, String uin, String serial, String modelNo, String category, float maxAllUpWeightKg, float maxAltitudeFt) {
        String id = st.newId();
        JsonObject rpas = Json.obj("id", "RPA" + id, "rpaCategory", category, "modelNo", modelNo, "maxAllUpWeight", maxAllUpWeightKg,
                "maxAltitudeAttainable", maxAltitudeFt, "ssrTransponder", category.equals("Nano") || category.equals("Micro") ? null : "MODE_S", "barometricEquipment", false,
                "hasGeoFencingCapability", false, "hasDetectAndAvoidCapability", false, "images", new JsonArray(),
                "documents", new JsonArray(), "rpaStatus", "APPROVED");
        drones.put(uin, Json.obj("operatorId", operatorId, "uin", uin, "uinId", "UIN" + id, "serialNumber", serial,
                "manufacturer", MAKER, "rpas", rpas));
        return uin;
    }
}
