// Stand-in for the DigitalSky backend, written for tests: what the map module's situational awareness asks
// (at the server root, header "token" = the access token) and the place text-search service.
//  - situation-insight/flight-plan/data?date=&email= (body: the screen's filter {"status","droneType","zoneType"}
//    or empty): the SUBMITTED and APPROVED flight plans of State.flightPlans flying on the day (IST) of `date`
//    (seconds), as map points, with the day's counts by status, zone and drone category. Only accounts the
//    authority gave ROLE_SA_VIEW or ROLE_SA_FULL may look, and only for their own e-mail.
//  - situation-insight/details/json?refId=: one of those plans in detail (its area as GeoJSON).
//  - api/places/textsearch/json?query=: the places of PLACES whose name or address holds the query.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class MapHandlers {
    /** Places the text search knows: name, address, lat, lng. */
    record Place(String name, String address, double lat, double lng) {}
    /**
     * Text search only ever matches these five fixed places by plain substring, whereas a real
     * place text-search service looks up its own full index of places.
     */
    static final List<Place> PLACES = List.of(
            new Place("India Gate", "Rajpath, New Delhi, Delhi", 28.6129, 77.2295),
            new Place("Gateway of India", "Apollo Bandar, Colaba, Mumbai, Maharashtra", 18.9220, 72.8347),
            new Place("Cubbon Park", "Kasturba Road, Bengaluru, Karnataka", 12.9763, 77.5929),
            new Place("Upper Lake", "Bhopal, Madhya Pradesh", 23.2500, 77.3500),
            new Place("Zero Mile Stone", "Sitabuldi, Nagpur, Maharashtra", 21.1497, 79.0806));

    private final State st;
    private final FlightPlanHandlers flightPlans;

    private MapHandlers(State st, FlightPlanHandlers flightPlans) { this.st = st; this.flightPlans = flightPlans; }

    static MapHandlers register(Router r, State st, FlightPlanHandlers flightPlans) {
        MapHandlers h = new MapHandlers(st, flightPlans);
        r.add("POST", "situation-insight/flight-plan/data", h::flightPlanData);
        r.add("GET", "situation-insight/details/json", h::details);
        r.add("GET", "api/places/textsearch/json", h::textSearch);
        return h;
    }

    /** The session of the map module's token, of an account allowed situational awareness (else 401 / 403). */
    private State.Session viewer(Req r) {
        String t = r.header("token");
        State.Session s = t == null ? null : st.sessions.get(t);
        if (s == null || s.expiresAt <= st.now()) throw ApiError.invalidToken("Invalid token");
        if (!s.account.roles.contains("ROLE_SA_VIEW") && !s.account.roles.contains("ROLE_SA_FULL"))
            throw ApiError.forbidden("Situational awareness is not enabled for this account.");
        return s;
    }

    private static List<double[]> area(JsonObject fp) {
        String geom = Json.str(fp, "geom");
        if (geom == null) return List.of();
        return FlightPlanHandlers.areaOf(FlightPlanHandlers.decodeGeom(geom));
    }

    private static double[] centre(List<double[]> area) {
        double s = 90, w = 180, n = -90, e = -180;
        for (double[] p : area) { s = Math.min(s, p[0]); n = Math.max(n, p[0]); w = Math.min(w, p[1]); e = Math.max(e, p[1]); }
        return new double[]{(s + n) / 2, (w + e) / 2};
    }

    private String zone(JsonObject fp) {
        String z = Json.str(fp, "zoneType");
        if (z != null) return z;
        List<double[]> a = area(fp);
        return FlightPlanHandlers.zoneOf(a, "RED") != null ? "RED" : FlightPlanHandlers.zoneOf(a, "YELLOW") != null ? "YELLOW" : "GREEN";
    }

    private String category(JsonObject fp) {
        String c = Json.str(fp, "rpaCategory");
        JsonObject drone = flightPlans.drones.get(Json.str(fp, "uin"));
        if (c == null && drone != null) c = Json.str(drone.getAsJsonObject("rpas"), "rpaCategory");
        return c == null ? "" : c.toUpperCase(Locale.ROOT);
    }

    private static boolean allows(JsonObject filter, String key, String value) {
        JsonElement list = filter == null ? null : filter.get(key);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return true;
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static void count(JsonObject summary, String key) {
        summary.addProperty(key, summary.get(key).getAsInt() + 1);
    }

    /** FlightPlan{status, summary, dataPoints}: the day's plans passing the filter; the counts are of the whole day. */
    private Reply flightPlanData(Req r) {
        State.Session s = viewer(r);
        if (!s.account.email.equalsIgnoreCase(String.valueOf(r.query("email")))) throw ApiError.forbidden("Another account's view.");
        LocalDate day = Instant.ofEpochSecond(Long.parseLong(r.query("date"))).atZone(FlightPlanHandlers.IST).toLocalDate();
        String body = r.text().trim();
        JsonObject filter = body.isEmpty() ? null : r.json();
        JsonObject summary = new JsonObject();
        for (String k : new String[]{"Planned", "Approved", "Green", "Yellow", "Red", "Nano", "Micro", "Small", "Medium", "Large"}) summary.addProperty(k, 0);
        JsonArray points = new JsonArray();
        for (JsonObject fp : st.flightPlans.values()) {
            String status = Json.str(fp, "status");
            if (!"SUBMITTED".equals(status) && !"APPROVED".equals(status) || Json.str(fp, "startTime") == null) continue;
            if (!Instant.parse(Json.str(fp, "startTime")).atZone(FlightPlanHandlers.IST).toLocalDate().equals(day)) continue;
            List<double[]> area = area(fp);
            if (area.isEmpty()) continue;
            String zone = zone(fp), category = category(fp);
            count(summary, status.equals("APPROVED") ? "Approved" : "Planned");
            count(summary, zone.charAt(0) + zone.substring(1).toLowerCase(Locale.ROOT));
            if (!category.isEmpty()) count(summary, category.charAt(0) + category.substring(1).toLowerCase(Locale.ROOT));
            if (!allows(filter, "status", status) || !allows(filter, "zoneType", zone) || !allows(filter, "droneType", category)) continue;
            double[] c = centre(area);
            JsonArray pilots = fp.getAsJsonArray("pilots");
            points.add(Json.obj("refId", Json.str(fp, "referenceId"), "latitude", c[0], "longitude", c[1], "status", status,
                    "zone", zone, "droneType", category, "operatorId", Json.str(fp, "operatorId"),
                    "pilotId", pilots == null || pilots.size() == 0 ? null : Json.str(pilots.get(0).getAsJsonObject(), "id"),
                    "uin", Json.str(fp, "uin")));
        }
        return Reply.ok(Json.obj("status", 200, "summary", summary, "dataPoints", points));
    }

    /** FlightDetailsRes{status, result: {data: [FlightPlanDetail]}} of a SUBMITTED or APPROVED plan. */
    private Reply details(Req r) {
        viewer(r);
        JsonObject fp = st.flightPlans.get(String.valueOf(r.query("refId")));
        String status = fp == null ? null : Json.str(fp, "status");
        if (!"SUBMITTED".equals(status) && !"APPROVED".equals(status)) throw ApiError.notFound("FPL404", "No such flight plan.");
        List<double[]> area = area(fp);
        boolean circle = fp.has("isCircle") && fp.get("isCircle").getAsBoolean() && area.size() == 1;
        JsonArray ring = new JsonArray();
        for (double[] p : area) ring.add(Json.arr(List.of(p[1], p[0])));
        String geojson = circle ? Json.obj("type", "Point", "coordinates", Json.arr(List.of(area.get(0)[1], area.get(0)[0]))).toString()
                : Json.obj("type", "MultiPolygon", "coordinates", Json.arr(List.of(Json.arr(List.of(ring))))).toString();
        JsonArray pilots = fp.getAsJsonArray("pilots");
        JsonObject pilot = pilots == null || pilots.size() == 0 ? null : pilots.get(0).getAsJsonObject();
        JsonObject drone = flightPlans.drones.get(Json.str(fp, "uin"));
        String model = Json.str(fp, "droneModelNo") != null ? Json.str(fp, "droneModelNo") : drone == null ? null : Json.str(drone.getAsJsonObject("rpas"), "modelNo");
        long flights = st.flightPlans.values().stream().filter(o -> Json.str(fp, "uin").equals(Json.str(o, "uin"))).count();
        JsonObject d = Json.obj("uin", Json.str(fp, "uin"), "flightcount", flights, "droneName", model, "droneType", category(fp),
                "geojson", geojson, "iscircle", circle, "radius", fp.has("radius") ? fp.get("radius").getAsInt() : 0,
                "flightDateTime", Json.str(fp, "startTime"), "startTime", Json.str(fp, "startTime"), "endTime", Json.str(fp, "endTime"),
                "altitude", Json.str(fp, "maxAltitude"), "payloadtype", Json.str(fp, "payloadType"),
                "payloaddetails", Json.str(fp, "payloadDetails"), "purpose", Json.str(fp, "operationPurpose"),
                "payloadWeight", Json.str(fp, "payloadWeight"), "locality", Json.str(fp, "locality"),
                "opertorType", Json.str(fp, "operatorType"), "status", status,
                "pilot", pilot == null ? null : Json.str(pilot, "firstName") + " " + Json.str(pilot, "lastName"),
                "pilotid", pilot == null ? null : Json.str(pilot, "id"));
        return Reply.ok(Json.obj("status", 200, "result", Json.obj("data", Json.arr(List.of(d)))));
    }

    /** AutoSuggestAtlasResponse{suggestedLocations: [ELocation]}: places whose name or address holds the query. */
    private Reply textSearch(Req r) {
        String q = String.valueOf(r.query("query")).toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (Place p : PLACES) {
            if (!(p.name() + " " + p.address()).toLowerCase(Locale.ROOT).contains(q)) continue;
            out.add(Json.obj("placeName", p.name(), "placeAddress", p.address(), "latitude", String.valueOf(p.lat()), "longitude", String.valueOf(p.lng())));
        }
        return Reply.ok(Json.obj("suggestedLocations", out));
    }
}
