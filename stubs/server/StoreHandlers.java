/*
 * Stand-in for the backend services of the updater catalogue (plug-ins, H5 micro-services, bundles,
 * ads, pop-ups, banners, announcements) and of the app's version check. Entries are published to it
 * with POST /store/publish/<kind> (a JSON object or array) and removed with POST /store/clear/<kind>;
 * the program's endpoints then list, filter and compare what was published. Every answer is the
 * gateway's envelope {"success":true,"obj":...} (the updater SDK's check: {"success":true,"object":...}). It also receives the log zips that the app uploads
 * (multipart POST /text/unite/log) and lists what it received (GET /store/logs), and serves the
 * package files published to it (POST stores, GET /store/files/<name> returns the bytes).
 * The catalogue after login: the app platform (/api/app/getLastPluginByScope) answers, of the entries
 * published as PLATFORM_PLUGINS for the request's appId, the last one of each pluginCode in its list by
 * pluginType (1 native, 2 H5, 3 RN); the MC list (/sgs-gateway-sync/routeService/get/gsp/applicationList)
 * answers the plug-ins (last of each pluginName), RN bundles (last of each rnName) and H5 services meant for
 * the app's scope, as a JSON string under the service's own obj. The function introductions
 * (/gsp/applicationServer/pullFeatureList) are the FEATURES of the request's appScope.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StoreHandlers {

    /** Kinds of catalogue entries. */
    public static final String PLUGINS = "plugins";
    public static final String SERVICES = "services";
    public static final String ADS = "ads";
    public static final String POPUPS = "popups";
    public static final String BANNERS = "banners";
    public static final String ANNOUNCEMENTS = "announcements";
    public static final String APP_VERSIONS = "appVersions";
    public static final String PLATFORM_PLUGINS = "platformPlugins";
    public static final String RN_BUNDLES = "rnBundles";
    public static final String FEATURES = "features";

    private static final Map<String, List<JsonObject>> CATALOGUE = new ConcurrentHashMap<>();
    private static final List<JsonObject> LOGS = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Gson GSON = new com.google.gson.GsonBuilder().serializeNulls().create();

    private StoreHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/store/publish/", exchange -> {
            String kind = exchange.getRequestURI().getPath().substring("/store/publish/".length());
            JsonElement body = JsonParser.parseString(BackendServer.body(exchange));
            List<JsonObject> entries = entries(kind);
            if (body.isJsonArray()) {
                for (JsonElement element : body.getAsJsonArray()) {
                    entries.add(element.getAsJsonObject());
                }
            } else {
                entries.add(body.getAsJsonObject());
            }
            JsonObject count = new JsonObject();
            count.addProperty("count", entries.size());
            ok(exchange, count);
        });
        server.handle("/store/clear/", exchange -> {
            entries(exchange.getRequestURI().getPath().substring("/store/clear/".length())).clear();
            ok(exchange, new JsonObject());
        });

        // package files (APKs, plug-ins, bundles) for the app to download
        server.handle("/store/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/store/files/".length());
            if ("POST".equals(exchange.getRequestMethod())) {
                FILES.put(name, exchange.getRequestBody().readAllBytes());
                ok(exchange, new JsonObject());
                return;
            }
            byte[] file = FILES.get(name);
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
        });

        // log zips: each upload is kept with its file name, size and headers
        server.handle("/text/unite/log", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Matcher name = FILE_NAME.matcher(new String(body, StandardCharsets.ISO_8859_1));
            JsonObject log = new JsonObject();
            log.addProperty("fileName", name.find() ? name.group(1) : "");
            log.addProperty("size", body.length);
            log.addProperty("appsecret", exchange.getRequestHeaders().getFirst("appsecret"));
            log.addProperty("contentFormat", exchange.getRequestHeaders().getFirst("content-format"));
            LOGS.add(log);
            ok(exchange, new JsonObject());
        });
        server.handle("/store/logs", exchange -> {
            JsonArray list = new JsonArray();
            LOGS.forEach(list::add);
            ok(exchange, list);
        });

        // H5 micro-services, ads, pop-ups and banners: the entries meant for the app's scope
        server.handle("/api/services", exchange -> ok(exchange, forScope(exchange, SERVICES)));
        server.handle("/gsp/applicationServer/startupList", exchange -> ok(exchange, forScope(exchange, ADS)));
        server.handle("/gsp/popupService/popupList", exchange -> ok(exchange, forScope(exchange, POPUPS)));
        server.handle("/gsp/bannerService/bannerList", exchange -> ok(exchange, forScope(exchange, BANNERS)));

        server.handle("/api/app/getLastPluginByScope", exchange -> {
            String appId = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject().get("appId").getAsString();
            JsonObject lists = new JsonObject();
            String[] names = {"nativeList", "h5List", "rnList"};
            for (int type = 1; type <= names.length; type++) {
                Map<String, JsonObject> last = new java.util.LinkedHashMap<>();
                for (JsonObject entry : entries(PLATFORM_PLUGINS)) {
                    if ((!entry.has("appId") || appId.equals(entry.get("appId").getAsString()))
                            && entry.has("pluginType") && entry.get("pluginType").getAsInt() == type) {
                        last.put(entry.get("pluginCode").getAsString(), entry);
                    }
                }
                JsonArray list = new JsonArray();
                last.values().forEach(list::add);
                lists.add(names[type - 1], list);
            }
            ok(exchange, lists);
        });
        server.handle("/sgs-gateway-sync/routeService/get/gsp/applicationList", exchange -> {
            JsonObject apps = new JsonObject();
            apps.add("pluginList", lastOfEach(forScope(exchange, PLUGINS), "pluginName"));
            apps.add("rnList", lastOfEach(forScope(exchange, RN_BUNDLES), "rnName"));
            apps.add("html5List", forScope(exchange, SERVICES));
            JsonObject service = new JsonObject();
            service.addProperty("success", true);
            service.addProperty("obj", GSON.toJson(apps));
            ok(exchange, service);
        });
        server.handle("/gsp/applicationServer/pullFeatureList", exchange -> {
            String scope = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject().get("appScope").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject feature : entries(FEATURES)) {
                if (!feature.has("appScope") || scope.equals(feature.get("appScope").getAsString())) {
                    list.add(feature);
                }
            }
            ok(exchange, list);
        });

        // announcements published after startTime (exclusive) up to endTime, in milliseconds
        server.handle("/sgs-gateway-sync/routeService/gsp/pullAnnounceList", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            long start = millis(request, "startTime", Long.MIN_VALUE);
            long end = millis(request, "endTime", Long.MAX_VALUE);
            JsonArray datas = new JsonArray();
            for (JsonObject announcement : entries(ANNOUNCEMENTS)) {
                long time = announcement.has("msgTime") ? announcement.get("msgTime").getAsLong() : 0;
                if (time > start && time <= end) {
                    datas.add(announcement);
                }
            }
            JsonObject page = new JsonObject();
            page.add("datas", datas);
            JsonObject service = new JsonObject();
            service.addProperty("success", true);
            service.add("obj", page);
            ok(exchange, service);
        });

        // native plug-ins: the newest published version of each plug-in the app sent, when newer
        server.handle("/app/plugin/checkExtraVersion", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonArray upgrades = new JsonArray();
            JsonArray installed = request.has("pluginInfo") ? request.getAsJsonArray("pluginInfo") : new JsonArray();
            for (JsonElement element : installed) {
                JsonObject plugin = element.getAsJsonObject();
                JsonObject newest = newest(PLUGINS, "pluginName", plugin.get("pluginName").getAsString(), "pluginVersion");
                if (newest != null && newest.get("pluginVersion").getAsInt() > plugin.get("pluginVersion").getAsInt()) {
                    upgrades.add(newest);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("upgrades", upgrades);
            ok(exchange, answer);
        });

        // the app's version check: the newest published version of the package or app code
        server.handle("/app/client/upgrade", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonObject newest = newest(APP_VERSIONS, "packageName", request.get("packageName").getAsString(), "androidVersionCode");
            int current = request.has("versionCode") ? request.get("versionCode").getAsInt() : 0;
            ok(exchange, newest != null && newest.get("androidVersionCode").getAsInt() > current ? newest : null);
        });
        server.handle("/gsp/apiOpenService/app/getLatestVersionByScope", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            ok(exchange, newest(APP_VERSIONS, "appCode", request.get("appCode").getAsString(), "androidVersionCode"));
        });
        // the updater SDK's check: the newest published version of the app id, under "object"
        server.handle("/api/app/getLastVersionByScope", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonObject envelope = new JsonObject();
            envelope.addProperty("success", true);
            JsonObject newest = request.has("appId")
                    ? newest(APP_VERSIONS, "appId", request.get("appId").getAsString(), "androidVersionCode") : null;
            if (newest != null) {
                envelope.add("object", newest);
            }
            BackendServer.reply(exchange, 200, GSON.toJson(envelope));
        });
    }

    /** A test's own call: publishes a file under the name. */
    public static void publishFile(String name, byte[] content) {
        FILES.put(name, content);
    }

    /** A test's own call: publishes one catalogue entry of the kind. */
    public static void publish(String kind, JsonObject entry) {
        entries(kind).add(entry);
    }

    private static List<JsonObject> entries(String kind) {
        return CATALOGUE.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    /** Entries of the kind with no "appScope", or with the app's scope of the request's headers. */
    private static JsonArray forScope(HttpExchange exchange, String kind) {
        String scope = exchange.getRequestHeaders().getFirst("gsp-appScope");
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries(kind)) {
            if (!entry.has("appScope") || scope == null || scope.equals(entry.get("appScope").getAsString())) {
                list.add(entry);
            }
        }
        return list;
    }

    /** The last entry of each name, in the order first published. */
    private static JsonArray lastOfEach(JsonArray entries, String nameField) {
        Map<String, JsonElement> last = new java.util.LinkedHashMap<>();
        for (JsonElement entry : entries) {
            last.put(entry.getAsJsonObject().get(nameField).getAsString(), entry);
        }
        JsonArray list = new JsonArray();
        last.values().forEach(list::add);
        return list;
    }

    private static JsonObject newest(String kind, String keyField, String key, String versionField) {
        JsonObject newest = null;
        for (JsonObject entry : new ArrayList<>(entries(kind))) {
            if (entry.has(keyField) && key.equals(entry.get(keyField).getAsString())
                    && (newest == null || entry.get(versionField).getAsInt() > newest.get(versionField).getAsInt())) {
                newest = entry;
            }
        }
        return newest;
    }

    private static long millis(JsonObject request, String field, long absent) {
        if (!request.has(field) || request.get(field).getAsString().isEmpty()) {
            return absent;
        }
        return Long.parseLong(request.get(field).getAsString());
    }

    private static void ok(HttpExchange exchange, JsonElement obj) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.add("obj", obj);
        BackendServer.reply(exchange, 200, GSON.toJson(envelope));
    }
}
