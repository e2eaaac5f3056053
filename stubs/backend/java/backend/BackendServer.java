// Stand-in for the app's backend, which can't be had here: a small loopback HTTP server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Serves the paths of com.dortevex.lens.api.BackendService under /api/ on loopback. Requests
 * and answers use the app's encryption (see WireCrypto); every answer is the
 * {"meta", "result"} envelope, and errors carry meta.error_message with a non-2xx status.
 * Handlers run one at a time on the server's dispatcher thread.
 */
public final class BackendServer {
    /** Base64 of a 24-byte key, decoded the same way by the app; the default for tests. */
    public static final String DEFAULT_KEY = "KYTxBpi7bFy3nL6s8Sblm8VI2+w/8kNs";
    /** Data files are read from here, relative to the working directory, unless start is given one. */
    public static final Path DEFAULT_DATA_DIR = Path.of("stubs/backend/data");

    private static final Set<String> GETS = Set.of("localization", "features", "languages");
    private static final Set<String> POSTS = Set.of("register", "app-config", "landing-page",
            "in-app-packages", "subscription/active", "subscription/receipt", "adjust", "firebase-token",
            "notification-token", "translate", "ethnicity", "celebrity", "detailed-detector",
            "web-detector", "contact-us");
    private static final List<String> DATA = List.of("localization", "app_config", "features", "landing",
            "in_app_packages", "languages");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Test hook: purchase tokens the receipt check accepts, each with the is_pro it answers. */
    public static final Map<String, Boolean> verifiedReceipts = new java.util.concurrent.ConcurrentHashMap<>();
    /** Test hook: when not empty, register answers with Adjust active and this key. */
    public static volatile String adjustKey = "";

    private final HttpServer http;
    private final WireCrypto crypto;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** Test hooks: the update flags register answers, and the number of calls per path. */
    public volatile boolean forceUpdate, softUpdate;
    public final Map<String, Integer> calls = new ConcurrentHashMap<>();

    private record Device(String language, String country, String code, Map<String, JsonElement> saved) {
    }

    private record Call(JsonObject body, byte[] image) {
    }

    /** An answer with a non-2xx status and meta.error_message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendServer(int port, String key, Path dataDir) throws IOException {
        crypto = new WireCrypto(key);
        for (String name : DATA) {
            data.put(name, JsonParser.parseString(Files.readString(dataDir.resolve(name + ".json"))));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/page/", this::page);
        http.start();
    }

    /** Starts on the given port (0 picks a free one) with data from DEFAULT_DATA_DIR. */
    public static BackendServer start(int port, String key) throws IOException {
        return start(port, key, DEFAULT_DATA_DIR);
    }

    public static BackendServer start(int port, String key, Path dataDir) throws IOException {
        return new BackendServer(port, key, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Test hook: the loaded data file of this name (e.g. "app_config"), live and mutable. */
    public JsonElement data(String name) {
        return data.get(name);
    }

    /** Test hook: what the device with this token last posted to a storing endpoint, or null. */
    public synchronized JsonElement saved(String token, String key) {
        Device device = devices.get(token);
        return device == null ? null : device.saved().get(key);
    }

    /** Test hook: the contact-us messages received so far. */
    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: port [key [data directory]]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_KEY,
                args.length > 2 ? Path.of(args[2]) : DEFAULT_DATA_DIR);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + "/api/");
    }

    /** The static pages (privacy, terms, about subscriptions) under /page/android/: a small HTML page each. */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        boolean known = path.startsWith("/page/android/") && Set.of("privacy", "terms", "about-subscriptions").contains(name);
        byte[] bytes = (known ? "<html><body><h1>" + name + "</h1></body></html>" : "Not found")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(known ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            handleLocked(ex);
        }
    }

    private void handleLocked(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        int status = 200;
        String error = null;
        JsonElement result = null;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            calls.merge(path, 1, Integer::sum);
            if (!GETS.contains(path) && !POSTS.contains(path)) throw new Fail(404, "Unknown endpoint");
            if (!ex.getRequestMethod().equals(GETS.contains(path) ? "GET" : "POST")) {
                throw new Fail(405, "Method not allowed");
            }
            Device device = path.equals("register") ? null : device(ex);
            result = route(path, device, read(ex, raw));
        } catch (Fail f) {
            status = f.status;
            error = f.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            error = "Internal error";
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("request_id", UUID.randomUUID().toString());
        meta.addProperty("http_status_code", status);
        meta.addProperty("error_message", error);
        meta.addProperty("error_code", error == null ? 0 : status);
        JsonObject envelope = new JsonObject();
        envelope.add("meta", meta);
        envelope.add("result", result);
        byte[] bytes = crypto.encryptResponse(envelope.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Device device(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Device device = auth != null && auth.startsWith("Bearer ") ? devices.get(auth.substring(7)) : null;
        if (device == null) throw new Fail(401, "Unknown or missing token");
        return device;
    }

    /** Decrypts {"request": ...} bodies, or the text part of a multipart body next to its image. */
    private Call read(HttpExchange ex, byte[] raw) {
        if (ex.getRequestMethod().equals("GET")) return new Call(new JsonObject(), null);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            String text = null;
            byte[] image = null;
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                if (part.substring(0, split).toLowerCase(Locale.ROOT).contains("filename=")) {
                    if (image == null) image = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (text == null) {
                    text = content;
                }
            }
            if (text == null) throw new Fail(400, "Missing encrypted text part");
            return new Call(decrypt(text), image);
        }
        JsonElement envelope;
        try {
            envelope = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Fail(400, "Body is not JSON");
        }
        if (!envelope.isJsonObject() || !envelope.getAsJsonObject().has("request")) {
            throw new Fail(400, "Missing encrypted request");
        }
        return new Call(decrypt(envelope.getAsJsonObject().get("request").getAsString()), null);
    }

    private JsonObject decrypt(String payload) {
        String plain = crypto.decryptRequest(payload);
        if (plain.isBlank()) return new JsonObject();
        try {
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "Request is not a JSON object");
        }
    }

    private JsonElement route(String path, Device device, Call call) {
        JsonObject body = call.body();
        JsonObject out = new JsonObject();
        switch (path) {
            case "register" -> {
                String language = text(body, "language_code");
                byte[] token = new byte[32];
                RANDOM.nextBytes(token);
                String issued = HexFormat.of().formatHex(token);
                devices.put(issued, new Device(language, optional(body, "country_code"),
                        optional(body, "client_device_code"), new HashMap<>()));
                JsonObject adjust = new JsonObject();
                adjust.addProperty("adjust_key", adjustKey);
                adjust.addProperty("is_adjust_active", !adjustKey.isEmpty());
                out.addProperty("token", issued);
                out.addProperty("localization_version", localization(language).get("id").getAsInt());
                out.addProperty("force_update", forceUpdate);
                out.addProperty("soft_update", softUpdate);
                out.add("adjust_settings", adjust);
            }
            case "localization" -> {
                return localization(device.language());
            }
            case "app-config" -> {
                return data.get("app_config");
            }
            case "features" -> {
                return data.get("features");
            }
            case "landing-page" -> {
                return data.get("landing");
            }
            case "in-app-packages" -> {
                return data.get("in_app_packages");
            }
            case "languages" -> {
                return data.get("languages");
            }
            case "subscription/active" -> {
                // Only verified receipts make a user paid, and none can be verified here.
                out.addProperty("is_pro", false);
                out.addProperty("is_trial_used", false);
            }
            case "subscription/receipt" -> {
                if (!body.has("receipt_android") || !body.get("receipt_android").isJsonObject()) {
                    throw new Fail(422, "receipt_android is required");
                }
                Boolean pro = verifiedReceipts.get(text(body.getAsJsonObject("receipt_android"), "purchaseToken"));
                if (pro == null) throw new Fail(422, "The receipt could not be verified");
                out.addProperty("is_pro", pro);
                out.addProperty("is_trial_used", false);
            }
            case "adjust" -> {
                device.saved().put("adjust", body);
                out.addProperty("deep_link_scenario_active", false);
            }
            case "firebase-token", "notification-token" -> {
                String field = path.equals("firebase-token") ? "firebase_push_token" : "notification_token";
                text(body, field);
                device.saved().put(field, body.get(field));
            }
            case "translate" -> {
                String to = text(body, "to");
                if (!body.has("text") || !body.get("text").isJsonArray()) throw new Fail(422, "text is required");
                JsonArray translated = new JsonArray();
                body.getAsJsonArray("text").forEach(t -> translated.add(StandIns.pair(t.getAsString(), to)));
                out.addProperty("is_success", translated.size() > 0);
                out.add("translated", translated);
            }
            case "ethnicity" -> {
                text(body, "nationality");
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(text(body, "imageBase64"));
                } catch (IllegalArgumentException e) {
                    throw new Fail(422, "imageBase64 is not Base64");
                }
                out.addProperty("status", true);
                out.add("nationalities", StandIns.nationalities(image));
            }
            case "celebrity", "detailed-detector", "web-detector" -> {
                String target = text(body, "target");
                if (call.image() == null) throw new Fail(400, "Missing image part");
                List<String> labels = StandIns.labels(call.image());
                if (path.equals("detailed-detector")) {
                    out.add("translated", StandIns.pair(text(body, "feature") + ": " + String.join(", ", labels), target));
                    return out;
                }
                JsonArray translated = new JsonArray();
                JsonArray labelList = new JsonArray();
                labels.forEach(labelList::add);
                if (path.equals("celebrity")) {
                    translated.add(StandIns.pair("No known face in this " + labels.get(1) + " " + labels.get(0)
                            + " " + labels.get(2) + " photo", target));
                } else {
                    labels.forEach(l -> translated.add(StandIns.pair(l, target)));
                }
                out.addProperty("is_success", true);
                out.add("translated", translated);
                out.add("label_list", labelList);
            }
            case "contact-us" -> {
                String name = text(body, "name");
                if (!text(body, "email").contains("@")) throw new Fail(422, "A valid email is required");
                text(body, "message");
                messages.add(body);
                out.addProperty("message", "Thank you, " + name + ", your message was received.");
            }
            default -> throw new Fail(404, "Unknown endpoint");
        }
        return out;
    }

    private JsonObject localization(String language) {
        JsonObject all = data.get("localization").getAsJsonObject();
        String lang = language.toLowerCase(Locale.ROOT).split("[-_]")[0];
        return all.getAsJsonObject(all.has(lang) ? lang : "en");
    }

    private static String text(JsonObject body, String field) {
        String value = optional(body, field);
        if (value.isBlank()) throw new Fail(422, field + " is required");
        return value;
    }

    private static String optional(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
