// Stand-in for the DigitalSky backend, written for tests: the pilot's own profile as the profile screens
// read it (digital-sky/pilots/{id}, DigitalSkyIntegrationService.downloadPilotDetails): the Pilot the
// app shows in "view my profile", built from the registration PilotHandlers holds (address and the
// documents it names), the account's contact details, the profile's status and remarks, and its training
// records (with their certificate and training-log documents).
//
// Rules: only the pilot profile itself may read it (404 PIL404 for any other id, and for a profile that
// never registered); a registration the authority rejected reads as REJECTED with the reason as remarks;
// identity documents read MANUALLY_VERIFIED once the authority has activated the profile, SUBMITTED before.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileScreenHandlers {
    private final State st;
    private final DocumentHandlers documents;
    private final PilotHandlers pilots;

    private ProfileScreenHandlers(State st, DocumentHandlers documents, PilotHandlers pilots) {
        this.st = st;
        this.documents = documents;
        this.pilots = pilots;
    }

    static void register(Router r, State st, DocumentHandlers documents, PilotHandlers pilots) {
        ProfileScreenHandlers h = new ProfileScreenHandlers(st, documents, pilots);
        r.add("GET", Router.INT + "pilots/{id}", h::pilot);
    }

    /** Pilot{id, firstName, lastName, email, mobile, address, status, remarks, documents, trainingData}. */
    private Reply pilot(Req r) {
        State.Session s = st.authenticate(r);
        State.RoleProfile p = s.profile();
        JsonObject reg = pilots.pilots.get(p.id);
        if (!p.id.equals(r.var("id")) || reg == null) throw ApiError.notFound("PIL404", "No pilot " + r.var("id") + ".");
        String docStatus = p.status.equals("ACTIVE") ? "MANUALLY_VERIFIED" : "SUBMITTED";
        JsonArray docs = new JsonArray();
        for (String list : new String[]{"documents", "supportDocument"}) {
            JsonElement e = reg.get(list);
            JsonArray named = e == null || e.isJsonNull() ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e != null && e.isJsonObject()) named.add(e);
            for (JsonElement n : named) {                   // the details sent at registration, as stored
                DocumentHandlers.Doc d = documents.docs.get(Json.str(n.getAsJsonObject(), "id"));
                if (d == null) continue;
                JsonObject doc = n.getAsJsonObject().deepCopy();
                doc.addProperty("documentType", d.type);
                doc.addProperty("documentStatus", docStatus);
                if (Json.str(doc, "documentNumber") == null && d.documentNumber != null) doc.addProperty("documentNumber", d.documentNumber);
                docs.add(doc);
            }
        }
        JsonArray trainings = new JsonArray();
        for (JsonObject t : pilots.trainings.values()) {
            if (!p.id.equals(Json.str(t, "pilotProfileId"))) continue;
            String id = Json.str(t, "id"), ftoName = Json.str(t, "ftoName");
            for (JsonObject f : pilots.ftos) if (Json.str(f, "id").equals(Json.str(t, "ftoId"))) ftoName = Json.str(f, "name");
            JsonArray tDocs = new JsonArray();
            for (DocumentHandlers.Doc d : documents.docsIn("pilots/training/" + id + "/documents", p.id)) tDocs.add(document(d, Json.str(t, "status")));
            trainings.add(Json.obj("id", id, "certificateNumber", Json.str(t, "certificateNumber"),
                    "certificateValidUntil", Json.str(t, "certificateValidUntil"), "ftoId", Json.str(t, "ftoId"), "ftoName", ftoName,
                    "ftoType", Json.str(t, "ftoType"), "organization", ftoName, "rpaCategory", Json.str(t, "rpaCategory"),
                    "rpaId", Json.str(t, "rpaId"), "status", Json.str(t, "status"), "documents", tDocs));
        }
        State.Account a = s.account;                         // a rejected registration is the profile's previous one
        String status = p.status.equals("NOT_FOUND") && p.previous != null ? Json.str(p.previous, "profileStatus") : p.status;
        return Reply.ok(Json.obj("id", p.id, "firstName", a.firstName, "lastName", a.lastName, "email", a.email, "mobile", a.mobile,
                "address", reg.get("address"), "status", status, "remarks", p.remarks.isEmpty() ? null : p.remarks,
                "documents", docs, "trainingData", trainings));
    }

    /** DocumentModel{id, documentNumber, documentType, documentStatus}. */
    private static JsonObject document(DocumentHandlers.Doc d, String status) {
        return Json.obj("id", d.id, "documentNumber", d.documentNumber, "documentType", d.type, "documentStatus", status);
    }

    /**
     * A pilot profile that has registered (CREATED) with an address in Bengaluru and these documents (type -> file,
     * type -> number), stored as its uploads to pilots/documents: the registration PilotHandlers keeps.
     */
    static void registeredPilot(State st, DocumentHandlers documents, PilotHandlers pilots, State.Account a, State.RoleProfile p,
                                java.util.Map<String, java.io.File> files, java.util.Map<String, String> numbers) throws java.io.IOException {
        JsonArray docs = new JsonArray();
        for (java.util.Map.Entry<String, java.io.File> f : files.entrySet()) {
            String name = f.getValue().getName();
            DocumentHandlers.Doc d = new DocumentHandlers.Doc(java.util.UUID.randomUUID().toString(), "pilots/documents", a.id, p.id,
                    f.getKey(), name, name.endsWith(".png") ? "image/png" : "application/pdf", java.nio.file.Files.readAllBytes(f.getValue().toPath()), st.now());
            d.documentNumber = numbers.get(f.getKey());
            documents.docs.put(d.id, d);
            docs.add(Json.obj("id", d.id, "documentType", d.type, "documentNumber", d.documentNumber));
        }
        JsonObject address = Json.obj("address1", "14 Lake View Road", "address2", "Indiranagar",
                "postalData", Json.obj("pin", "560001", "city", "Bengaluru", "state", "Karnataka", "country", "INDIA"));
        pilots.pilots.put(p.id, Json.obj("dateOfBirth", "1990-03-05", "address", address, "documents", docs));
        p.status = "CREATED";
        p.previous = null;
        p.updatedAt = st.now();
    }
}
