// Stand-in for the app's own server (which can't be had): the data it answers from and keeps.
package air.ltm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

/**
 * The whole data file as one JSON object: named collections (students, books, videos, ...) and,
 * inside each student, a "kept" object with what the app sent for that student (favourites,
 * bookmarks, progress, settings, ...). Every change is written back to the file when one is given.
 */
final class Store {
    final JsonObject db;
    private final Path file;

    Store(JsonObject db, Path file) {
        this.db = db;
        this.file = file;
    }

    static Store load(Path file) throws IOException {
        JsonObject db;
        if (file != null && Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                db = JsonParser.parseReader(r).getAsJsonObject();
            }
        } else {
            try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/sample.json"), StandardCharsets.UTF_8)) {
                db = JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        return new Store(db, file);
    }

    /** Writes the data back to its file, so that a restart keeps what was sent. */
    synchronized void save() {
        if (file == null) return;
        try {
            Files.writeString(file, Json.PRETTY.toJson(db), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[server] could not write " + file + ": " + e);
        }
    }

    /** The named collection, created empty when the file has none. */
    JsonArray list(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The named object of the data file (settings and the like). */
    JsonObject section(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            db.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The value at the path of the realtime database (the data's "realtime_database" object); JSON null when none. */
    JsonElement at(List<String> path) {
        JsonElement node = section("realtime_database");
        for (String key : path) node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
        return node;
    }

    /** Writes the value at the path of the realtime database; JSON null (or null) removes what is there. */
    void put(List<String> path, JsonElement value) {
        boolean remove = value == null || value.isJsonNull();
        if (path.isEmpty()) {
            db.add("realtime_database", remove || !value.isJsonObject() ? new JsonObject() : value);
            return;
        }
        JsonObject node = section("realtime_database");
        for (String key : path.subList(0, path.size() - 1)) {
            if (!node.has(key) || !node.get(key).isJsonObject()) node.add(key, new JsonObject());
            node = node.getAsJsonObject(key);
        }
        if (remove) node.remove(path.get(path.size() - 1));
        else node.add(path.get(path.size() - 1), value);
    }

    JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : Json.objects(list(list))) if (value.equals(Json.str(o, key))) return o;
        return null;
    }

    List<JsonObject> all(String list) {
        return Json.objects(list(list));
    }

    /** One more than the largest numeric key of the collection. */
    String nextId(String list, String key) {
        int max = 0;
        for (JsonObject o : all(list)) max = Math.max(max, Json.num(o, key));
        return String.valueOf(max + 1);
    }

    JsonObject student(String id) {
        return find("students", "student_id", id);
    }

    JsonObject studentByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return find("students", "token", token);
    }

    JsonObject studentByLogin(String login) {
        if (login == null || login.isEmpty()) return null;
        for (JsonObject s : all("students")) {
            if (login.equalsIgnoreCase(Json.str(s, "username")) || login.equalsIgnoreCase(Json.str(s, "student_email"))) return s;
        }
        return null;
    }

    /** The token of the student (a JWT valid for 30 days), made and kept at the first sign-in when the data has none. */
    String tokenOf(JsonObject student) {
        String t = Json.str(student, "token");
        if (t.isEmpty()) {
            // Shaped like the server's JWT (header.claims.signature), which the app decodes for its expired_at claim.
            String claims = "{\"student_id\":\"" + Json.str(student, "student_id") + "\",\"expired_at\":"
                    + (System.currentTimeMillis() / 1000 + 30L * 24 * 3600) + "}";
            java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
            t = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "."
                    + UUID.randomUUID().toString().replace("-", "");
            student.addProperty("token", t);
        }
        return t;
    }

    /** What the server keeps for a student. */
    static JsonObject kept(JsonObject student) {
        JsonElement e = student.get("kept");
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            student.add("kept", e);
        }
        return e.getAsJsonObject();
    }

    static JsonArray keptList(JsonObject student, String name) {
        JsonObject k = kept(student);
        JsonElement e = k.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            k.add(name, e);
        }
        return e.getAsJsonArray();
    }

    static JsonObject keptMap(JsonObject student, String name) {
        JsonObject k = kept(student);
        JsonElement e = k.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            k.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** Is value in the student's kept set? */
    static boolean inSet(JsonObject student, String set, String value) {
        for (JsonElement e : keptList(student, set)) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    /** Adds value to the student's kept set, or takes it out when it is there; true when added. */
    static boolean toggle(JsonObject student, String set, String value) {
        JsonArray a = keptList(student, set);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return false;
            }
        }
        a.add(value);
        return true;
    }

    static void addToSet(JsonObject student, String set, String value) {
        if (!inSet(student, set, value)) keptList(student, set).add(value);
    }
}
