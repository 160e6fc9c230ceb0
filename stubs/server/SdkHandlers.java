/*
 * Stand-in for the servers of the in-house SDKs (the sdk part):
 * - open-ops remote configuration: the configs each app publishes, with a version that changes on
 *   every change (getConfigByScope answers all of an app's configs, getConfigByName one of them);
 * - the HTTP SDK's nearest-access lookup: the access host closest to the caller's position;
 * - the event-tracking collector: keeps every event of the batches it is sent (protobuf or JSON);
 * - the push server (PushServer, a TCP server of its own), started with the backend; its address goes
 *   to the system property next.push.hosts, where the app's push hosts come from;
 * - the object store the push SDK uploads its logs to (PUT /oss/{container}/{object}, kept by path).
 * Configs and access hosts are published by a test's own call (publishOpsConfig, addAccessHost).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkHandlers {
    private static final Gson GSON = new Gson();
    /** appId to (key to config). */
    private static final Map<String, Map<String, Map<String, Object>>> OPS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> OPS_VERSION = new ConcurrentHashMap<>();
    /** access host to {lng, lat}. */
    private static final Map<String, double[]> ACCESS_HOSTS = new ConcurrentHashMap<>();

    /** The events received, each as {appId, deviceId, eventId, type, pageName, properties...}. */
    private static final List<Map<String, String>> EVENTS = java.util.Collections.synchronizedList(new ArrayList<>());

    private SdkHandlers() {
    }

    /** Objects uploaded to the object store, by path after /oss/. */
    private static final Map<String, byte[]> OSS = new ConcurrentHashMap<>();
    private static PushServer pushServer;

    public static void register(BackendServer server) {
        server.handle("/oss/", SdkHandlers::ossPut);
        try {
            pushServer = PushServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("push server", e);
        }
        System.setProperty("next.push.hosts", pushServer.getHosts());
        server.handle("/api/app/getConfigByScope", SdkHandlers::opsByScope);
        server.handle("/api/app/getConfigByName", SdkHandlers::opsByName);
        server.handle("/access/nearest", SdkHandlers::nearestAccess);
        server.handle("/event/", SdkHandlers::events);
    }

    /**
     * A test's own call: the app publishes (or changes) a config. refType 1 is an app config (refId
     * is the app id), 2 a plugin config (refId is the plugin code).
     */
    public static synchronized void publishOpsConfig(String appId, int refType, String refId, String configName,
                                                     String configType, String value) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("refType", refType);
        config.put("refId", refType == 2 ? appId : refId);
        config.put("pluginCode", refType == 2 ? refId : "");
        config.put("configName", configName);
        config.put("configType", configType);
        config.put("configValue", value);
        config.put("createTime", System.currentTimeMillis());
        OPS.computeIfAbsent(appId, k -> new ConcurrentHashMap<>()).put(refType + "/" + refId + "/" + configName, config);
        OPS_VERSION.merge(appId, 1, Integer::sum);
    }

    /** A test's own call: an access host and its position. */
    public static void addAccessHost(String host, double lng, double lat) {
        ACCESS_HOSTS.put(host, new double[]{lng, lat});
    }

    /** The push server started with the backend. */
    public static PushServer pushServer() {
        return pushServer;
    }

    /** An object of the store ("container/object"), or null. */
    public static byte[] ossObject(String path) {
        return OSS.get(path);
    }

    private static void ossPut(HttpExchange ex) throws IOException {
        if (!"PUT".equals(ex.getRequestMethod())) {
            BackendServer.reply(ex, 405, "{}");
            return;
        }
        byte[] body;
        try (java.io.InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        OSS.put(ex.getRequestURI().getPath().substring("/oss/".length()), body);
        BackendServer.reply(ex, 200, "{}");
    }

    /** The events the collector has kept so far, oldest first. */
    public static List<Map<String, String>> receivedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void events(HttpExchange ex) throws IOException {
        byte[] body;
        try (java.io.InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        List<Map<String, String>> events = new ArrayList<>();
        String text = new String(body, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            com.google.gson.JsonElement root = com.google.gson.JsonParser.parseString(text);
            com.google.gson.JsonArray list = root.isJsonArray() ? root.getAsJsonArray()
                    : root.getAsJsonObject().has("properties") ? root.getAsJsonObject().getAsJsonArray("properties")
                    : new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement item : list) {
                Map<String, String> event = new LinkedHashMap<>();
                for (Map.Entry<String, com.google.gson.JsonElement> field : item.getAsJsonObject().entrySet()) {
                    event.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString()
                            : field.getValue().toString());
                }
                events.add(event);
            }
        } else {
            com.sf.event.model.prob.MessageOuterClass.Messages batch =
                    com.sf.event.model.prob.MessageOuterClass.Messages.parseFrom(body);
            for (com.sf.event.model.prob.MessageOuterClass.Message message : batch.getPropertiesList()) {
                Map<String, String> event = new LinkedHashMap<>(message.getPropertiesMap());
                event.put("appId", batch.getAppId());
                event.put("deviceId", batch.getDeviceId());
                event.put("eventId", message.getEventId());
                event.put("type", message.getType());
                event.put("pageName", message.getPageName());
                events.add(event);
            }
        }
        EVENTS.addAll(events);
        BackendServer.reply(ex, 200, "{\"code\":\"0\",\"count\":" + events.size() + "}");
    }

    private static void opsByScope(HttpExchange ex) throws IOException {
        JsonObject request = GSON.fromJson(BackendServer.body(ex), JsonObject.class);
        String appId = string(request, "appId");
        if (appId.isEmpty() || string(request, "empNo").isEmpty()) {
            BackendServer.reply(ex, 200, "{\"success\":false,\"errorMessage\":\"appId和工号不能为空\"}");
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>(OPS.getOrDefault(appId, new ConcurrentHashMap<>()).values());
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("version", String.valueOf(OPS_VERSION.getOrDefault(appId, 0)));
        object.put("configList", list);
        reply(ex, object);
    }

    private static void opsByName(HttpExchange ex) throws IOException {
        JsonObject request = GSON.fromJson(BackendServer.body(ex), JsonObject.class);
        String appId = string(request, "appId");
        int refType = request.has("refType") ? request.get("refType").getAsInt() : 1;
        String refId = refType == 2 ? string(request, "pluginCode") : string(request, "refId");
        if (refType == 2 && refId.isEmpty()) {
            refId = string(request, "refId");
        }
        Map<String, Object> config = OPS.getOrDefault(appId, new ConcurrentHashMap<>())
                .get(refType + "/" + refId + "/" + string(request, "configName"));
        if (config == null) {
            BackendServer.reply(ex, 200, "{\"success\":false,\"errorMessage\":\"没有该配置\"}");
            return;
        }
        reply(ex, config);
    }

    private static void nearestAccess(HttpExchange ex) throws IOException {
        JsonObject request = GSON.fromJson(BackendServer.body(ex), JsonObject.class);
        double lng = Double.parseDouble(string(request, "lng").isEmpty() ? "0" : string(request, "lng"));
        double lat = Double.parseDouble(string(request, "lat").isEmpty() ? "0" : string(request, "lat"));
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, double[]> entry : ACCESS_HOSTS.entrySet()) {
            double dx = entry.getValue()[0] - lng;
            double dy = entry.getValue()[1] - lat;
            double distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = entry.getKey();
            }
        }
        if (best == null) {
            BackendServer.reply(ex, 200, "{\"success\":false,\"errorCode\":\"404\",\"errorMsg\":\"没有可用的接入地址\"}");
            return;
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("http_host", best);
        reply(ex, object);
    }

    private static void reply(HttpExchange ex, Object object) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("object", object);
        envelope.put("obj", object);
        BackendServer.reply(ex, 200, GSON.toJson(envelope));
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
