// Stand-in for the app's own server (which can't be had): the HTTP front, started by Main or a test.
package air.ltm.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code <base>/<controller>/<action>?<params>} (a language segment before the controller,
 * as some of the app's URLs have, is allowed), POST params form-encoded or multipart, the token in
 * the header "token". Also serves /files/NAME (from the data file's folder files/, else the bundled
 * ones), the web pages under /web/ that the app's web views open and the realtime database under /firebase/.
 */
public final class StubServer implements AutoCloseable {
    /** Answers one endpoint from the request and the store. */
    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<String>> byAction = new HashMap<>();
    final Store store;
    private final Path filesDir;

    private StubServer(int port, Store store, Path filesDir) throws IOException {
        this.store = store;
        this.filesDir = filesDir;
        Accounts.register(this);
        Library.register(this);
        Activity.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port with the data file (null: the bundled sample data). */
    public static StubServer start(int port, String dataFile) throws IOException {
        Path file = dataFile == null ? null : Paths.get(dataFile);
        Path dir = file == null || file.toAbsolutePath().getParent() == null ? null : file.toAbsolutePath().getParent().resolve("files");
        Store store = Store.load(file);
        if (file != null && !Files.exists(file)) store.save();
        return new StubServer(port, store, dir);
    }

    /** The bundled sample data, as the text of a data file, for a test or run to start from. */
    public static String sampleData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/sample.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last code issued to a student (by id or login name) for a forgotten password, or null. */
    public synchronized String otp(String student) {
        JsonObject s = store.student(student);
        if (s == null) s = store.studentByLogin(student);
        String otp = s == null ? "" : Json.str(Store.kept(s), "otp");
        return otp.isEmpty() ? null : otp;
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a handler under one or more "Controller/action" names. */
    void on(Handler h, String... names) {
        for (String n : names) {
            routes.put(n, h);
            byAction.computeIfAbsent(n.substring(n.indexOf('/') + 1), k -> new ArrayList<>()).add(n);
        }
    }

    private Handler route(String controller, String action) {
        Handler h = routes.get(controller + "/" + action);
        if (h != null) return h;
        // An action that only one controller has is found under any controller (as in "api/<action>").
        List<String> names = byAction.get(action);
        return names != null && names.size() == 1 ? routes.get(names.get(0)) : null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            List<String> seg = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            if (!seg.isEmpty() && seg.get(0).equals("files")) {
                serveFile(ex, String.join("/", seg.subList(1, seg.size())));
                return;
            }
            if (!seg.isEmpty() && seg.get(0).equals("firebase")) {
                serveDatabase(ex, seg.subList(1, seg.size()), base);
                return;
            }
            if (!seg.isEmpty() && seg.get(0).equals("web") || seg.size() > 2 && seg.get(1).equals("Messages")) { // also <lang>/Messages/index/inbox/...
                Map<String, String> q = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                String token = ex.getRequestHeaders().getFirst("token"); // the web views send it as the API requests do
                if (token != null && !token.isEmpty()) q.putIfAbsent("token", token);
                String page;
                synchronized (this) {
                    if (seg.size() > 2 && seg.get(1).equals("game")) {
                        Library.gameOpened(store, q.getOrDefault("token", ""), seg.get(2));
                        store.save();
                    }
                    page = Pages.render(seg, q, base, store);
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (seg.size() < 2) {
                sendJson(ex, 404, Json.fail("not_found", "No endpoint at " + path, "404"), base);
                return;
            }
            Req r = new Req(ex.getRequestMethod(), seg.get(seg.size() - 2), seg.get(seg.size() - 1), store, base);
            for (String s : seg) if (s.equals("ar") || s.equals("en")) r.lang = s;
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            String token = ex.getRequestHeaders().getFirst("token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if ((token == null || token.isEmpty()) && auth != null && auth.startsWith("Bearer ")) token = auth.substring(7);
            r.token = token == null ? "" : token.trim();
            if (r.params.containsKey("lang") && !r.p("lang").isEmpty()) r.lang = r.p("lang");
            Handler h = route(r.controller, r.action);
            JsonElement out;
            int code = 200;
            if (h == null) {
                out = Json.fail("not_found", "No endpoint " + r.controller + "/" + r.action, "404");
                code = 404;
            } else {
                synchronized (this) {
                    try {
                        out = h.handle(r);
                    } catch (Req.Refusal refusal) {
                        out = refusal.body;
                    }
                    code = r.httpStatus;
                    store.save();
                }
            }
            String status = out.isJsonObject() ? Json.str(out.getAsJsonObject(), "status") : "";
            System.out.println("[server] " + r.method + " " + r.controller + "/" + r.action + " " + r.params.keySet() + " -> " + code + " " + status);
            sendJson(ex, code, out, base);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Json.fail("error", String.valueOf(e), "500"), "");
        } finally {
            ex.close();
        }
    }

    /**
     * The realtime database's REST, as Firebase serves it at {@code <url>/<path>.json}: GET answers the location's JSON
     * (null when empty), PUT writes the body's JSON there, DELETE removes it.
     */
    private void serveDatabase(HttpExchange ex, List<String> seg, String base) throws IOException {
        List<String> path = new ArrayList<>(seg);
        String last = path.isEmpty() ? "" : path.remove(path.size() - 1).replaceAll("\\.json$", "");
        if (!last.isEmpty()) path.add(last);
        String method = ex.getRequestMethod();
        JsonElement out;
        synchronized (this) {
            // Firebase's REST API also writes on POST (adding a child under a generated key) and
            // on PATCH (merging the body's keys into the location); in this stub, those methods
            // write nothing and only return the location's current value, as a GET would.
            if (method.equals("PUT") || method.equals("DELETE")) {
                String body = method.equals("PUT") ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "null";
                store.put(path, JsonParser.parseString(body));
                store.save();
            }
            // Query parameters that Firebase reads on a GET, such as shallow or orderBy, are
            // ignored in this stub, which always returns the whole value at the location.
            out = store.at(path);
        }
        System.out.println("[server] " + method + " firebase/" + String.join("/", path) + " -> 200");
        sendJson(ex, 200, out, base);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).trim(), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    /** Fields become params; a file part is only measured (name and size). */
    private static void readMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.fileName = file.group(1);
                r.fileSize = value.length();
            } else if (name.find()) {
                r.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = null;
        String upload = Json.str(store.section("uploads"), name);
        if (!upload.isEmpty()) data = java.util.Base64.getMimeDecoder().decode(upload);
        else if (filesDir != null && !name.contains("..") && Files.isRegularFile(filesDir.resolve(name))) {
            data = Files.readAllBytes(filesDir.resolve(name));
        } else {
            try (InputStream in = StubServer.class.getResourceAsStream("/files/" + name)) {
                if (in != null) data = in.readAllBytes();
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("No file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".svg") ? "image/svg+xml"
                : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".js") ? "application/javascript; charset=utf-8"
                : "application/octet-stream";
        System.out.println("[server] GET files/" + name + " -> 200");
        send(ex, 200, type, data);
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body, String base) throws IOException {
        String text = Json.GSON.toJson(body).replace("{base}", base);
        send(ex, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
