// Stand-in for the DigitalSky backend, written for tests: the integration API's operator registration
// endpoints (digital-sky/postal, digital-sky/operators/individual, digital-sky/operators/). A
// registration is checked against the request and the session's operator profile, stored, and moves
// the profile to CREATED (the authority's review goes on through DigitalSkyServer's admin helpers).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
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
    private final State st;

    private OperatorHandlers(State st) { this.st = st; }

    static OperatorHandlers register(Router r, State st) {
        OperatorHandlers h = new OperatorHandlers(st);
        r.add("GET", Router.INT + "postal", h::postal);
        r.add("POST", Router.INT + "operators/individual", h::individual);
        r.add("POST", Router.INT + "operators", h::company);
        return h;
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
