// Stand-in for the app's own server (which can't be had): one request as the handlers see it.
package air.ltm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Controller, action, the query and form params together, the token and the signed-in student. */
final class Req {
    final String method;
    final String controller;
    final String action;
    final Map<String, String> params = new LinkedHashMap<>();
    final Store store;
    final String base;
    String token = "";
    String lang = "ar";
    /** Name and size of a file sent as multipart, if any. */
    String fileName;
    int fileSize;
    /** The HTTP status of the answer; a handler sets it where the server refuses with an error status. */
    int httpStatus = 200;

    Req(String method, String controller, String action, Store store, String base) {
        this.method = method;
        this.controller = controller;
        this.action = action;
        this.store = store;
        this.base = base;
    }

    /** A param, or "" when absent. */
    String p(String key) {
        String v = params.get(key);
        return v == null || v.equals("null") ? "" : v;
    }

    String p(String key, String def) {
        String v = p(key);
        return v.isEmpty() ? def : v;
    }

    /**
     * A secret as the app sent it: plain, or encoded as Base64 (the app passes user names and
     * passwords through an encoder before sending). Compared both ways by the caller.
     */
    static String decoded(String v) {
        try {
            String d = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Base64.getDecoder().decode(v.trim()))).toString();
            return d.isEmpty() || d.chars().anyMatch(c -> c < 32) ? v : d;
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return v;
        }
    }

    /** Does the value sent match the kept one, plain or decoded? */
    static boolean same(String sent, String kept) {
        return !sent.isEmpty() && (sent.equals(kept) || decoded(sent).equals(kept));
    }

    /** A param that may come encoded (login names, passwords, e-mail), as sent. */
    String secret(String key) {
        return p(key);
    }

    /** The student whose login name or e-mail the param holds, plain or encoded. */
    JsonObject studentNamed(String key) {
        JsonObject s = store.studentByLogin(p(key));
        return s != null ? s : store.studentByLogin(decoded(p(key)));
    }

    /** The student the token (header "token", else param "token") names; none is refused. */
    JsonObject session() {
        JsonObject s = store.studentByToken(token);
        if (s == null) s = store.studentByToken(p("token"));
        if (s == null) throw new Refusal(Json.fail("unauthorized", "Unauthorized", "401"));
        return s;
    }

    /** The session's student; a deleted account's session no longer holds (refused). */
    JsonObject me() {
        JsonObject s = session();
        if ("1".equals(Json.str(s, "is_deleted"))) throw new Refusal(Json.fail("unauthorized", "Unauthorized", "401"));
        return s;
    }

    /** The signed-in student, or an empty stand-in for a guest (lists answered before sign-in). */
    JsonObject meOrGuest() {
        try {
            return me();
        } catch (Refusal r) {
            return new JsonObject();
        }
    }

    String myId() {
        return Json.str(me(), "student_id");
    }

    int page() {
        try {
            return Math.max(1, Integer.parseInt(p("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The page size asked for: "all" (or 0) for everything, else the number, else def. */
    int limit(int def) {
        String l = p("limit");
        if (l.equals("all")) return 0;
        try {
            return l.isEmpty() ? def : Integer.parseInt(l);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The requested page of items, with the page size of limit(def). */
    JsonArray pageOf(List<JsonObject> items, int def) {
        int limit = limit(def);
        if (limit <= 0) return Json.array(items);
        int from = Math.min(items.size(), (page() - 1) * limit);
        return Json.array(items.subList(from, Math.min(items.size(), from + limit)));
    }

    /** How many pages items fill with the page size of limit(def). */
    int pages(List<JsonObject> items, int def) {
        int limit = limit(def);
        if (limit <= 0) return 1;
        return Math.max(1, (items.size() + limit - 1) / limit);
    }

    /** A language-dependent text: an {ar, en} object gives the part for the request's language. */
    String text(JsonObject o, String key) {
        if (o != null && o.has(key) && o.get(key).isJsonObject()) {
            JsonObject t = o.getAsJsonObject(key);
            String v = Json.str(t, lang);
            return v.isEmpty() ? Json.str(t, "ar") : v;
        }
        return Json.str(o, key);
    }

    /** Thrown by a handler to answer with the given refusal. */
    static final class Refusal extends RuntimeException {
        final JsonObject body;

        Refusal(JsonObject body) {
            super(Json.str(body, "message"));
            this.body = body;
        }
    }

    static Refusal refuse(String status, String message) {
        return new Refusal(Json.fail(status, message, "400"));
    }
}
