// Stand-in for the DigitalSky backend, written for tests: small Gson helpers shared by the handlers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

public final class Json {
    public static final Gson GSON = new Gson();

    private Json() {}

    /** Builds an object from name/value pairs; values go through Gson (null values are left out). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(GSON.toJsonTree(it));
        return a;
    }

    /** An object whose members, named by the arguments, are all empty arrays. */
    public static JsonObject emptyLists(String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) o.add(n, new JsonArray());
        return o;
    }

    /** First non-null primitive among the names, as a trimmed string; null when none is there. */
    public static String str(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString().trim();
        }
        return null;
    }

    /** Like str, but a missing or blank value is a 400 INP400 naming the first field. */
    public static String required(JsonObject o, String... names) {
        String v = str(o, names);
        if (v == null || v.isEmpty()) throw ApiError.badRequest("INP400", "Field '" + names[0] + "' is required.");
        return v;
    }
}
