/*
 * Stand-in for the cloud-print service the devices area calls (template content, usage reports).
 * Templates are published to it through POST /cloudprint/admin/template and served to the SDK's
 * template update; usage ("burdened") reports are stored and counted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceHandlers {

    /** Published templates by system code and template code. */
    static final Map<String, JsonObject> TEMPLATES = new ConcurrentHashMap<>();
    /** The usage reports received, in order. */
    static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();

    private DeviceHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/cloudprint/admin/template", exchange -> {
            JsonObject template = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            TEMPLATES.put(template.get("sysCode").getAsString() + "/" + template.get("templateCode").getAsString(), template);
            BackendServer.reply(exchange, 200, "{\"success\":true}");
        });
        server.handle("/cloudprint/template/content", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String sysCode = request.has("sysCode") ? request.get("sysCode").getAsString() : "";
            JsonArray obj = new JsonArray();
            if (request.has("templates") && request.get("templates").isJsonArray()) {
                for (JsonElement element : request.getAsJsonArray("templates")) {
                    JsonObject asked = element.getAsJsonObject();
                    JsonObject template = TEMPLATES.get(sysCode + "/" + asked.get("templateCode").getAsString());
                    String have = asked.has("version") && !asked.get("version").isJsonNull() ? asked.get("version").getAsString() : "";
                    if (template != null && !template.get("version").getAsString().equals(have)) {
                        JsonObject bean = new JsonObject();
                        bean.add("templateCode", template.get("templateCode"));
                        bean.add("version", template.get("version"));
                        bean.add("content", template.get("content"));
                        bean.add("templateType", template.get("templateType"));
                        obj.add(bean);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.add("obj", obj);
            BackendServer.reply(exchange, 200, reply.toString());
        });
        server.handle("/cloudprint/buriedpoint", exchange -> {
            REPORTS.add(JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject());
            BackendServer.reply(exchange, 200, "{\"success\":true,\"count\":" + REPORTS.size() + "}");
        });
    }

    /** How many usage reports have come in. */
    public static int reportCount() {
        return REPORTS.size();
    }
}
