/*
 * Stand-in for the cloud-print service the devices area calls (template content, usage reports).
 * Templates are published to it through POST /cloudprint/admin/template; the SDK's template update
 * lists the templates of its system and fetches the versions listed; usage ("burdened") reports are
 * stored and counted.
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
                    String wanted = asked.has("version") && !asked.get("version").isJsonNull() ? asked.get("version").getAsString() : "";
                    if (template != null && (wanted.isEmpty() || template.get("version").getAsString().equals(wanted))) {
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
        // the SDK's configuration: the template list is served by this service
        server.handle("/cloudprint/sdk/config", exchange -> BackendServer.reply(exchange, 200,
                "{\"success\":true,\"obj\":{\"templateConfigUrlForScp\":true}}"));
        // the templates configured for the system, with their current versions; no resource packages
        server.handle("/cloudprint/template/list", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String prefix = (request.has("sysCode") ? request.get("sysCode").getAsString() : "") + "/";
            JsonArray configured = new JsonArray();
            TEMPLATES.forEach((key, template) -> {
                if (key.startsWith(prefix)) {
                    JsonObject info = new JsonObject();
                    info.add("templateCode", template.get("templateCode"));
                    info.add("templateVersion", template.get("version"));
                    info.add("templateType", template.get("templateType"));
                    configured.add(info);
                }
            });
            JsonObject obj = new JsonObject();
            obj.add("configuredTemplates", configured);
            obj.add("resourcePkgInfos", new JsonArray());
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

    /** A test's own call: publishes a template (sysCode, templateCode, version, templateType, content). */
    public static void publishTemplate(JsonObject template) {
        TEMPLATES.put(template.get("sysCode").getAsString() + "/" + template.get("templateCode").getAsString(), template);
    }

    /** How many usage reports have come in. */
    public static int reportCount() {
        return REPORTS.size();
    }
}
