// Stand-in for the DigitalSky backend, written for tests: the server itself. Start it, point the app
// at baseUrl() (system property digitalsky.server), drive the app, and use the admin helpers below to
// read OTPs, expire tokens or move a profile through its review states.
//
// Errors: HTTP status + JSON {"code": "...", "message": "..."}. An invalid or expired access token,
// and a refused refresh, give 401 {"code":"AUTH002",...}.
// To add an area (operators, pilots, documents...): write a XxxHandlers class with
// register(Router, State) and call it in the constructor.
package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Arrays;

public final class DigitalSkyServer {
    private final State state = new State();
    private final Router router = new Router();
    private final HttpCore http;
    private final ManufacturerHandlers manufacturers;
    private final DocumentHandlers documents;
    private final QueryHandlers queries;
    private final FlightPlanHandlers flightPlans;

    private DigitalSkyServer(int port) throws IOException {
        AccountHandlers.register(router, state);
        ProfileHandlers.register(router, state);
        manufacturers = ManufacturerHandlers.register(router, state);
        OperatorHandlers.register(router, state);
        documents = DocumentHandlers.register(router, state);
        queries = QueryHandlers.register(router, state, documents);
        flightPlans = FlightPlanHandlers.register(router, state, documents);
        http = new HttpCore(this::handle, port);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static DigitalSkyServer start() { return start(0); }

    private static DigitalSkyServer shared;

    /** One server for the whole JVM, started on first use: the tests and the start command share it. */
    public static synchronized DigitalSkyServer shared() {
        if (shared == null) shared = start();
        return shared;
    }

    /** Binds 127.0.0.1 on the given port (0 = any free port) and starts serving. */
    public static DigitalSkyServer start(int port) {
        try {
            return new DigitalSkyServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Reply handle(Req req) {
        synchronized (state) {
            try {
                return router.dispatch(req);
            } catch (ApiError e) {
                return Reply.error(e);
            }
        }
    }

    /** "http://127.0.0.1:PORT/"; the app appends digital-sky-iam/ and digital-sky/. */
    public String baseUrl() { return "http://127.0.0.1:" + http.port() + "/"; }

    public int port() { return http.port(); }

    public void stop() { http.close(); }

    /** The state, for tests that need more than the helpers below (hold its lock while using it). */
    public State state() { return state; }

    public Outbox outbox() { return state.outbox; }

    // ---- admin / test helpers

    /** Creates an account directly (password policy and uniqueness apply); returns the user id. */
    public String createAccount(String email, String mobile, String password, String firstName, String lastName,
                                String... accountTypes) {
        synchronized (state) {
            return state.createAccount(email, mobile, password, firstName, lastName, Arrays.asList(accountTypes)).id;
        }
    }

    /** The user id for an e-mail, or null. */
    public String userId(String email) {
        synchronized (state) {
            State.Account a = state.accountByEmail(email);
            return a == null ? null : a.id;
        }
    }

    /** Every access token issued so far becomes expired (requests with it get 401 AUTH002). */
    public void expireAccessTokens() {
        synchronized (state) {
            state.expireAccessTokens();
        }
    }

    /** Every refresh token becomes invalid (auth/refresh gets 401 AUTH002). */
    public void revokeRefreshTokens() {
        synchronized (state) {
            state.revokeRefreshTokens();
        }
    }

    /** Sets the status of the account's first (primary) role profile. */
    public void setProfileStatus(String email, String status) {
        synchronized (state) {
            setProfileStatus(email, account(email).types.get(0), status);
        }
    }

    /**
     * Sets a role profile's status (CREATED, DOCUMENT_VERIFIED, ACTIVE, NOT_FOUND, CANCELLED, SUSPENDED,
     * or REJECTED = rejectProfile with a default reason).
     */
    public void setProfileStatus(String email, String accountType, String status) {
        synchronized (state) {
            if (!State.PROFILE_STATUSES.contains(status)) throw new IllegalArgumentException("Unknown profile status " + status);
            if (status.equals("REJECTED")) {
                rejectProfile(email, accountType, "Rejected by the reviewing authority.");
                return;
            }
            State.RoleProfile p = profile(email, accountType);
            p.status = status;
            p.updatedAt = state.now();
        }
    }

    /**
     * Rejects a profile application as the real server reports it: the profile goes back to NOT_FOUND
     * with previousProfile {profileId, profileStatus: REJECTED, updatedOn, rejectedReason}.
     */
    public void rejectProfile(String email, String accountType, String reason) {
        synchronized (state) {
            State.RoleProfile p = profile(email, accountType);
            p.updatedAt = state.now();
            p.previous = Json.obj("profileId", p.id, "profileStatus", "REJECTED",
                    "updatedOn", State.iso(p.updatedAt), "rejectedReason", reason);
            p.status = "NOT_FOUND";
            p.remarks = reason;
        }
    }

    public String profileStatus(String email, String accountType) {
        synchronized (state) {
            return profile(email, accountType).status;
        }
    }

    /** The FCM token last stored by PUT users/{id}/fcmToken, or null. */
    public String fcmToken(String userId) {
        synchronized (state) {
            State.Account a = state.accountById(userId);
            return a == null ? null : a.fcmToken;
        }
    }

    /** Adds a role such as ROLE_SA_VIEW to the account (it shows up as a key of principal.rp at the next login). */
    public void grantRole(String email, String role) {
        synchronized (state) {
            account(email).roles.add(role);
        }
    }

    /** The authority certifies a submitted drone model (serial numbers can then be added to it). */
    public void certifyRpaModel(String modelNo) {
        synchronized (state) {
            manufacturers.certify(modelNo);
        }
    }

    /** Moves the server's clock forward (OTP, token and password expiry all follow it). */
    public void advanceClock(Duration d) {
        synchronized (state) {
            state.advanceClock(d.toMillis());
        }
    }

    private State.Account account(String email) {
        State.Account a = state.accountByEmail(email);
        if (a == null) throw new IllegalArgumentException("No account " + email);
        return a;
    }

    private State.RoleProfile profile(String email, String accountType) {
        State.RoleProfile p = account(email).profiles.get(accountType);
        if (p == null) throw new IllegalArgumentException(email + " has no " + accountType + " profile");
        return p;
    }

    /** The documents the account has uploaded and the server keeps, as "TYPE fileName" in upload order. */
    public java.util.List<String> documentsOf(String email) {
        synchronized (state) {
            String id = account(email).id;
            return documents.docs.values().stream().filter(d -> d.ownerId.equals(id)).map(d -> d.type + " " + d.fileName).toList();
        }
    }

    /**
     * Adds a PENDING application of the account's first role profile with this referenceId, as the dashboard
     * lists it (for screens reached from an application before its area's own submit endpoint exists).
     */
    public void addApplication(String email, String referenceId, String applicationType) {
        synchronized (state) {
            State.RoleProfile p = profile(email, account(email).types.get(0));
            state.applications.add(Json.obj("referenceId", referenceId, "id", state.newId(), "applicantId", p.id,
                    "applicationType", applicationType, "status", "PENDING", "submittedDate", State.iso(state.now())));
        }
    }

    /** The authority (an owner such as "DGCA_ADMIN") raises a query on the application with this referenceId; its id. */
    public String raiseQuery(String referenceId, String authority, String text) {
        synchronized (state) {
            return queries.add(queries.application(referenceId), authority, authority, authority, text);
        }
    }

    /** The authority answers a query the applicant raised. */
    public void answerQuery(String referenceId, String queryId, String answer) {
        synchronized (state) {
            JsonObject q = QueryHandlers.query(queries.application(referenceId), queryId);
            queries.close(q, Json.str(q, "involvingAuthority"), Json.str(q, "involvingAuthority"), answer);
        }
    }

    /** The application's queries as the dashboard lists them (a JSON array of the app's Query). */
    public String queriesJson(String referenceId) {
        synchronized (state) {
            return QueryHandlers.queries(queries.application(referenceId)).toString();
        }
    }

    /** Start command: runs the server until killed and prints its base URL. Optional argument: the port. */
    public static void main(String[] args) throws InterruptedException {
        DigitalSkyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("DigitalSky stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- flight plans (FlightPlanHandlers)

    private String profileId(String email, String accountType) {
        synchronized (state) {
            State.Account a = state.accountByEmail(email);
            if (a == null || !a.profiles.containsKey(accountType)) throw new IllegalArgumentException("No " + accountType + " profile for " + email);
            return a.profiles.get(accountType).id;
        }
    }

    /**
     * The authority grants a UIN for a drone of this operator (accountType IND_OPE or ORG_OPE): category Nano, Micro,
     * Small..., weight in kg, the highest altitude it reaches in ft. Answers the UIN. (Stands in until the operator
     * area's UIN applications serve uin/operator/{id}.)
     */
    public String giveDrone(String operatorEmail, String accountType, String modelNo, String category, float maxAllUpWeightKg, float maxAltitudeFt) {
        String operatorId = profileId(operatorEmail, accountType);
        synchronized (state) { return flightPlans.giveDrone(operatorId, modelNo, category, maxAllUpWeightKg, maxAltitudeFt); }
    }

    /** The pilot (INDIAN_PIL profile) is associated with the operator, as if the pilot had accepted the invitation. */
    public void associatePilot(String operatorEmail, String operatorType, String pilotEmail) {
        String operatorId = profileId(operatorEmail, operatorType), pilotId = profileId(pilotEmail, "INDIAN_PIL");
        synchronized (state) { flightPlans.associate(operatorId, pilotId); }
    }

    /** Operator-pilot associations as "operatorEmail pilotEmail STATUS" lines. */
    public java.util.List<String> associations() {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonObject a : flightPlans.associations) {
                State.Account op = null, pil = flightPlans.pilotAccountByProfile(Json.str(a, "pilotId"));
                for (State.Account acc : state.accounts.values())
                    for (State.RoleProfile p : acc.profiles.values()) if (p.id.equals(Json.str(a, "operatorId"))) op = acc;
                out.add((op == null ? "?" : op.email) + " " + (pil == null ? "?" : pil.email) + " " + Json.str(a, "status"));
            }
            return out;
        }
    }

    /** The flight plan with this reference id as JSON (the app's FlightPlanResponse shape), or null. */
    public String flightPlan(String referenceId) {
        synchronized (state) {
            JsonObject fp = state.flightPlans.get(referenceId);
            return fp == null ? null : fp.toString();
        }
    }

    /** The reference ids of the flight plans of a drone, in creation order. */
    public java.util.List<String> flightPlansOf(String uin) {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonObject fp : state.flightPlans.values()) if (uin.equals(Json.str(fp, "uin"))) out.add(Json.str(fp, "referenceId"));
            return out;
        }
    }
}
