// Stand-in for the DigitalSky backend, written for tests: one parsed HTTP request.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {
    public final String method;
    /** Decoded path segments, without empty ones ("digital-sky/profiles/" gives [digital-sky, profiles]). */
    public final List<String> segments = new ArrayList<>();
    public final Map<String, String> query = new HashMap<>();
    /** Header names are lower-cased. */
    public final Map<String, List<String>> headers;
    public final byte[] body;
    /** Filled by the Router from {name} segments of the matched pattern. */
    public Map<String, String> vars = Collections.emptyMap();

    public Req(String method, String target, Map<String, List<String>> headers, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.headers = headers;
        this.body = body == null ? new byte[0] : body;
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        if (path.startsWith("http://") || path.startsWith("https://")) path = path.replaceFirst("^https?://[^/]*", "");
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public String path() { return String.join("/", segments); }

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String query(String name) { return query.get(name); }

    public String var(String name) { return vars.get(name); }

    public String text() { return new String(body, StandardCharsets.UTF_8); }

    public JsonElement jsonElement() {
        try {
            return JsonParser.parseString(text());
        } catch (JsonParseException e) {
            throw ApiError.badRequest("INP400", "Malformed JSON body.");
        }
    }

    /** The body as a JSON object; a missing, malformed or non-object body is a 400. */
    public JsonObject json() {
        JsonElement e = jsonElement();
        if (e == null || !e.isJsonObject()) throw ApiError.badRequest("INP400", "A JSON object body is required.");
        return e.getAsJsonObject();
    }
}
