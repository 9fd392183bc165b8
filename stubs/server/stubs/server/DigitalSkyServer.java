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
    private final FlightPlanViewHandlers flightPlanViews;
    private final PilotHandlers pilots;
    private final OperatorHandlers operators;
    private final FlightPlanHandlers flightPlans;

    private DigitalSkyServer(int port) throws IOException {
        AccountHandlers.register(router, state);
        ProfileHandlers.register(router, state);
        manufacturers = ManufacturerHandlers.register(router, state);
        documents = DocumentHandlers.register(router, state);
        flightPlans = FlightPlanHandlers.register(router, state, documents);     // its drones first, then the operators' UINs
        MapHandlers.register(router, state, flightPlans);
        operators = OperatorHandlers.register(router, state, documents);
        queries = QueryHandlers.register(router, state, documents);
        flightPlanViews = FlightPlanViewHandlers.register(router, state, documents);
        pilots = PilotHandlers.register(router, state, documents);
        operators.pilotRequests = pilots.requests;
        ProfileScreenHandlers.register(router, state, documents, pilots);
        flightPlans.pilots = pilots;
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

    /**
     * A flight plan filed for the operator (the account's operator profile) with the drone of this UIN and the
     * given pilots (accounts with a pilot profile), in the status the authority gave it (SUBMITTED, APPROVED,
     * REJECTED, CANCELLED, DRAFT). It flies tomorrow for two hours over a small area. Its id.
     */
    public String addFlightPlan(String operatorEmail, String uin, String status, String... pilotEmails) {
        synchronized (state) {
            State.Account op = account(operatorEmail);
            State.RoleProfile p = op.profiles.containsKey("IND_OPE") ? op.profiles.get("IND_OPE") : profile(operatorEmail, "ORG_OPE");
            return flightPlanViews.add(op, p, uin, status, Arrays.stream(pilotEmails).map(this::account).toList());
        }
    }

    /** The authority decides a submitted flight plan: APPROVED or REJECTED (with remarks). */
    public void decideFlightPlan(String id, String status, String remarks) {
        synchronized (state) {
            JsonObject p = flightPlanViews.plan(id);
            p.addProperty("status", status);
            p.addProperty(status.equals("APPROVED") ? "approvedOn" : "rejectedOn", State.iso(state.now()));
            if (remarks != null) p.addProperty("remarks", remarks);
        }
    }

    /** The permission artefact of an approved plan, as if its pilot had generated it in the app; its id. */
    public String permissionArtefactFor(String planId, String pilotEmail) {
        synchronized (state) {
            State.Account pilot = account(pilotEmail);
            State.RoleProfile p = pilot.profiles.containsKey("INDIAN_PIL") ? pilot.profiles.get("INDIAN_PIL") : profile(pilotEmail, "FOREIGN_PIL");
            return flightPlanViews.issue(flightPlanViews.plan(planId), p.id, pilot.id, p.id);
        }
    }

    /** The plan's time window moves into the past, as once it has been flown. */
    public void flightPlanFlown(String id) {
        synchronized (state) {
            flightPlanViews.flown(id);
        }
    }

    /** The flight plan as the server keeps it, as JSON (the app's FlightPlanResponse shape plus id, operatorId...). */
    public String flightPlanJson(String id) {
        synchronized (state) {
            return flightPlanViews.plan(id).toString();
        }
    }

    /** The occurrence reports the account filed (with status DRAFT or SUBMITTED), in filing order, as a JSON array. */
    public String occurrenceReportsJson(String email) {
        synchronized (state) {
            String id = account(email).id;
            return Json.arr(flightPlanViews.reports.values().stream().filter(r -> id.equals(Json.str(r, "filedBy"))).toList()).toString();
        }
    }

    /** The logbook entries the pilot sent for the flight plan (a JSON array of the app's PIFlightLogEntry), or null. */
    public String logbookJson(String flightPlanId) {
        synchronized (state) {
            com.google.gson.JsonArray a = flightPlanViews.logbooks.get(flightPlanId);
            return a == null ? null : a.toString();
        }
    }

    /** A manufacturer's RPA (serial number) is sold and linked to the account's operator profile; answers its serial number id. */
    public String linkRpa(String email, String accountType, String model, String manufacturer, String rpasType, String serialNumber) {
        synchronized (state) {
            return operators.link(profile(email, accountType).id, model, manufacturer, rpasType, serialNumber);
        }
    }

    /** An RPA of the account's operator profile whose UIN was granted earlier (for screens that need an issued UIN); answers the UIN. */
    public String addIssuedUin(String email, String accountType, String model, String manufacturer, String rpasType, String serialNumber) {
        synchronized (state) {
            return operators.issued(profile(email, accountType).id, model, manufacturer, rpasType, serialNumber);
        }
    }

    /** The authority grants the UIN applied for with this serial number by the account's operator profile; answers the UIN. */
    public String grantUin(String email, String accountType, String serialNumber) {
        synchronized (state) {
            return operators.grantUin(profile(email, accountType).id, serialNumber);
        }
    }

    /**
     * A drone model of the manufacturer, as if added through the app and submitted (status SUBMITTED, under
     * review) or then certified (CERTIFIED); for screens reached from a model. Returns the model's id.
     */
    public String addRpaModel(String email, String accountType, String modelNo, String category, String status) {
        synchronized (state) {
            return manufacturers.seed(account(email), profile(email, accountType), modelNo, category, status);
        }
    }

    /** A serial number of a certified model, as the manufacturer would add it (the model's checks apply); the result row. */
    public String addSerialNumber(String modelNo, String serialNumber, String uuid, String dateOfManufacture) {
        synchronized (state) {
            return manufacturers.seedSerial(modelNo, serialNumber, uuid, dateOfManufacture).toString();
        }
    }

    /** The details the manufacturer submitted for a drone model (AddDroneDataRequest), as JSON. */
    public String rpaModelJson(String modelNo) {
        synchronized (state) {
            return String.valueOf(manufacturers.detailsOf(modelNo));
        }
    }

    /** The serial numbers of a model, as "serialNumber uuid" in the order added. */
    public java.util.List<String> serialNumbersOf(String modelNo) {
        synchronized (state) {
            return manufacturers.serialsOf(modelNo);
        }
    }

    /**
     * The operator with this e-mail (its individual or company operator profile) asks the pilot to join it, or,
     * with a flight plan id, invites the pilot to that flight; answers the request id.
     */
    public String requestPilotAssociation(String operatorEmail, String pilotEmail, String flightPlanId) {
        synchronized (state) {
            State.Account op = account(operatorEmail);
            State.RoleProfile operator = op.profiles.containsKey("ORG_OPE") ? op.profiles.get("ORG_OPE") : profile(operatorEmail, "IND_OPE");
            State.Account pilot = account(pilotEmail);
            State.RoleProfile p = pilot.profiles.containsKey("INDIAN_PIL") ? pilot.profiles.get("INDIAN_PIL") : profile(pilotEmail, "FOREIGN_PIL");
            return pilots.addRequest(p, operator, op.name(), flightPlanId == null ? "PILOT_ASSOCIATION" : "ADHOC_PILOT_ASSOCIATION", flightPlanId);
        }
    }

    /** The state of an operator request: PENDING, APPROVED or REJECTED, with the remarks after a space if any. */
    public String pilotRequestStatus(String requestId) {
        synchronized (state) {
            JsonObject q = pilots.requests.get(requestId);
            String remarks = Json.str(q, "remarks");
            return Json.str(q, "status") + (remarks == null || remarks.isEmpty() ? "" : " " + remarks);
        }
    }

    /** Sets an operator request's status as if the pilot had answered it (APPROVED or REJECTED). */
    public void setPilotRequestStatus(String requestId, String status) {
        synchronized (state) {
            pilots.requests.get(requestId).addProperty("status", status);
        }
    }

    /** The authority approves the pilot's training records under review. */
    public void approveTrainingRecords(String email, String accountType) {
        synchronized (state) {
            pilots.approveTrainings(profile(email, accountType));
        }
    }

    /** A pilot already trained: adds an approved training record (with FTO-1) to the pilot's profile. */
    public void addApprovedTrainingRecord(String email, String accountType, String certificateNumber) {
        synchronized (state) {
            pilots.addApprovedTraining(profile(email, accountType), certificateNumber);
        }
    }

    /** The pilot's training records as "certificateNumber status" (DRAFT, UNDER_REVIEW, APPROVED). */
    public java.util.List<String> trainingRecordsOf(String email, String accountType) {
        synchronized (state) {
            return pilots.trainingsOf(profile(email, accountType));
        }
    }

    /** The registration body the pilot profile sent (NewPilot or NewForeignPilot), or null. */
    public String pilotRegistration(String email, String accountType) {
        synchronized (state) {
            JsonObject o = pilots.pilots.get(profile(email, accountType).id);
            return o == null ? null : o.toString();
        }
    }

    /** The authority approves the UAOP application under review of the account's operator profile (IND_OPE or ORG_OPE). */
    public void approveUaop(String email, String accountType) {
        synchronized (state) {
            operators.approveUaop(profile(email, accountType).id);
        }
    }

    /**
     * The account's operator profile (IND_OPE or ORG_OPE) has submitted and paid a UAOP application with these files
     * (document type -> file) uploaded; it is under review with these authorities (such as "DGCA_ADMIN") as its
     * owners. Answers its reference number.
     */
    public String submittedUaop(String email, String accountType, java.util.Map<String, java.io.File> files, String... owners) throws IOException {
        synchronized (state) {
            return operators.submittedUaop(account(email), profile(email, accountType), files, owners);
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
     * Small..., weight in kg, the highest altitude it reaches in ft. The UIN is issued as the operator area issues
     * one (the dashboard counts it); the flight-plan screens read the drone's RPAS details. Answers the UIN.
     */
    public String giveDrone(String operatorEmail, String accountType, String modelNo, String category, float maxAllUpWeightKg, float maxAltitudeFt) {
        String operatorId = profileId(operatorEmail, accountType);
        synchronized (state) {
            String serial = "SN" + state.newId();
            String uin = operators.issued(operatorId, modelNo, FlightPlanHandlers.MAKER, category, serial);
            return flightPlans.giveDrone(operatorId, uin, serial, modelNo, category, maxAllUpWeightKg, maxAltitudeFt);
        }
    }

    /** The pilot (INDIAN_PIL profile) has accepted the operator's association request. */
    public void associatePilot(String operatorEmail, String operatorType, String pilotEmail) {
        synchronized (state) {
            String id = pilots.addRequest(profile(pilotEmail, "INDIAN_PIL"), profile(operatorEmail, operatorType),
                    account(operatorEmail).name(), "PILOT_ASSOCIATION", null);
            pilots.requests.get(id).addProperty("status", "APPROVED");
        }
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

    // ---- profile screens (ProfileScreenHandlers)

    /**
     * The account's pilot profile (INDIAN_PIL or FOREIGN_PIL) has registered (CREATED), with an address in Bengaluru and
     * these identity documents uploaded (document type such as DRIVER_LICENSE -> file, and -> its number).
     */
    public void registeredPilot(String email, String accountType, java.util.Map<String, java.io.File> files,
                                java.util.Map<String, String> numbers) throws IOException {
        synchronized (state) {
            ProfileScreenHandlers.registeredPilot(state, documents, pilots, account(email), profile(email, accountType), files, numbers);
        }
    }

    /** The UIN application made for the RPA with this serial number: its status, purchase type and "fee" or "no fee" (payment details submitted or not). */
    public String uinApplicationState(String serialNumber) {
        synchronized (state) {
            for (JsonObject u : operators.uins.values()) {
                JsonObject rpa = operators.linked.get(Json.str(u, "serialNumberId"));
                if (serialNumber.equals(Json.str(rpa, "serialnumber")))
                    return Json.str(u, "status") + " " + Json.str(u, "purchaseType") + (u.has("payment") ? " fee" : " no fee");
            }
            return null;
        }
    }

    /** The ids of the operators' requests (associations and flight invitations) sent to the account's pilot profile. */
    public java.util.List<String> pilotRequestIds(String pilotEmail) {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (State.RoleProfile p : account(pilotEmail).profiles.values())
                for (JsonObject q : pilots.requests.values()) if (p.id.equals(Json.str(q, "pilotProfileId"))) out.add(Json.str(q, "id"));
            return out;
        }
    }

    /** The flight plan is to fly from start to end instead (epoch millis), as if it had been filed for then. */
    public void rescheduleFlightPlan(String id, long start, long end) {
        synchronized (state) {
            JsonObject p = state.flightPlans.get(id);
            p.addProperty("startTime", State.iso(start));
            p.addProperty("endTime", State.iso(end));
        }
    }
}
