// Stand-in for the app's servers, which can't be had: one local HTTP server on 127.0.0.1 that
// answers the wallpaper API (net/ApiUrls) from the data file wallpapers.json, serves each
// wallpaper's images (plain PNGs of its colour) and the live wallpapers' video, and hands out the
// cloud config (config.json) that CloudConfigManager syncs, the new-user reward offer (reward.json),
// and the house-ad (DSP) API: each slot's ad from adverts.json, with impression and tracking counts.
// A stats sink keeps the app's stats events.
// Accounts: an SMS code per phone number (logged as the SMS), phone and Facebook sign-in.
// The money page (h5/money, its tasks from tasks.json) with its tips page, photo uploads and task track counts.
// The ad-free offer (wallpaper/getAdvert): the promoted app of the country from promoted.json, whose download it serves.
// Run by hand: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer [-Dexec.args=PORT]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    /** Image sizes of each wallpaper: name, width, height. */
    private static final Object[][] SIZES = {
            {"thumbnail", 180, 390}, {"preview", 360, 780}, {"large", 540, 1170}, {"original", 1080, 2340}};

    private final HttpServer server;
    private final JsonArray labels;
    private final List<JsonObject> wallpapers = new ArrayList<>();
    private final JsonArray games;
    private final JsonObject config;
    private final JsonObject reward;
    private final JsonObject adverts;
    private final Map<String, Integer> shows = new HashMap<>();
    private final Map<String, Integer> tracks = new HashMap<>();
    /** The stats events kept by the sink: the maps of each event name. */
    private final JsonObject statsEvents = new JsonObject();
    private final byte[] video;
    private final Random random = new Random();
    /** SMS codes sent and not used yet, by number ("+1 5550001234"). */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The accounts, by how they sign in: "phone:<number>", "facebook:<id>". */
    private final Map<String, JsonObject> users = new HashMap<>();
    private final JsonObject tasks;
    private final JsonArray promoted;
    private final String moneyPage;
    private final byte[] coinsPage;
    /** Photos put to h5/upload/NAME, by NAME. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Hits of h5/track/ID, by ID. */
    private final Map<String, Integer> taskTracks = new ConcurrentHashMap<>();

    private StubServer(HttpServer server) throws IOException {
        this.server = server;
        JsonObject data = json("wallpapers.json");
        labels = data.getAsJsonArray("labels");
        for (JsonElement wallpaper : data.getAsJsonArray("wallpapers")) {
            wallpapers.add(wallpaper.getAsJsonObject());
        }
        games = data.getAsJsonArray("games");
        config = json("config.json");
        reward = json("reward.json");
        adverts = json("adverts.json");
        video = bytes("live.mp4");
        tasks = json("tasks.json");
        promoted = json("promoted.json").getAsJsonArray("apps");
        moneyPage = new String(bytes("money.html"), StandardCharsets.UTF_8);
        coinsPage = bytes("coins.html");
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** A data file beside this class. */
    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private static JsonObject json(String name) throws IOException {
        return new Gson().fromJson(new String(bytes(name), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + stub.baseUrl() + " (start the app with -Dwallartify.server=" + stub.baseUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("account/")) {
                query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("img/")) {
                sendImage(exchange, path);
            } else if (path.startsWith("video/") && path.endsWith(".mp4")) {
                JsonObject wallpaper = byIdText(path.substring(6, path.length() - 4));
                if (wallpaper != null && wallpaper.get("type").getAsInt() == 1) {
                    send(exchange, 200, "video/mp4", video);
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("apps/") && path.endsWith(".apk")) {
                // An app's download (a promoted app, a money task's): a placeholder file, not an installable package
                send(exchange, 200, "application/vnd.android.package-archive", ("placeholder of " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("h5/")) {
                h5(exchange, path, query);
            } else if (path.startsWith("advert/")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = body.isEmpty() ? new JsonObject() : new Gson().fromJson(body, JsonObject.class);
                send(exchange, 200, "application/json",
                        advert(path, exchange.getRequestMethod(), query, request).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("stats/report")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json",
                        stats(exchange.getRequestMethod(), query.get("event"), body).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement answer = answer(path, query);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer of an API path, or null for a path that isn't one. */
    private synchronized JsonElement answer(String path, Map<String, String> query) {
        switch (path) {
            case "reward/newuser": {
                // The offer's tips link is a page path on this server.
                JsonObject offer = reward.getAsJsonObject("new_user").deepCopy();
                offer.addProperty("auto_coin_jump_url", baseUrl() + offer.get("auto_coin_jump_url").getAsString());
                return envelope(200, offer);
            }
            case "wallpaper/label/list": {
                String set = "true".equals(query.get("mu")) ? "mu" : "default";
                JsonArray tabs = new JsonArray();
                for (JsonElement element : labels) {
                    JsonObject label = element.getAsJsonObject();
                    String sets = label.get("sets").getAsString();
                    if (sets.equals("both") || sets.equals(set)) {
                        JsonObject tab = new JsonObject();
                        tab.addProperty("name", label.get("name").getAsString());
                        tab.addProperty("id", label.get("id").getAsInt());
                        tabs.add(tab);
                    }
                }
                return envelope(200, tabs);
            }
            case "wallpaper/list": {
                List<JsonObject> items = ofLabel(query.get("label"));
                if (items == null) {
                    return envelope(404, null);
                }
                Comparator<JsonObject> order = "1".equals(query.get("sort"))
                        ? Comparator.comparing((JsonObject w) -> w.get("createTime").getAsString()).reversed()
                        : Comparator.comparingInt((JsonObject w) -> w.get("downloads").getAsInt()).reversed();
                items.sort(order.thenComparingInt(w -> w.get("id").getAsInt()));
                int page = Math.max(1, intParam(query, "page", 1));
                int size = Math.max(1, intParam(query, "size", 20));
                int from = Math.min(items.size(), (page - 1) * size);
                int to = Math.min(items.size(), from + size);
                JsonObject data = new JsonObject();
                data.addProperty("hasNext", to < items.size());
                data.add("source", sources(items.subList(from, to)));
                return envelope(200, data);
            }
            case "wallpaper/recommend": {
                List<JsonObject> items = ofLabel(query.get("label"));
                if (items == null) {
                    return envelope(404, null);
                }
                items.sort(Comparator.comparingInt((JsonObject w) -> w.get("downloads").getAsInt()).reversed()
                        .thenComparingInt(w -> w.get("id").getAsInt()));
                return envelope(200, sources(items.subList(0, Math.min(items.size(), intParam(query, "size", 10)))));
            }
            case "wallpaper/random": {
                List<JsonObject> items = ofLabel(query.get("label"));
                if (items == null || items.isEmpty()) {
                    return envelope(404, null);
                }
                return envelope(200, source(items.get(random.nextInt(items.size()))));
            }
            case "wallpaper/game": {
                JsonArray list = new JsonArray();
                for (JsonElement element : games) {
                    JsonObject game = element.getAsJsonObject().deepCopy();
                    game.addProperty("icon", baseUrl() + game.get("icon").getAsString());
                    list.add(game);
                }
                return envelope(200, list);
            }
            case "wallpaper/download": {
                JsonObject wallpaper = byId(intParam(query, "id", -1));
                if (wallpaper == null) {
                    return envelope(404, null);
                }
                wallpaper.addProperty("downloads", wallpaper.get("downloads").getAsInt() + 1);
                return envelope(200, source(wallpaper));
            }
            case "wallpaper/getAdvert": {
                // The ad-free offer: the first promoted app listed for the country
                for (JsonElement element : promoted) {
                    JsonObject app = element.getAsJsonObject();
                    if (app.getAsJsonArray("countries").contains(new JsonPrimitive(query.getOrDefault("country", "").toLowerCase(Locale.ROOT)))) {
                        JsonObject offer = new JsonObject();
                        offer.add("package_name", app.get("package_name"));
                        offer.add("days", app.get("days"));
                        offer.addProperty("download_url", baseUrl() + "apps/" + app.get("package_name").getAsString() + ".apk");
                        return envelope(200, offer);
                    }
                }
                return envelope(404, null);
            }
            case "config":
                return envelope(200, config);
            case "account/code": {
                String number = query.get("country_tele_code") + " " + query.get("phone_code");
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    code.append(random.nextInt(10));
                }
                smsCodes.put(number, code.toString());
                System.out.println("SMS to " + number + ": code " + code);
                JsonObject sent = new JsonObject();
                sent.addProperty("auth_code_len", code.length());
                sent.addProperty("interval_time", 60);
                return envelope(200, sent);
            }
            case "account/login/phone": {
                String number = query.get("country_tele_code") + " " + query.get("phone_code");
                String code = smsCodes.get(number);
                if (code == null || !code.equals(query.get("auth_code"))) {
                    JsonObject refused = envelope(400, null);
                    refused.addProperty("message", "wrong verification code");
                    return refused;
                }
                smsCodes.remove(number);
                return signIn("phone", number);
            }
            case "account/login/facebook":
                return signIn("facebook", query.get("platform_id"));
            default:
                return null;
        }
    }

    /**
     * The house-ad API: POST advert/get gives the ad of the body's resource_dic_id; POST
     * advert/reportCount counts an impression of advert_id, GET advert/reportCount?advert_id= reads
     * its impressions and tracking hits; POST advert/reportWarn is taken; GET advert/track counts a hit.
     */
    private synchronized JsonObject advert(String path, String method, Map<String, String> query, JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        switch (path) {
            case "advert/get": {
                String slot = request.has("resource_dic_id") ? request.get("resource_dic_id").getAsString() : "";
                if (!adverts.has(slot)) {
                    answer.addProperty("code", 404);
                    answer.addProperty("msg", "no ad for this slot");
                    break;
                }
                JsonObject ad = adverts.getAsJsonObject(slot).deepCopy();
                ad.addProperty("resourceId", slot);
                for (String key : new String[]{"icon", "upload_banner"}) {
                    JsonObject material = ad.getAsJsonObject("material");
                    material.addProperty(key, baseUrl() + material.get(key).getAsString());
                }
                for (String key : new String[]{"forward_url", "download_url", "track_url"}) {
                    JsonObject detail = ad.getAsJsonObject("diversion_detail");
                    detail.addProperty(key, baseUrl() + detail.get(key).getAsString());
                }
                answer.add("data", ad);
                break;
            }
            case "advert/reportCount": {
                if ("POST".equals(method)) {
                    shows.merge(request.get("advert_id").getAsString(), 1, Integer::sum);
                    break;
                }
                JsonObject counts = new JsonObject();
                counts.addProperty("shows", shows.getOrDefault(query.get("advert_id"), 0));
                counts.addProperty("tracks", tracks.getOrDefault(query.get("advert_id"), 0));
                answer.add("data", counts);
                break;
            }
            case "advert/reportWarn":
                break;
            case "advert/track":
                tracks.merge(String.valueOf(query.get("advert_id")), 1, Integer::sum);
                break;
            default:
                answer.addProperty("code", 404);
        }
        return answer;
    }

    /**
     * The money page (h5/money, for the query's country and lang) and its tips page (h5/coins);
     * PUT h5/upload/NAME stores a photo that GET gives back; each hit of h5/track/ID counts, h5/tracks
     * gives the counts.
     */
    private void h5(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.equals("h5/money")) {
            String page = moneyPage(query.getOrDefault("country", ""), query.getOrDefault("lang", "en"));
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("h5/coins")) {
            send(exchange, 200, "text/html; charset=utf-8", coinsPage);
        } else if (path.startsWith("h5/upload/") && "PUT".equals(exchange.getRequestMethod())) {
            uploads.put(name, body);
            send(exchange, 200, "application/json", envelope(200, null).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("h5/upload/") && uploads.containsKey(name)) {
            send(exchange, 200, "image/jpeg", uploads.get(name));
        } else if (path.startsWith("h5/track/")) {
            taskTracks.merge(name, 1, Integer::sum);
            send(exchange, 200, "application/json", envelope(200, null).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("h5/tracks")) {
            send(exchange, 200, "application/json", new Gson().toJson(taskTracks).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The money page with the tasks of the country (a task without countries is everyone's), texts in lang or English. */
    private String moneyPage(String country, String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement element : tasks.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            JsonElement countries = task.remove("countries");
            if (countries != null && !countries.getAsJsonArray().contains(new JsonPrimitive(country.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            task.addProperty("title", text(task.getAsJsonObject("title"), lang));
            for (String key : new String[]{"download_url", "track_url", "forward_url"}) {
                if (task.has(key)) {
                    task.addProperty(key, local(task.get(key).getAsString()));
                }
            }
            if (task.has("click_track_urls")) {
                JsonArray urls = new JsonArray();
                for (JsonElement url : task.getAsJsonArray("click_track_urls")) {
                    urls.add(local(url.getAsString()));
                }
                task.add("click_track_urls", urls);
            }
            list.add(task);
        }
        return moneyPage.replace("{{lang}}", lang).replace("{{title}}", text(tasks.getAsJsonObject("titles"), lang))
                .replace("{{country}}", country).replace("{{base}}", baseUrl()).replace("{{tasks}}", list.toString());
    }

    private static String text(JsonObject byLang, String lang) {
        return (byLang.has(lang) ? byLang.get(lang) : byLang.get("en")).getAsString();
    }

    /** A path on this server as a full URL; a full URL as it is. */
    private String local(String url) {
        return url.startsWith("http") ? url : baseUrl() + url;
    }

    /** The stats sink: POST stats/report?event= keeps the event's map (the body); GET lists the kept maps by event name. */
    private synchronized JsonObject stats(String method, String event, String body) {
        if (!"POST".equals(method)) {
            return envelope(200, statsEvents.deepCopy());
        }
        if (!statsEvents.has(event)) {
            statsEvents.add(event, new JsonArray());
        }
        statsEvents.getAsJsonArray(event).add(new Gson().fromJson(body, JsonObject.class));
        return envelope(200, null);
    }

    /** The account that signs in this way (made on its first sign-in, which new_user tells), with a new token. */
    private JsonObject signIn(String type, String key) {
        JsonObject user = users.get(type + ":" + key);
        boolean created = user == null;
        if (created) {
            String id = String.valueOf(100001 + users.size());
            user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("user_type", type);
            user.addProperty("nick_name", "User " + id);
            users.put(type + ":" + key, user);
        }
        JsonObject answer = user.deepCopy();
        answer.addProperty("identity_id", UUID.randomUUID().toString());
        answer.addProperty("new_user", created);
        return envelope(200, answer);
    }

    private static JsonObject envelope(int code, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", code);
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    /** A copy of the label's wallpapers, or null for a label that doesn't exist. */
    private List<JsonObject> ofLabel(String label) {
        for (JsonElement element : labels) {
            if (element.getAsJsonObject().get("id").getAsString().equals(label)) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject wallpaper : wallpapers) {
                    if (wallpaper.get("label").getAsString().equals(label)) {
                        items.add(wallpaper);
                    }
                }
                return items;
            }
        }
        return null;
    }

    private JsonObject byId(int id) {
        for (JsonObject wallpaper : wallpapers) {
            if (wallpaper.get("id").getAsInt() == id) {
                return wallpaper;
            }
        }
        return null;
    }

    private String labelName(int id) {
        for (JsonElement label : labels) {
            if (label.getAsJsonObject().get("id").getAsInt() == id) {
                return label.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private JsonArray sources(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(source(item));
        }
        return array;
    }

    /** A wallpaper in the shape of WalliveModel.Source, with every field sent. */
    private JsonObject source(JsonObject wallpaper) {
        int id = wallpaper.get("id").getAsInt();
        int label = wallpaper.get("label").getAsInt();
        String createTime = wallpaper.get("createTime").getAsString();
        JsonObject source = new JsonObject();
        source.addProperty("id", id);
        source.addProperty("tabName", labelName(label));
        source.addProperty("downloads", wallpaper.get("downloads").getAsInt());
        source.addProperty("createTime", createTime);
        source.addProperty("systemLabelIds", String.valueOf(label));
        source.addProperty("client", 0);
        source.addProperty("type", wallpaper.get("type").getAsInt());
        source.addProperty("itemType", 0);
        source.addProperty("purePosition", 0);
        source.addProperty("switchAdvert", true);
        JsonObject src = new JsonObject();
        src.addProperty("srcId", id);
        for (int i = 0; i < SIZES.length; i++) {
            String name = (String) SIZES[i][0];
            JsonObject size = new JsonObject();
            if (name.equals("large")) {
                size.addProperty("createTime", millis(createTime));
            } else {
                size.addProperty("createTime", createTime);
            }
            size.addProperty("width", (Integer) SIZES[i][1]);
            size.addProperty("id", id * 10 + i);
            size.addProperty("url", baseUrl() + "img/" + id + "/" + name + ".png");
            size.addProperty("height", (Integer) SIZES[i][2]);
            if (name.equals("large") && wallpaper.get("type").getAsInt() == 1) {
                JsonObject video = new JsonObject();
                video.addProperty("videoId", id);
                video.addProperty("play_url", baseUrl() + "video/" + id + ".mp4");
                video.addProperty("file_type", "mp4");
                video.addProperty("file_size", String.valueOf(this.video.length));
                size.add("video", video);
            }
            src.add(name, size);
        }
        source.add("src", src);
        return source;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** img/{id}/{size}.png: a plain PNG in the wallpaper's colour; img/game/{n}.png, img/advert/{n}.png: an icon. */
    private void sendImage(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        Color color = null;
        int width = 96;
        int height = 96;
        if (parts.length == 3 && (parts[1].equals("game") || parts[1].equals("advert"))) {
            color = Color.getHSBColor(parts[2].hashCode() % 360 / 360f, 0.6f, 0.8f);
        } else if (parts.length == 3) {
            JsonObject wallpaper = byIdText(parts[1]);
            for (Object[] size : SIZES) {
                if (wallpaper != null && parts[2].equals(size[0] + ".png")) {
                    color = Color.decode(wallpaper.get("color").getAsString());
                    width = (Integer) size[1];
                    height = (Integer) size[2];
                }
            }
        }
        if (color == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private synchronized JsonObject byIdText(String id) {
        try {
            return byId(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
