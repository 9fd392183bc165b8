// Stand-in for the DigitalSky backend, written for tests: the integration API's profile and dashboard
// endpoints (digital-sky/profiles/, digital-sky/dashboard). Both need a live x-auth token and answer
// for the role profile chosen at login.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ProfileHandlers {
    private final State st;

    private ProfileHandlers(State st) { this.st = st; }

    static void register(Router r, State st) {
        ProfileHandlers h = new ProfileHandlers(st);
        r.add("GET", Router.INT + "profiles", h::profile);
        r.add("GET", Router.INT + "dashboard", h::dashboard);
    }

    /** ProfileResponse{profileStatus, profileType, trainingDataStatus?, employerStatus?, previousProfile?}. */
    private Reply profile(Req r) {
        State.Session s = st.authenticate(r);
        State.RoleProfile p = s.profile();
        return Reply.ok(Json.obj("profileStatus", p.status, "profileType", p.type, "previousProfile", p.previous));
    }

    /** DashboardResponse for the session's profile; lists are built from state (empty for a new user). */
    private Reply dashboard(Req r) {
        State.Session s = st.authenticate(r);
        int page = intParam(r, "pageNo", 0, 0, Integer.MAX_VALUE), size = intParam(r, "size", 10, 1, 1000);
        State.Account a = s.account;
        State.RoleProfile p = s.profile();
        JsonObject profile = Json.obj("id", p.id, "firstName", a.firstName, "lastName", a.lastName, "email", a.email,
                "mobile", a.mobile, "status", p.status, "createdOn", State.iso(p.createdAt), "name", a.name(),
                "remarks", p.remarks);
        JsonArray all = st.applicationsOf(p.id), paged = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) paged.add(all.get(i));
        JsonObject statistics = Json.obj("numOfPendingSerialNumbers", 0, "numOfRpasModelsAdded", 0, "numberOfLinkedRpas", 0,
                "numberOfRpas", 0, "numberOfRpasModelsApproved", 0, "numOfRpasModelsPending", 0, "numrOfRpasModelsSubmitted", 0,
                "numberOfOperatorAssociation", 0, "numberOfOperatorAssociationPending", 0);
        JsonObject opStats = Json.obj("uinActiveCount", 0, "uinCancelledCount", 0, "uinDraftedCount", 0, "uinRejectedCount", 0,
                "uinSubmittedCount", 0, "uinSuspendedCount", 0, "uinUnderReviewCount", 0, "uinApplicationTabCount", 0,
                "uinIssuedTabCount", 0, "rpasLinkedTabCount", 0, "recentUINIssuedOn", "", "uinStatus", "",
                "pilotAssociatedCount", 0, "pilotRejectedCount", "0", "pilotPendingCount", 0, "pilotDelinkedCount", "0",
                "recentPilotAssociatedOn", "", "pilotStatus", "", "uaopIssuedOn", "", "uaopStatus", "");
        JsonObject operator = Json.obj(
                "operatorDrone", Json.emptyLists("rpasLinked", "uinApplication", "uinIssued"),
                "associatedPilot", Json.emptyLists("pending", "accepted", "all"),
                "statistics", opStats,
                "flightPlan", emptyFlightPlans());
        JsonObject pilot = Json.emptyLists("pendingOperatorAssociation", "adhocInvitations", "adhocInvitationsRejected", "adhocInvitationsApproved");
        pilot.add("flightPlan", emptyFlightPlans());
        JsonObject reply = Json.obj("statistics", statistics, "profile", profile,
                "rpa", Json.emptyLists("pendingRpasModels", "submittedRpasModels", "certifiedRpasModels", "rejectedRpasModels"),
                "operator", operator, "applications", paged, "pilot", pilot);
        st.dashboardParts.forEach(part -> part.accept(s, reply));
        return Reply.ok(reply);
    }

    static JsonObject emptyFlightPlans() {
        return Json.emptyLists("draft", "upComing", "draftList", "plannedList", "approvedList", "completedList", "rejectedList", "cancelledList");
    }

    static int intParam(Req r, String name, int dflt, int min, int max) {
        String v = r.query(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException ignored) {
        }
        throw ApiError.badRequest("INP400", "Query parameter '" + name + "' must be a number from " + min + " to " + max + ".");
    }
}
