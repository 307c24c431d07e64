// Stand-in for Firebase's com.google.firebase.database.FirebaseDatabase (no Firebase library is served here): the
// Realtime Database as a tree kept in memory with the FirebaseApp. Values are stored as Firebase stores them (maps
// of child keys, strings, booleans, Long or Double numbers; lists become maps keyed "0", "1"...; other objects are
// stored through their Gson form; empty maps and nulls are not stored). Each value listener is told the value at its
// location when attached and again whenever a write changes that value, on the main thread. With a database URL (the
// app's string firebase_database_url, or the system property firebase.database.url) the tree is the one the server
// holds there, through Firebase's REST form <url>/<path>.json: a location is read from it when a listener attaches,
// and each write is sent to it.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    /** Reads a whole number into an Object field as a Long and any other number as a Double, as Firebase gives them. */
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** The root value; maps in the tree are never changed once stored (a write copies the maps on its path). */
    private Object root;
    private final List<Listening> listenings = new ArrayList<>();

    private final String url;

    private FirebaseDatabase() {
        Application app = ActivityThread.currentApplication();
        int id = app == null ? 0 : app.getResources().getIdentifier("firebase_database_url", "string", app.getPackageName());
        url = System.getProperty("firebase.database.url", id == 0 ? null : app.getString(id));
    }

    public static FirebaseDatabase getInstance() {
        return FirebaseApp.getInstance().get(FirebaseDatabase.class);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        JsonElement held = url == null ? null : remote("GET", path, null);
        if (held != null) {
            update(path, json(held));
        }
        Listening listening = new Listening(new DatabaseReference(this, path), listener);
        listenings.add(listening);
        listening.post(read(root, path));
    }

    synchronized void stopListening(List<String> path, ValueEventListener listener) {
        for (Iterator<Listening> it = listenings.iterator(); it.hasNext(); ) {
            Listening listening = it.next();
            if (listening.listener == listener && listening.reference.path.equals(path)) {
                listening.attached = false;
                it.remove();
            }
        }
    }

    synchronized void write(List<String> path, Object value) {
        update(path, value);
        if (url != null) {
            remote(value == null ? "DELETE" : "PUT", path, value);
        }
    }

    private void update(List<String> path, Object value) {
        root = with(root, path, 0, value);
        for (Listening listening : listenings) {
            Object current = read(root, listening.reference.path);
            if (!Objects.equals(current, listening.lastValue)) {
                listening.post(current);
            }
        }
    }

    /** Sends one request to the database URL: the location's JSON in answer, or null when it can't be reached. */
    private JsonElement remote(String method, List<String> path, Object value) {
        try {
            StringBuilder location = new StringBuilder(url.replaceAll("/*$", ""));
            for (String key : path) {
                location.append('/').append(URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(location + (path.isEmpty() ? "/.json" : ".json")).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod(method);
            if (method.equals("PUT")) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in);
            }
        } catch (IOException | RuntimeException unreachable) {
            return null;
        }
    }

    private static Object read(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of node with value at path below it, dropping maps left empty. */
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> children = (Map<String, Object>) node;
            map.putAll(children);
        }
        String key = path.get(depth);
        Object child = with(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** The value in the form the database stores, or null when nothing is to be stored. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            return normalize(indexed(((Collection<?>) value).toArray()));
        }
        if (value.getClass().isArray()) {
            Object[] items = new Object[Array.getLength(value)];
            for (int i = 0; i < items.length; i++) {
                items[i] = Array.get(value, i);
            }
            return normalize(indexed(items));
        }
        if (value instanceof JsonElement) {
            return json((JsonElement) value);
        }
        return json(GSON.toJsonTree(value));
    }

    private static Map<String, Object> indexed(Object[] items) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            map.put(String.valueOf(i), items[i]);
        }
        return map;
    }

    private static Object json(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            return normalize(map);
        }
        if (element.isJsonArray()) {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                items.add(item);
            }
            return normalize(items);
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                String digits = primitive.getAsString();
                try {
                    return Long.parseLong(digits);
                } catch (NumberFormatException notLong) {
                    return number(primitive.getAsDouble());
                }
            }
            return primitive.getAsString();
        }
        return null;
    }

    /** Whole numbers as Long, others as Double, as the database keeps numbers. */
    private static Object number(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        return number.longValue();
    }

    /** One attached listener; posts each value it is to be told to the main thread, while still attached. */
    private static final class Listening {
        final DatabaseReference reference;
        final ValueEventListener listener;
        Object lastValue;
        boolean attached = true;

        Listening(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }

        void post(final Object value) {
            lastValue = value;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (attached) {
                    listener.onDataChange(new DataSnapshot(reference, value));
                }
            });
        }
    }
}
