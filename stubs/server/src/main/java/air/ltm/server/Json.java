// Stand-in for the app's own server (which can't be had): JSON helpers for its replies.
package air.ltm.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Builds the reply envelopes the app parses (AppResponse: flag, status, message, error, data). */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private Json() {
    }

    /** A success envelope; data may be null (then left out). */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        o.addProperty("status", "success");
        o.addProperty("message", "");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok() {
        return ok(null);
    }

    /** A refusal as the app reads it: flag false, a status, the message, and error {code, message}. */
    static JsonObject fail(String status, String message, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("error", obj("code", code, "message", message));
        JsonArray errors = new JsonArray();
        errors.add(message);
        o.add("additional_errors", errors);
        return o;
    }

    /** An object from key, value pairs; values are strings, numbers, booleans, elements or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof List<?> l) {
            JsonArray a = new JsonArray();
            for (Object x : l) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** The string value of o.key, or "" when absent or null. */
    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(a)) if (p.test(o)) out.add(o);
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** A copy of o without the given keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = copy(o);
        for (String k : keys) c.remove(k);
        return c;
    }

    static Comparator<JsonObject> byNumber(String key) {
        return Comparator.comparingDouble(o -> {
            try {
                return Double.parseDouble(str(o, key));
            } catch (NumberFormatException e) {
                return 0;
            }
        });
    }

    /** Does the comma-separated list csv hold value (or is csv empty)? */
    static boolean in(String csv, String value) {
        if (csv == null || csv.isEmpty()) return true;
        for (String s : csv.split(",")) if (s.trim().equals(value)) return true;
        return false;
    }
}
