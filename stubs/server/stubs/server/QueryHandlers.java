// Stand-in for the DigitalSky backend, written for tests: queries on an application (the app's
// api/dashboard/queries/Query shape) between the applicant and the authorities that own a part of it.
// POST digital-sky/applications/{id}/queries raises one (answers the new query's id); PUT
// applications/{id}/queries/{queryId} answers one the authority raised; multipart POST
// applications/{id}/queries/{queryId}/document attaches a file (parts file, title) to an open query and
// answers the document id. {id} is the application's referenceId; the application must be one of the
// session profile's (State.applications, applicantId = profile id). Queries are kept in the
// application's "queries" member, as the dashboard lists them. An authority raises and answers through
// DigitalSkyServer.raiseQuery / answerQuery. Rules: one open query per authority at a time (409
// QRY409); an applicant answers only an open query the authority raised (QRY400 otherwise); the
// documents of an answer must be attachments of that query.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class QueryHandlers {
    private final State st;
    private final DocumentHandlers documents;

    private QueryHandlers(State st, DocumentHandlers documents) { this.st = st; this.documents = documents; }

    static QueryHandlers register(Router r, State st, DocumentHandlers documents) {
        QueryHandlers h = new QueryHandlers(st, documents);
        r.add("POST", Router.INT + "applications/{id}/queries", h::raise);
        r.add("PUT", Router.INT + "applications/{id}/queries/{queryId}", h::answer);
        r.add("POST", Router.INT + "applications/{id}/queries/{queryId}/document", h::attach);
        return h;
    }

    /** The application with this referenceId, or 404 QRY404. */
    JsonObject application(String referenceId) {
        for (JsonObject a : st.applications) if (referenceId.equals(Json.str(a, "referenceId"))) return a;
        throw ApiError.notFound("QRY404", "No application " + referenceId + ".");
    }

    private JsonObject ownApplication(Req r, State.Session s) {
        JsonObject a = application(r.var("id"));
        if (!s.profile().id.equals(Json.str(a, "applicantId"))) throw ApiError.forbidden("Not your application.");
        return a;
    }

    static JsonArray queries(JsonObject application) {
        if (!application.has("queries") || !application.get("queries").isJsonArray()) application.add("queries", new JsonArray());
        return application.getAsJsonArray("queries");
    }

    static JsonObject query(JsonObject application, String queryId) {
        for (JsonElement e : queries(application)) if (queryId.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw ApiError.notFound("QRY404", "No query " + queryId + ".");
    }

    /** Adds an OPEN query to the application, raised by raisedBy for authority; its id. */
    String add(JsonObject application, String raisedBy, String raisedByName, String authority, String text) {
        if (text == null || text.isBlank()) throw ApiError.badRequest("QRY400", "The query text is required.");
        if (authority == null || authority.isBlank()) throw ApiError.badRequest("QRY400", "involvingAuthority is required.");
        for (JsonElement e : queries(application)) {
            JsonObject q = e.getAsJsonObject();
            if (authority.equals(Json.str(q, "involvingAuthority")) && "OPEN".equals(Json.str(q, "status"))) {
                throw ApiError.conflict("QRY409", "A query with this authority is still open.");
            }
        }
        String id = st.newId();
        queries(application).add(Json.obj("id", id, "applicationId", Json.str(application, "referenceId"),
                "dataId", Json.str(application, "id"), "queryRaisedBy", raisedBy, "queryRaisedByName", raisedByName,
                "involvingAuthority", authority, "query", text.trim(), "status", "OPEN", "documents", new JsonArray(),
                "raisedOn", State.iso(st.now())));
        return id;
    }

    /** Closes an open query with the answer. */
    void close(JsonObject q, String answeredBy, String answeredByName, String answer) {
        if (!"OPEN".equals(Json.str(q, "status"))) throw ApiError.badRequest("QRY400", "The query is already answered.");
        if (answer == null || answer.isBlank()) throw ApiError.badRequest("QRY400", "The answer is required.");
        q.addProperty("answer", answer.trim());
        q.addProperty("queryAnsweredBy", answeredBy);
        q.addProperty("queryAnsweredByName", answeredByName);
        q.addProperty("answeredOn", State.iso(st.now()));
        q.addProperty("status", "CLOSED");
    }

    private Reply raise(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject a = ownApplication(r, s), b = r.json();
        return Reply.ok(add(a, s.account.id, s.account.name(), Json.str(b, "involvingAuthority"), Json.str(b, "query")));
    }

    private Reply answer(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject q = query(ownApplication(r, s), r.var("queryId")), b = r.json();
        if (s.account.id.equals(Json.str(q, "queryRaisedBy"))) {
            throw ApiError.badRequest("QRY400", "The authority answers the queries you raised.");
        }
        JsonArray docs = b.has("documents") && b.get("documents").isJsonArray() ? b.getAsJsonArray("documents") : new JsonArray();
        String container = containerOf(r);
        for (JsonElement e : docs) {
            DocumentHandlers.Doc d = documents.docs.get(Json.str(e.getAsJsonObject(), "documentId"));
            if (d == null || !d.container.equals(container)) throw ApiError.badRequest("QRY400", "Unknown attachment.");
        }
        close(q, s.account.id, s.account.name(), Json.str(b, "answer"));
        q.add("documents", docs);
        return Reply.ok(new JsonObject());
    }

    private static String containerOf(Req r) { return "applications/" + r.var("id") + "/queries/" + r.var("queryId") + "/document"; }

    private Reply attach(Req r) {
        State.Session s = st.authenticate(r);
        JsonObject q = query(ownApplication(r, s), r.var("queryId"));
        if (!"OPEN".equals(Json.str(q, "status"))) throw ApiError.badRequest("QRY400", "The query is already answered.");
        java.util.Map<String, DocumentHandlers.Part> parts = DocumentHandlers.parts(r);
        parts.putIfAbsent("type", new DocumentHandlers.Part("type", null, null, "QUERY_ATTACHMENT".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return Reply.ok(documents.store(s, containerOf(r), parts, false).id);
    }
}
