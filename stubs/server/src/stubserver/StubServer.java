// Stand-in for the app's HTTP server (the real one is not available here): keeps members, tokens, OTPs and entries in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the routes of the app's {@code WebServiceAPI} under {@code /app/api/} on 127.0.0.1.
 * Every answer is the envelope {@code Status/StatusCode/Message} (plus the lowercase twins the
 * listing models read) around a {@code result} object whose lists are never null. Requests carry
 * their payload in a form field or multipart part named {@code json}; uploaded file parts are
 * kept and served back from {@code files/<name>}.
 */
public class StubServer {
    private static final String PREFIX = "/app/api/";
    private static final String EXPIRED = "Session expired. Please login again.";
    private static final String PLAY_STORE = "https://play.google.com/store/apps/details?id=com.galtevo";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter LIST_DAY = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("d MMM yyyy").toFormatter(Locale.US);
    private static final Gson GSON = new Gson();

    /** A module's wire names: its entry list key, the field its dates are read from, the fields its search looks in. */
    private record Module(String listKey, String dateField, String... searchFields) {}

    // Search fields mirror the app's local SelectAllSearch of each table; task dates filter on taskDate as it does.
    private static final Module DSR = new Module("DSREntries", "date",
            "companyName", "contactPerson", "designation", "concerns", "contactNumber", "remark");
    private static final Module TASK = new Module("taskEntries", "taskDate", "taskName", "taskDesc", "clientRemark");
    private static final Module TRAVEL = new Module("travelEntries", "date");
    private static final Module MEDIA = new Module("MediaMonitorEntries", "date",
            "clientName", "propertyName", "identification", "area", "city", "remarks");

    private enum Kind { LOGIN, VERSION, LOGOUT, GENERAL, LIST, SET, NOTIFICATIONS }

    private record Route(Kind kind, Module module) {
        /** The shape of {@code result} for this route when there is nothing to put in it. */
        JsonObject emptyResult() {
            JsonObject r = new JsonObject();
            if (kind == Kind.SET) r.add("entry_response", new JsonArray());
            if (kind == Kind.LIST || kind == Kind.NOTIFICATIONS) {
                r.add(kind == Kind.LIST ? module.listKey : "notificationEntries", new JsonArray());
                r.addProperty("is_page_next", 0);
            }
            return r;
        }
    }

    /** Lowercase path below /app/api/ → route (the app spells MediaMonitor/ and mediamonitor/). */
    private static final Map<String, Route> ROUTES = Map.ofEntries(
            Map.entry("login/login", new Route(Kind.LOGIN, null)),
            Map.entry("login/versiondetail", new Route(Kind.VERSION, null)),
            Map.entry("login/logout", new Route(Kind.LOGOUT, null)),
            Map.entry("login/generalcall", new Route(Kind.GENERAL, null)),
            Map.entry("dsr/getdsrentries", new Route(Kind.LIST, DSR)),
            Map.entry("dsr/setdsrentries", new Route(Kind.SET, DSR)),
            Map.entry("task/gettaskentries", new Route(Kind.LIST, TASK)),
            Map.entry("task/settaskentries", new Route(Kind.SET, TASK)),
            Map.entry("travel/getusertravel", new Route(Kind.LIST, TRAVEL)),
            Map.entry("travel/setusertravel", new Route(Kind.SET, TRAVEL)),
            Map.entry("mediamonitor/getmediamonitorentries", new Route(Kind.LIST, MEDIA)),
            Map.entry("mediamonitor/setmediamonitorentries", new Route(Kind.SET, MEDIA)),
            Map.entry("notification/getnotificationentries", new Route(Kind.NOTIFICATIONS, null)));

    private static final class Member {
        final String id, mobile;
        String name, token;
        int otp;
        JsonObject device = new JsonObject(); // what login/generalCall last sent (push token, device type, ...)

        Member(String id, String mobile) { this.id = id; this.mobile = mobile; }
    }

    private record Part(String filename, String contentType, byte[] data) {}

    private record StoredFile(String contentType, byte[] data) {}

    private record Reply(int http, int code, String message, JsonObject result) {}

    /** Answered with StatusCode 400 and its message. */
    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) { super(message); }
    }

    private final HttpServer server;
    private ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> membersByMobile = new HashMap<>();
    private final Map<String, Member> membersByToken = new HashMap<>();
    private final Map<Module, List<JsonObject>> entries = new HashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextMemberId = 1, nextEntryId = 1, nextFileId = 1, nextNotificationId = 1;
    private String version;

    public StubServer(int port) {
        this(port, "1.0");
    }

    public StubServer(int port, String versionCode) {
        this.version = versionCode;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Module m : List.of(DSR, TASK, TRAVEL, MEDIA)) entries.put(m, new ArrayList<>());
        server.createContext(PREFIX, this::handle);
    }

    public void start() {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** The version_code that login/versiondetail reports (the app compares it with its versionName). */
    public synchronized void setVersion(String versionCode) {
        this.version = versionCode;
    }

    /** Adds a notification that every logged-in member sees in notification/getNotificationEntries. */
    public synchronized void addNotification(String title, String description, String createdOn) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(nextNotificationId++));
        n.addProperty("title", title);
        n.addProperty("description", description);
        n.addProperty("created_on", createdOn);
        notifications.add(n);
    }

    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085,
                args.length > 1 ? args[1] : "1.0");
        s.start();
        System.out.println(s.baseUrl());
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            String key = path.toLowerCase(Locale.ROOT);
            if (key.startsWith("files/") && ex.getRequestMethod().equals("GET")) {
                StoredFile f;
                synchronized (this) { f = files.get(path.substring("files/".length())); }
                if (f == null) send(ex, 404, "text/plain", "No such file".getBytes(UTF_8));
                else send(ex, 200, f.contentType, f.data);
                return;
            }
            Route route = ROUTES.get(key);
            Reply reply;
            if (route == null) {
                reply = new Reply(404, 404, "No such route: " + path, new JsonObject());
            } else if (!ex.getRequestMethod().equals("POST")) {
                reply = new Reply(405, 405, "Use POST.", route.emptyResult());
            } else {
                try {
                    Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                    Map<String, Part> body = readBody(ex);
                    synchronized (this) { reply = answer(route, query, body); }
                } catch (BadRequest e) {
                    reply = new Reply(200, 400, e.getMessage(), route.emptyResult());
                } catch (RuntimeException e) {
                    reply = new Reply(200, 500, "Server error: " + e, route.emptyResult());
                }
            }
            send(ex, reply.http, "application/json; charset=utf-8", envelope(reply).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply answer(Route route, Map<String, String> query, Map<String, Part> body) {
        switch (route.kind) {
            case LOGIN: return login(json(body));
            case VERSION: return versionDetail();
            default: break;
        }
        Member m = membersByToken.get(query.getOrDefault("login_token", ""));
        if (m == null || !m.id.equals(query.get("member_id"))) {
            return new Reply(401, 401, EXPIRED, route.emptyResult());
        }
        switch (route.kind) {
            case LOGOUT:
                membersByToken.remove(m.token);
                m.token = null;
                return ok("Logged out.", new JsonObject());
            case GENERAL:
                m.device = json(body);
                return ok("Details saved.", memberJson(m));
            case LIST: return list(route.module, m, json(body));
            case SET: return set(route.module, m, json(body), body);
            default: return notifications(json(body));
        }
    }

    // ------------------------------------------------------------------ routes

    private Reply login(JsonObject in) {
        String mobile = str(in, "mobile").trim(), name = str(in, "name").trim();
        if (!mobile.matches("\\d{10,}")) throw new BadRequest("Please enter a valid mobile number (at least 10 digits).");
        if (name.isEmpty()) throw new BadRequest("Please enter your name.");
        Member m = membersByMobile.computeIfAbsent(mobile, k -> new Member(String.valueOf(nextMemberId++), k));
        if (m.token != null) membersByToken.remove(m.token);
        m.name = name;
        byte[] token = new byte[16];
        random.nextBytes(token);
        m.token = HexFormat.of().formatHex(token);
        m.otp = 1000 + random.nextInt(9000);
        membersByToken.put(m.token, m);
        JsonObject r = memberJson(m);
        r.addProperty("otp", m.otp);
        return ok("OTP sent to " + mobile + ".", r);
    }

    private Reply versionDetail() {
        JsonObject r = new JsonObject();
        r.addProperty("id", "1");
        r.addProperty("version_code", version);
        r.addProperty("playstore_url", PLAY_STORE);
        return ok("", r);
    }

    /** Stores each sent entry under a new server id and echoes it with the client's auto_id and status "1". */
    private Reply set(Module module, Member m, JsonObject in, Map<String, Part> parts) {
        JsonElement sent = in.get(module.listKey);
        if (sent == null || !sent.isJsonArray()) throw new BadRequest("The json has no " + module.listKey + " list.");
        for (JsonElement e : sent.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new BadRequest("Every entry of " + module.listKey + " must be an object.");
        }
        String now = LocalDateTime.now().format(STAMP);
        JsonArray echo = new JsonArray();
        for (JsonElement el : sent.getAsJsonArray()) {
            JsonObject e = el.getAsJsonObject().deepCopy();
            JsonElement autoId = e.remove("auto_id");
            e.addProperty("id", String.valueOf(nextEntryId++));
            e.addProperty("user_id", m.id);
            if (str(e, "date").isEmpty()) e.addProperty("date", now); // task entries carry no date: time of receipt
            if (module == MEDIA) {
                if (!e.has("propertyName") && e.has("property_name")) e.add("propertyName", e.remove("property_name"));
                JsonArray urls = new JsonArray();
                for (String key : str(e, "media_key").split(",")) {
                    String url = storeFile(parts, key.trim());
                    if (!url.isEmpty()) urls.add(url);
                }
                e.add("media_url", urls);
                e.addProperty("thumbnail_url", storeFile(parts, str(e, "thumbnail_key")));
                e.remove("media_key");
                e.remove("thumbnail_key");
            } else if (module == DSR || module == TASK) {
                e.addProperty("imageUrl", storeFile(parts, str(e, "image_key")));
                e.remove("image_key");
                if (module == DSR) e.addProperty("dsr_status", str(e, "status"));
            }
            e.addProperty("status", "1");
            entries.get(module).add(e);
            JsonObject out = e.deepCopy();
            if (autoId != null) out.add("auto_id", autoId);
            echo.add(out);
        }
        JsonObject r = new JsonObject();
        r.add("entry_response", echo);
        return ok(echo.size() + " entries saved.", r);
    }

    private Reply list(Module module, Member m, JsonObject in) {
        String start = str(in, "startDate").trim(), end = str(in, "endDate").trim();
        String query = str(in, "searchQuery").trim().toLowerCase(Locale.ROOT);
        LocalDate from = bound(start), to = bound(end);
        List<JsonObject> hits = entries.get(module).stream()
                .filter(e -> m.id.equals(str(e, "user_id")))
                .filter(e -> from == null && to == null || inRange(day(e, module), from, to))
                .filter(e -> query.isEmpty() || module.searchFields.length == 0 || matches(e, module, query))
                .sorted(Comparator.comparing((JsonObject e) -> day(e, module), Comparator.nullsLast(Comparator.reverseOrder()))
                        .thenComparing(e -> str(e, module.dateField), Comparator.reverseOrder())
                        .thenComparing(e -> str(e, "date"), Comparator.reverseOrder())
                        .thenComparing(e -> Integer.parseInt(str(e, "id")), Comparator.reverseOrder()))
                .collect(Collectors.toList());
        JsonObject r = page(hits, in, module.listKey);
        r.addProperty("startDate", start);
        r.addProperty("endDate", end);
        r.addProperty("searchQuery", str(in, "searchQuery"));
        r.addProperty("member_id", m.id);
        return ok("", r);
    }

    private Reply notifications(JsonObject in) {
        List<JsonObject> sorted = notifications.stream()
                .sorted(Comparator.comparing((JsonObject n) -> str(n, "created_on"), Comparator.reverseOrder())
                        .thenComparing(n -> Integer.parseInt(str(n, "id")), Comparator.reverseOrder()))
                .collect(Collectors.toList());
        return ok("", page(sorted, in, "notificationEntries"));
    }

    // ------------------------------------------------------------------ helpers

    /** One page (page_no 1-based, limit) of the list under {@code key}, with page_no, limit and is_page_next. */
    private static JsonObject page(List<JsonObject> all, JsonObject in, String key) {
        int page = positive(in, "page_no", 1), limit = positive(in, "limit", 10);
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit), to = (int) Math.min(all.size(), (long) from + limit);
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(e -> list.add(e.deepCopy()));
        JsonObject r = new JsonObject();
        r.addProperty("page_no", page);
        r.addProperty("limit", limit);
        r.addProperty("is_page_next", to < all.size() ? 1 : 0);
        r.add(key, list);
        return r;
    }

    private static boolean matches(JsonObject e, Module module, String query) {
        for (String field : module.searchFields) {
            if (str(e, field).toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        return false;
    }

    private static boolean inRange(LocalDate day, LocalDate from, LocalDate to) {
        return day != null && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    private static LocalDate day(JsonObject e, Module module) {
        LocalDate d = parseDay(str(e, module.dateField));
        return d != null ? d : parseDay(str(e, "date"));
    }

    /** A listing bound: empty means none; otherwise {@code dd MMM yyyy} (yyyy-MM-dd is accepted too). */
    private static LocalDate bound(String s) {
        if (s.isEmpty()) return null;
        LocalDate d = parseDay(s);
        if (d == null) throw new BadRequest("Dates must look like 05 Mar 2024, not " + s + ".");
        return d;
    }

    /** The day of {@code yyyy-MM-dd[ HH:mm:ss]} or {@code dd MMM yyyy}; null when it is neither. */
    private static LocalDate parseDay(String s) {
        s = s.trim();
        try {
            return LocalDate.parse(s.length() >= 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException notIso) {
            try {
                return LocalDate.parse(s, LIST_DAY);
            } catch (RuntimeException notListForm) {
                return null;
            }
        }
    }

    /** Keeps the non-empty file part named {@code key} and returns its URL; "" when there is none. */
    private String storeFile(Map<String, Part> parts, String key) {
        Part p = key.isEmpty() || key.equals("json") ? null : parts.get(key);
        if (p == null || p.data.length == 0) return "";
        String original = p.filename != null && !p.filename.isEmpty() ? p.filename : key;
        String name = (nextFileId++) + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
        String type = URLConnection.guessContentTypeFromName(original);
        if (type == null) type = p.contentType != null && !p.contentType.startsWith("multipart/") ? p.contentType : "application/octet-stream";
        files.put(name, new StoredFile(type, p.data));
        return baseUrl() + "files/" + name;
    }

    private static JsonObject memberJson(Member m) {
        JsonObject r = new JsonObject();
        r.addProperty("member_id", m.id);
        r.addProperty("login_token", m.token);
        r.addProperty("mobile", m.mobile);
        r.addProperty("username", m.name);
        return r;
    }

    private static Reply ok(String message, JsonObject result) {
        return new Reply(200, 200, message, result);
    }

    private static String envelope(Reply r) {
        boolean ok = r.code == 200;
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("StatusCode", r.code);
        o.addProperty("Message", r.message);
        o.addProperty("status", ok);
        o.addProperty("statusCode", r.code);
        o.addProperty("message", r.message);
        o.add("result", r.result);
        return o.toString();
    }

    /** The {@code json} field or part as an object. */
    private static JsonObject json(Map<String, Part> body) {
        Part p = body.get("json");
        if (p == null) throw new BadRequest("The request has no json field.");
        try {
            JsonElement e = GSON.fromJson(new String(p.data, UTF_8), JsonElement.class);
            if (e == null || !e.isJsonObject()) throw new BadRequest("The json field must hold a JSON object.");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new BadRequest("The json field is not valid JSON.");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int positive(JsonObject o, String key, int fallback) {
        try {
            int v = o.has(key) ? o.get(key).getAsInt() : fallback;
            return v > 0 ? v : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ------------------------------------------------------------------ request bodies

    /** Form fields or multipart parts by name; an empty map for a body of another (or no) type. */
    private static Map<String, Part> readBody(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Part> parts = new LinkedHashMap<>();
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
            if (!b.find()) throw new BadRequest("The multipart body has no boundary.");
            parseMultipart(raw, b.group(1) != null ? b.group(1) : b.group(2), parts);
        } else if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, UTF_8)).forEach((k, v) -> parts.put(k, new Part(null, null, v.getBytes(UTF_8))));
        }
        return parts;
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return fields;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return fields;
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body on its boundary; each part keeps its file name, type and bytes. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, Part> parts) {
        byte[] delimiter = ("--" + boundary).getBytes(UTF_8), next = ("\r\n--" + boundary).getBytes(UTF_8);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw new BadRequest("The multipart body does not contain its boundary.");
        pos += delimiter.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), pos);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (end < 0) throw new BadRequest("The multipart body is cut short.");
            String name = null, filename = null, contentType = null;
            for (String line : new String(body, pos, headersEnd - pos, UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String header = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                if (header.equalsIgnoreCase("Content-Type")) contentType = value;
                if (header.equalsIgnoreCase("Content-Disposition")) {
                    Matcher n = NAME.matcher(value), f = FILENAME.matcher(value);
                    if (n.find()) name = n.group(1);
                    if (f.find()) filename = f.group(1);
                }
            }
            if (name != null) {
                byte[] data = new byte[end - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(name, new Part(filename, contentType, data));
            }
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
