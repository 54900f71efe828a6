/*
 * Stand-in for the app's real HTTP API server, which can't be had here. Plain JDK HttpServer on
 * 127.0.0.1, state in memory, seed data from seed.json beside this file (read from the class path).
 * It serves, under "gtabs/", only the endpoints the app's jobs call, in the envelope the app's
 * BaseResponse reads ({code: "000000" = success, msg, data}), and works each answer out from what
 * it was sent and what it holds.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
    /** The path every API call goes under: the app's base URL is the stored address + "gtabs/". */
    public static final String PREFIX = "/gtabs/";
    private static final String OK = "000000";
    private static final Pattern IMAGE = Pattern.compile("img/(\\d{1,4})x(\\d{1,4})/([0-9A-Fa-f]{6})\\.png");

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject seed;
    /** The endpoints of the other parts, each in a file of its own beside this one, asked in turn. */
    private final List<Part> parts = new ArrayList<>();
    private final AiPart ai;
    private final Set<String> closedThemes = new HashSet<>();
    private final Set<String> signedTreaties = new HashSet<>();
    private HttpServer http;
    /** The analytics endpoints (trace reports and BI events), outside "gtabs/"; tests read back what arrived. */
    public final AnalyticsPart analytics;

    public StandInServer() {
        seed = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // one line a part: parts.add(new SomePart(this));
        parts.add(new PeopleCenterPart(this));
        parts.add(ai = new AiPart(this));
        parts.add(new HelpPart(this));
        parts.add(analytics = new AnalyticsPart(this));
    }

    /** Binds 127.0.0.1:port (0 = a free port) and returns the address the app stores with AppSessionStore.setIp. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PREFIX, this::handle);
        http.createContext("/", this::handleRaw);
        http.createContext(PREFIX + AiPart.STREAM, ai::stream);
        http.createContext("/app/", this::appList);
        new DocPart(this).register(http); // files to download and the OCR endpoint sit outside PREFIX
        http.createContext(AnalyticsPart.PREFIX, this::handle);
        http.start();
        return address();
    }

    /** "http://127.0.0.1:PORT/": the stored server address; the API is at address() + "gtabs/". */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) throws IOException {
        String address = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + address + " (API at " + address + PREFIX.substring(1) + ")");
    }

    /** A part's endpoints: the answer to a call, or NOT_MINE for a call it does not serve. */
    interface Part {
        JsonElement answer(String call, Map<String, String> q, String body, String token) throws Refusal;
    }

    static final JsonElement NOT_MINE = new JsonPrimitive("not mine");

    /** A part that also serves paths outside gtabs/ (the object store); true when it served. */
    interface Raw {
        boolean serve(HttpExchange ex) throws IOException;
    }

    /** The part of that type (tests read what a part holds, e.g. the SMS codes it sent). */
    public <T> T part(Class<T> type) {
        for (Part part : parts) {
            if (type.isInstance(part)) return type.cast(part);
        }
        return null;
    }

    /** What the server answers to the call ("METHOD path") for the session token, without HTTP (tests check what it holds). */
    public JsonElement answerFor(String call, String token) throws Refusal {
        return answer(call, new HashMap<>(), "", token);
    }

    private void handleRaw(HttpExchange ex) throws IOException {
        for (Part part : parts) {
            if (part instanceof Raw && ((Raw) part).serve(ex)) return;
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    /** The web pages' lists under the H5 base (app/white_list.txt): the seed's entries, one a line. */
    private void appList(HttpExchange ex) throws IOException {
        JsonElement list = seed.getAsJsonObject("appLists").get(ex.getRequestURI().getPath().substring("/app/".length()));
        if (list == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        List<String> lines = new ArrayList<>();
        for (JsonElement entry : list.getAsJsonArray()) lines.add(entry.getAsString());
        send(ex, 200, "text/plain; charset=utf-8", String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    /** A refusal the app reads as a server error: HTTP 200 with a code other than "000000". */
    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // One dispatcher thread (the JDK default), so the state needs no locking.
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(ex.getHttpContext().getPath().equals(PREFIX) ? PREFIX.length() : 1);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        Matcher image = IMAGE.matcher(path);
        if (ex.getRequestMethod().equals("GET") && image.matches()) {
            send(ex, 200, "image/png", png(Integer.parseInt(image.group(1)), Integer.parseInt(image.group(2)), image.group(3)));
            return;
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement data = answer(ex.getRequestMethod() + " " + path, query(ex.getRequestURI().getRawQuery()), body,
                    ex.getRequestHeaders().getFirst("x-user-token"));
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "成功");
            envelope.add("data", data);
        } catch (Refusal r) {
            envelope.addProperty("code", r.code);
            envelope.addProperty("msg", r.getMessage());
            if (r.code.equals("404") || r.code.equals("401")) status = Integer.parseInt(r.code);
        } catch (RuntimeException e) { // a body or parameter it cannot read
            envelope.addProperty("code", "100400");
            envelope.addProperty("msg", "参数错误: " + e.getMessage());
            status = 400;
        }
        String json = gson.toJson(envelope).replace("{base}", base);
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String call, Map<String, String> q, String body, String token) throws Refusal {
        if (call.startsWith("GET global_setting/all/")) {
            JsonElement list = seed.getAsJsonObject("settings").get(call.substring("GET global_setting/all/".length()));
            return list != null ? list : new JsonArray();
        }
        if (call.startsWith("GET treaty/getTreatyByCode/")) {
            return treaty(call.substring("GET treaty/getTreatyByCode/".length()));
        }
        switch (call) {
            case "GET home_page/total_unread_v2": {
                int total = 0;
                for (JsonElement c : seed.getAsJsonArray("conversations")) {
                    total += c.getAsJsonObject().get("unread").getAsInt();
                }
                return gson.toJsonTree(total);
            }
            case "GET new_system_up/up":
                return update(q);
            case "GET sys_info/is_online":
                return gson.toJsonTree(isOnline(q));
            case "GET floor/getFloor":
                return floors();
            case "GET account/get_popup_v3":
                return popup();
            case "GET account/close_theme":
                return closeTheme(q.get("themeCode"));
            case "POST treaty/sign":
                return sign(body);
            case "GET account/current/v3":
                return account(token);
            default:
                for (Part part : parts) {
                    JsonElement answer = part.answer(call, q, body, token);
                    if (answer != NOT_MINE) return answer;
                }
                throw new Refusal("404", "接口不存在: " + call);
        }
    }

    /** The latest release for the terminal sent, when it is newer than the version sent; forced below minVersion. */
    private JsonElement update(Map<String, String> q) {
        JsonObject release = seed.getAsJsonObject("release");
        if (!String.valueOf(release.get("terminal").getAsInt()).equals(q.get("terminal"))
                || compareVersions(q.get("version"), release.get("systemVersion").getAsString()) >= 0) {
            return null;
        }
        JsonObject update = new JsonObject();
        update.addProperty("systemVersion", release.get("systemVersion").getAsString());
        update.addProperty("note", release.get("note").getAsString());
        update.addProperty("link", release.get("link").getAsString());
        update.addProperty("update", compareVersions(q.get("version"), release.get("minVersion").getAsString()) < 0);
        return update;
    }

    /** 1 when the version sent is released (not newer than the latest release), 0 while it is newer (in review). */
    private int isOnline(Map<String, String> q) {
        return compareVersions(q.get("version"), seed.getAsJsonObject("release").get("systemVersion").getAsString()) <= 0 ? 1 : 0;
    }

    /** The floors, each floorConfig handed out as the JSON text the app parses (MainFloorData.floorConfig is a String). */
    private JsonElement floors() {
        JsonArray floors = new JsonArray();
        for (JsonElement f : seed.getAsJsonArray("floors")) {
            JsonObject floor = f.getAsJsonObject().deepCopy();
            floor.addProperty("floorConfig", gson.toJson(floor.get("floorConfig")));
            floors.add(floor);
        }
        return floors;
    }

    /** The first popup theme the user has not closed; none once all are closed. */
    private JsonElement popup() {
        for (JsonElement p : seed.getAsJsonArray("popups")) {
            if (!closedThemes.contains(p.getAsJsonObject().get("themeCode").getAsString())) return p;
        }
        return null;
    }

    private JsonElement closeTheme(String themeCode) throws Refusal {
        for (JsonElement p : seed.getAsJsonArray("popups")) {
            if (p.getAsJsonObject().get("themeCode").getAsString().equals(themeCode)) {
                closedThemes.add(themeCode);
                return null;
            }
        }
        throw new Refusal("100404", "主题不存在: " + themeCode);
    }

    /** The account whose session token came in the x-user-token header; HTTP 401 without a known one. */
    private JsonElement account(String token) throws Refusal {
        JsonElement account = token == null ? null : seed.getAsJsonObject("sessions").get(token);
        if (account == null) throw new Refusal("401", "未登录或登录已过期");
        return account;
    }

    /** The treaty with sign = whether this treaty's current content was signed here. */
    private JsonElement treaty(String code) throws Refusal {
        JsonObject held = seed.getAsJsonObject("treaties").getAsJsonObject(code);
        if (held == null) throw new Refusal("100404", "协议不存在: " + code);
        JsonObject treaty = held.deepCopy();
        treaty.addProperty("sign", signedTreaties.contains(code + "/" + held.get("contentCode").getAsString()));
        return treaty;
    }

    /** Body {contentCode, treatyCode}; the content must be the treaty's current one. */
    private JsonElement sign(String body) throws Refusal {
        JsonObject sent = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        String code = sent.has("treatyCode") ? sent.get("treatyCode").getAsString() : "";
        JsonObject held = seed.getAsJsonObject("treaties").getAsJsonObject(code);
        if (held == null || !sent.has("contentCode")
                || !held.get("contentCode").getAsString().equals(sent.get("contentCode").getAsString())) {
            throw new Refusal("100400", "协议版本不存在: " + body);
        }
        signedTreaties.add(code + "/" + held.get("contentCode").getAsString());
        return gson.toJsonTree(true);
    }

    /** Dotted versions compared part by part as numbers; a missing or non-numeric part counts 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A plain picture of the size and colour its path names (for the popup and banner images). */
    private static byte[] png(int width, int height, String rgb) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
        int colour = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, colour);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
