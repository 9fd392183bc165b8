// Stand-in for the DigitalSky backend, written for tests: documents and media. Multipart uploads to the
// role document endpoints (digital-sky/operators/individual/documents, operators/documents,
// pilots/documents; the manufacturers' own are ManufacturerHandlers') with the parts file, type,
// organizationName, documentNumber, title; their deletes ({endpoint}/{docId}); the offline Aadhaar eKYC
// check (documents/verify); and downloads of what was uploaded (digital-sky/medias/{id}, and
// media-service/medias/{id}, where ApiUtils.getEndPointForMedia points).
//
// Rules: the endpoint must belong to the session's role profile (403 AUTH005 otherwise); a role
// profile keeps one document per type, so an upload replaces the earlier one of its type (the old id
// stops downloading); empty files (INP400 "UPLOAD FILE ZERO SIZE") and files over MAX_BYTES (413
// INP413 "UPLOAD FILE LIMIT EXCEEDED") are refused; media are readable by their uploader only.
//
// Offline eKYC file (UIDAI's offline paperless KYC, without the zip encryption the JDK cannot open):
// a zip holding one XML, or the XML itself: <OfflinePaperlessKyc referenceId="NNNN..."><UidData>
// <Poi name=".." e="emailHash" m="mobileHash"/>...</UidData></OfflinePaperlessKyc>. As UIDAI defines
// it, a hash is SHA-256 hex of (value + passcode) applied n times, n = last digit of the Aadhaar number
// (the 4th character of referenceId; 0 and 1 mean once). Answers are 200 AadhaareKYCResponse bodies
// (the app reads code/message from it): {code INP424, message} for a file that is not an offline eKYC
// file, {code INP509, message} when the passcode opens neither hash (wrong passcode); else {id, feedback}:
// EMAIL_AND_MOBILE_MATCHING (stored as an AADHAAR document),
// EMAIL_NOT_MATCHING, MOBILE_NUMBER_NOT_MATCHING or EMAIL_AND_MOBILE_NOT_MATCHING (nothing stored).
// The e-mail and mobile sent must also be the account's own (else the same *_NOT_MATCHING feedback).
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class DocumentHandlers {
    public static final long MAX_BYTES = 3L * 1024 * 1024;
    /** The types the app sends (ApiUtils.getDocTypeForUpload, FileData.docType). */
    public static final Set<String> TYPES = Set.of("FLIGHT_PLAN_PAYMENT_RECEIPT", "VISA", "DRIVER_LICENSE", "AADHAAR",
            "FOREIGN_PASSPORT", "PAN", "CIN", "GSTN", "INSURANCE", "INDIAN_PASSPORT", "FLIGHT_LOGS", "FLIGHT_TRAINING_LOGS",
            "AUTHORIZATION_LETTER", "EDUCATIONAL_QUALIFICATION", "LOCAL_AIRSPACE_RESTRICTION", "BCAS_SECURITY_PROGRAMME",
            "ESAHAJ_SECURITY_CLEARANCE", "CERTIFICATE", "LAND_OWNER_PERMISSION", "TENTH_MARK_SHEET", "LETTER_OF_AUTHORITY",
            "PUBLIC_KEY", "TRAINING_CERTIFICATE", "PAYMENT_RECEIPT_UIN", "PAYMENT_RECEIPT", "PURCHASE_SLIP", "QUERY_ATTACHMENT");
    /** Role document endpoint (under digital-sky/) -> the profile types that may use it. */
    static final Map<String, Set<String>> ROLE_ENDPOINTS = Map.of(
            "operators/individual/documents", Set.of("IND_OPE"),
            "operators/documents", Set.of("ORG_OPE"),
            "pilots/documents", Set.of("INDIAN_PIL", "FOREIGN_PIL"));

    /** One stored file. container = the upload endpoint (e.g. "pilots/documents", "applications/5/queries/7/document"). */
    public static final class Doc {
        public final String id, container, ownerId, profileId, type, fileName, contentType;
        public final byte[] bytes;
        public final long uploadedAt;
        public String documentNumber, organizationName, title;

        Doc(String id, String container, String ownerId, String profileId, String type, String fileName, String contentType,
            byte[] bytes, long uploadedAt) {
            this.id = id; this.container = container; this.ownerId = ownerId; this.profileId = profileId; this.type = type;
            this.fileName = fileName; this.contentType = contentType; this.bytes = bytes; this.uploadedAt = uploadedAt;
        }
    }

    private final State st;
    /** Every stored document, by id, in upload order. */
    public final Map<String, Doc> docs = new LinkedHashMap<>();

    private DocumentHandlers(State st) { this.st = st; }

    static DocumentHandlers register(Router r, State st) {
        DocumentHandlers h = new DocumentHandlers(st);
        for (String ep : ROLE_ENDPOINTS.keySet()) {
            r.add("POST", Router.INT + ep, h::uploadRoleDoc);
            r.add("DELETE", Router.INT + ep + "/{docId}", h::deleteRoleDoc);
        }
        r.add("POST", Router.INT + "documents/verify", h::verifyEkyc);
        r.add("GET", Router.INT + "medias/{id}", h::media);
        r.add("GET", "media-service/medias/{id}", h::media);
        return h;
    }

    // ---- multipart/form-data

    /** One part of a multipart body. */
    public record Part(String name, String fileName, String contentType, byte[] data) {
        public String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    /** The parts of a multipart/form-data request by name (400 INP400 if the body is not one). */
    public static Map<String, Part> parts(Req r) {
        String ct = r.header("content-type");
        Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (ct == null || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !m.find()) {
            throw ApiError.badRequest("INP400", "A multipart/form-data body is required.");
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), body = r.body;
        Map<String, Part> out = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            start += 2;                                                                            // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) throw ApiError.badRequest("INP400", "Malformed multipart body.");
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename"), type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) out.put(name, new Part(name, fileName, type, data));
            pos = next;
        }
        return out;
    }

    private static String headerParam(String head, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null || p.text().isEmpty() ? null : p.text();
    }

    // ---- storing

    /**
     * Checks and stores the "file" part in container for the session's profile; the earlier document of
     * the same type in the same container is replaced when replaceSameType. Other areas' upload
     * endpoints can store their files through this too.
     */
    public Doc store(State.Session s, String container, Map<String, Part> parts, boolean replaceSameType) {
        Part file = parts.get("file");
        if (file == null) throw ApiError.badRequest("INP400", "Part 'file' is required.");
        if (file.data().length == 0) throw ApiError.badRequest("INP400", "UPLOAD FILE ZERO SIZE");
        if (file.data().length > MAX_BYTES) throw new ApiError(413, "INP413", "UPLOAD FILE LIMIT EXCEEDED");
        String type = text(parts, "type");
        if (type == null) throw ApiError.badRequest("INP400", "Part 'type' is required.");
        if (!TYPES.contains(type)) throw ApiError.badRequest("INP400", "Unknown document type '" + type + "'.");
        if (replaceSameType) {
            docs.values().removeIf(d -> d.container.equals(container) && d.profileId.equals(s.profile().id) && d.type.equals(type));
        }
        String name = file.fileName() == null || file.fileName().isBlank() ? "document" : file.fileName();
        Doc d = new Doc(java.util.UUID.randomUUID().toString(), container, s.account.id, s.profile().id, type, name,
                file.contentType() == null ? "application/octet-stream" : file.contentType(), file.data(), st.now());
        d.documentNumber = text(parts, "documentNumber");
        d.organizationName = text(parts, "organizationName");
        d.title = text(parts, "title");
        docs.put(d.id, d);
        return d;
    }

    /** The documents a profile holds in a container, in upload order. */
    public List<Doc> docsIn(String container, String profileId) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : docs.values()) if (d.container.equals(container) && d.profileId.equals(profileId)) out.add(d);
        return out;
    }

    private static String roleEndpoint(Req r) {
        return String.join("/", r.segments.subList(1, r.var("docId") == null ? r.segments.size() : r.segments.size() - 1));
    }

    private State.Session roleSession(Req r, String endpoint) {
        State.Session s = st.authenticate(r);
        if (!ROLE_ENDPOINTS.get(endpoint).contains(s.type)) {
            throw ApiError.forbidden("Documents of /" + endpoint + " are not for a " + s.type + " profile.");
        }
        return s;
    }

    /** Answers the new document's id (UploadRepo reads the body as the server's uuid). */
    private Reply uploadRoleDoc(Req r) {
        String ep = roleEndpoint(r);
        State.Session s = roleSession(r, ep);
        return Reply.ok(store(s, ep, parts(r), true).id);
    }

    private Reply deleteRoleDoc(Req r) {
        String ep = roleEndpoint(r);
        State.Session s = roleSession(r, ep);
        Doc d = docs.get(r.var("docId"));
        if (d == null || !d.container.equals(ep) || !d.profileId.equals(s.profile().id)) {
            throw ApiError.notFound("DOC404", "No such document.");
        }
        docs.remove(d.id);
        return Reply.noContent();
    }

    private Reply media(Req r) {
        State.Session s = st.authenticate(r);
        Doc d = docs.get(r.var("id"));
        if (d == null || !d.ownerId.equals(s.account.id)) throw ApiError.notFound("DOC404", "No such media.");
        return new Reply(200, d.bytes, d.contentType);
    }

    // ---- offline eKYC

    private Reply verifyEkyc(Req r) {
        State.Session s = st.authenticate(r);
        Map<String, Part> parts = parts(r);
        if (!"OFFLINE_EKYC".equals(text(parts, "type"))) throw ApiError.badRequest("INP400", "Part 'type' must be OFFLINE_EKYC.");
        String email = text(parts, "email"), mobile = text(parts, "mobile"), passcode = text(parts, "passcode");
        if (email == null || mobile == null || passcode == null) {
            throw ApiError.badRequest("INP400", "Parts 'email', 'mobile' and 'passcode' are required.");
        }
        Part file = parts.get("file");
        String xml = file == null ? null : ekycXml(file.data());
        Matcher ref = xml == null ? null : Pattern.compile("referenceId=\"(\\d{4})").matcher(xml);
        String eHash = xml == null ? null : attr(xml, "e"), mHash = xml == null ? null : attr(xml, "m");
        if (ref == null || !ref.find() || eHash == null || mHash == null) {
            return Reply.ok(Json.obj("code", "INP424", "message", "The file is not an Aadhaar offline eKYC file."));
        }
        int times = Math.max(1, ref.group(1).charAt(3) - '0');
        boolean emailOk = eHash.equalsIgnoreCase(hash(email.toLowerCase(Locale.ROOT) + passcode, times));
        boolean mobileOk = mHash.equalsIgnoreCase(hash(State.normPhone(mobile) + passcode, times));
        State.Account a = s.account;
        if (!emailOk && !mobileOk && !hashesOpenWith(eHash, mHash, a, passcode, times)) {
            return Reply.ok(Json.obj("code", "INP509", "message", "The passcode does not open the eKYC file."));
        }
        emailOk &= State.normEmail(email).equals(State.normEmail(a.email));
        mobileOk &= State.normPhone(mobile).equals(State.normPhone(a.mobile));
        String feedback = emailOk && mobileOk ? "EMAIL_AND_MOBILE_MATCHING" : emailOk ? "MOBILE_NUMBER_NOT_MATCHING"
                : mobileOk ? "EMAIL_NOT_MATCHING" : "EMAIL_AND_MOBILE_NOT_MATCHING";
        String id = null;
        if (emailOk && mobileOk) {
            Map<String, Part> doc = new LinkedHashMap<>(parts);
            doc.put("type", new Part("type", null, null, "AADHAAR".getBytes(StandardCharsets.UTF_8)));
            id = store(s, "documents/verify", doc, true).id;
        }
        return Reply.ok(Json.obj("id", id, "feedback", feedback));
    }

    /** Whether the passcode opens the file for the account's own e-mail or mobile (it was right, the data sent differ). */
    private static boolean hashesOpenWith(String eHash, String mHash, State.Account a, String passcode, int times) {
        return eHash.equalsIgnoreCase(hash(State.normEmail(a.email) + passcode, times))
                || mHash.equalsIgnoreCase(hash(State.normPhone(a.mobile) + passcode, times));
    }

    /** The XML of an offline eKYC upload: the first .xml entry of a zip, or the file itself. */
    private static String ekycXml(byte[] data) {
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
                    if (e.getName().toLowerCase(Locale.ROOT).endsWith(".xml")) return new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                return null;
            }
            return null;
        }
        String s = new String(data, StandardCharsets.UTF_8);
        return s.contains("OfflinePaperlessKyc") ? s : null;
    }

    private static String attr(String xml, String name) {
        Matcher m = Pattern.compile("<Poi\\b[^>]*\\s" + name + "=\"([0-9a-fA-F]{64})\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** SHA-256 hex of value, applied times times (each round hashes the previous hex). */
    public static String hash(String value, int times) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            String h = value;
            for (int i = 0; i < Math.max(1, times); i++) h = HexFormat.of().formatHex(md.digest(h.getBytes(StandardCharsets.UTF_8)));
            return h;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
