// Stand-in for the DigitalSky backend, written for tests: one HTTP reply (status, headers, body).
package stubs.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public final int status;
    public final byte[] body;
    public final String contentType;
    /** Sent with the names exactly as given (the app reads x-auth / x-refresh / x-otp-token case-sensitively). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        this.contentType = contentType;
    }

    public static Reply json(int status, Object body) {
        String s = body instanceof JsonElement ? body.toString() : Json.GSON.toJson(body);
        return new Reply(status, s.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static Reply ok(Object body) { return json(200, body); }

    public static Reply created(Object body) { return json(201, body); }

    public static Reply noContent() { return new Reply(204, null, null); }

    /** A plain string body (the app's ApiResponse<String> endpoints read it with Gson's lenient parser). */
    public static Reply text(int status, String s) {
        return new Reply(status, s.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    public static Reply error(int status, String code, String message) {
        return json(status, Json.obj("code", code, "message", message));
    }

    public static Reply error(ApiError e) { return error(e.status, e.code, e.getMessage()); }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
