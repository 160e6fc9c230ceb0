/*
 * Stand-in for the backend services of the shared base (the "core" area): the user's distribution
 * (city) code and the call-recording file service. Recordings uploaded with POST
 * /file/fyAppData/audioUpload (multipart) are kept in memory; /file/fyAppData/findAudioUpload lists an
 * area's recordings of one upload day and /file/fyAppData/downloadAudio/<container>/<fileName> returns
 * the uploaded file. The distribution code is looked up in the accounts file the sign-in stand-in reads
 * (system property "cas.accounts"). Answers use the gateway's envelope {"success":..,"obj":..}.
 * The app's own services: ops dispositions (a test's own call publishes them for a user; the full pull
 * /gsp/applicationServer/dispositionList lists the user's, or one by dispositionId); the face feature
 * (uploadUserImage keeps it under the caller's token, downloadUserImage gives it back); the GIS address
 * checks of a courier (published by a test's own call: empAoiAudit pages the tasks still open,
 * gisEmpAoiSubmit closes the answered ones) and the courier's AOIs (queryAoiByLoginId); the legacy ops
 * (a test's own call publishes a user's switches and the common values; getSpecialConfig2 and
 * getCommonConfig answer them under "config"); the waybill-number rules of the number segments (published by
 * a test's own call; getNsCfg answers those changed since the request's siftBeginTm, all when it is empty).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CoreHandlers {

    /** One uploaded recording. */
    static final class Recording {
        final Map<String, String> fields;
        final byte[] data;

        Recording(Map<String, String> fields, byte[] data) {
            this.fields = fields;
            this.data = data;
        }
    }

    private static final List<Recording> RECORDINGS = new CopyOnWriteArrayList<>();
    /** Ops dispositions, each with its user under "empId". */
    private static final List<JsonObject> DISPOSITIONS = new CopyOnWriteArrayList<>();
    /** token to face feature. */
    private static final Map<String, String> FACES = new java.util.concurrent.ConcurrentHashMap<>();
    /** Open address checks, each with its courier under "employeeId". */
    private static final List<JsonObject> AOI_AUDITS = new CopyOnWriteArrayList<>();
    /** Legacy ops: userName to switch config; the common values under "". */
    private static final Map<String, JsonObject> LEGACY_OPS = new java.util.concurrent.ConcurrentHashMap<>();
    /** Waybill-number rules of the number segments: nsCode, nsTypeCode, checkCodeRule, extend, modifyTm. */
    private static final List<JsonObject> NS_CFGS = new CopyOnWriteArrayList<>();
    /** AOIs, each with its courier under "loginid". */
    private static final List<JsonObject> AOIS = new CopyOnWriteArrayList<>();

    private CoreHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/resource/res/getDistCodeByUserName", CoreHandlers::distCode);
        server.handle("/file/fyAppData/audioUpload", CoreHandlers::audioUpload);
        server.handle("/file/fyAppData/findAudioUpload", CoreHandlers::findAudioUpload);
        server.handle("/file/fyAppData/downloadAudio/", CoreHandlers::downloadAudio);
        server.handle("/gsp/applicationServer/dispositionList", CoreHandlers::dispositionList);
        server.handle("/resource/digitalUser/uploadUserImage", CoreHandlers::uploadUserImage);
        server.handle("/resource/digitalUser/downloadUserImage", CoreHandlers::downloadUserImage);
        server.handle("/sgs-gateway-sync/routeService/get/gis/empAoiAudit", CoreHandlers::aoiAudits);
        server.handle("/sgs-gateway-sync/syncdigitalquery/gisEmpAoiSubmit", CoreHandlers::submitAoiAudits);
        server.handle("/sgs-gateway-sync/routeService/sds/queryAoiByLoginId", CoreHandlers::aoisOfCourier);
        server.handle("/app/client/getSpecialConfig2", ex -> legacyOps(ex, text(jsonBody(ex), "userName")));
        server.handle("/app/client/getCommonConfig", ex -> legacyOps(ex, ""));
        server.handle("/express/configService/getNsCfg", CoreHandlers::nsCfg);
    }

    /** Publishes (or replaces) the rule of a number segment, as the numbering service does. */
    public static void publishNsCfg(String nsCode, String nsTypeCode, String checkCodeRule, String extend, String modifyTm) {
        JsonObject rule = new JsonObject();
        rule.addProperty("nsCode", nsCode);
        rule.addProperty("nsTypeCode", nsTypeCode);
        rule.addProperty("checkCodeRule", checkCodeRule);
        rule.addProperty("extend", extend);
        rule.addProperty("modifyTm", modifyTm);
        NS_CFGS.removeIf(r -> nsCode.equals(text(r, "nsCode")));
        NS_CFGS.add(rule);
    }

    /** POST {siftBeginTm}: the rules changed at or after siftBeginTm (yyyy-MM-dd HH:mm:ss), all when it is empty. */
    private static void nsCfg(HttpExchange ex) throws IOException {
        String since = text(jsonBody(ex), "siftBeginTm");
        JsonArray list = new JsonArray();
        for (JsonObject rule : NS_CFGS) {
            if (since.isEmpty() || text(rule, "modifyTm").compareTo(since) >= 0) {
                list.add(rule);
            }
        }
        BackendServer.reply(ex, 200, ok(list).toString());
    }

    /** Publishes a user's legacy ops switches and the common values (JSON objects). */
    public static void publishLegacyOps(String userName, String switches, String values) {
        LEGACY_OPS.put(userName, JsonParser.parseString(switches).getAsJsonObject());
        LEGACY_OPS.put("", JsonParser.parseString(values).getAsJsonObject());
    }

    /** {config: ...} of the user (or the common values for ""), an empty obj when none is published. */
    private static void legacyOps(HttpExchange ex, String userName) throws IOException {
        JsonObject config = LEGACY_OPS.get(userName);
        if (config == null || (userName.isEmpty() && ex.getRequestURI().getPath().endsWith("getSpecialConfig2"))) {
            BackendServer.reply(ex, 200, ok(new com.google.gson.JsonPrimitive("")).toString());
            return;
        }
        JsonObject obj = new JsonObject();
        obj.add("config", config);
        BackendServer.reply(ex, 200, ok(obj).toString());
    }

    /** Publishes (or replaces) an ops disposition for a user, as the ops platform does. */
    public static void publishDisposition(String username, String dispositionId, String serviceId, String title,
                                          String content, long startTime, long modifyTime) {
        JsonObject d = new JsonObject();
        d.addProperty("dispositionTitle", title);
        d.addProperty("empId", username);
        d.addProperty("dispositionId", dispositionId);
        d.addProperty("serviceId", serviceId);
        d.addProperty("dispositionContent", content);
        d.addProperty("startTime", String.valueOf(startTime));
        d.addProperty("modifyTime", String.valueOf(modifyTime));
        DISPOSITIONS.removeIf(o -> username.equals(text(o, "empId")) && dispositionId.equals(text(o, "dispositionId")));
        DISPOSITIONS.add(d);
    }

    /** Opens an address check for a courier, as the GIS audit does. */
    public static void publishAoiAudit(String employeeId, String taskId, String address, String checkAoi) {
        JsonObject t = new JsonObject();
        t.addProperty("employeeId", employeeId);
        t.addProperty("taskId", taskId);
        t.addProperty("address", address);
        t.addProperty("checkAoi", checkAoi);
        AOI_AUDITS.add(t);
    }

    /** Assigns an AOI to a courier. */
    public static void publishAoi(String loginid, String aoiId, String aoiName, String aoiType) {
        JsonObject a = new JsonObject();
        a.addProperty("loginid", loginid);
        a.addProperty("aoi_id", aoiId);
        a.addProperty("aoi_name", aoiName);
        a.addProperty("aoi_type", aoiType);
        AOIS.add(a);
    }

    /** POST {username, dispositionId?}: the user's dispositions, or the one asked for. */
    private static void dispositionList(HttpExchange ex) throws IOException {
        JsonObject query = jsonBody(ex);
        String username = text(query, "username");
        String id = text(query, "dispositionId");
        JsonArray list = new JsonArray();
        for (JsonObject d : DISPOSITIONS) {
            if (username.equals(text(d, "empId")) && (id.isEmpty() || id.equals(text(d, "dispositionId")))) {
                list.add(d);
            }
        }
        BackendServer.reply(ex, 200, ok(list).toString());
    }

    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        return token == null ? "" : token;
    }

    /** POST {userImage}: keeps the caller's face feature. */
    private static void uploadUserImage(HttpExchange ex) throws IOException {
        String feature = text(jsonBody(ex), "userImage");
        if (feature.isEmpty() || token(ex).isEmpty()) {
            BackendServer.reply(ex, 200, failure("PARAM_ERROR", "userImage和token不能为空").toString());
            return;
        }
        FACES.put(token(ex), feature);
        BackendServer.reply(ex, 200, ok(new com.google.gson.JsonPrimitive(true)).toString());
    }

    /** GET: {userImage} of the caller, empty when none was uploaded. */
    private static void downloadUserImage(HttpExchange ex) throws IOException {
        JsonObject obj = new JsonObject();
        obj.addProperty("userImage", FACES.getOrDefault(token(ex), ""));
        BackendServer.reply(ex, 200, ok(obj).toString());
    }

    /** GET ?employeeId=&pageNum=&pageSize=: a page of the courier's open address checks and their count. */
    private static void aoiAudits(HttpExchange ex) throws IOException {
        Map<String, String> q = BackendServer.query(ex);
        String employeeId = q.getOrDefault("employeeId", "");
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("pageNum", "1")));
        JsonArray open = new JsonArray();
        for (JsonObject t : AOI_AUDITS) {
            if (employeeId.equals(text(t, "employeeId"))) {
                open.add(t);
            }
        }
        JsonArray pageList = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(open.size(), page * size); i++) {
            pageList.add(open.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", open.size());
        result.add("auditList", pageList);
        JsonObject obj = new JsonObject();
        obj.addProperty("status", 0);
        obj.add("result", result);
        BackendServer.reply(ex, 200, ok(obj).toString());
    }

    /** POST {data: "[{taskId, checkAoi, tag}]"}: closes the answered checks; answers how many. */
    private static void submitAoiAudits(HttpExchange ex) throws IOException {
        int closed = 0;
        for (JsonElement each : JsonParser.parseString(text(jsonBody(ex), "data")).getAsJsonArray()) {
            String taskId = text(each.getAsJsonObject(), "taskId");
            closed += AOI_AUDITS.removeIf(t -> taskId.equals(text(t, "taskId"))) ? 1 : 0;
        }
        BackendServer.reply(ex, 200, ok(new com.google.gson.JsonPrimitive(closed)).toString());
    }

    /** POST {loginid, deptCode, date}: the courier's AOIs. */
    private static void aoisOfCourier(HttpExchange ex) throws IOException {
        String loginid = text(jsonBody(ex), "loginid");
        JsonArray data = new JsonArray();
        for (JsonObject a : AOIS) {
            if (loginid.equals(text(a, "loginid"))) {
                data.add(a);
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("st", 0);
        obj.add("data", data);
        BackendServer.reply(ex, 200, ok(obj).toString());
    }

    private static JsonObject ok(JsonElement obj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("obj", obj);
        return reply;
    }

    private static JsonObject failure(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMessage", message);
        return reply;
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String body = BackendServer.body(ex);
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** POST {username}: the account's distCode. */
    private static void distCode(HttpExchange ex) throws IOException {
        String username = text(jsonBody(ex), "username");
        Path file = Paths.get(System.getProperty("cas.accounts", "stubs/server/cas-accounts.json"));
        if (Files.exists(file)) {
            for (JsonElement each : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
                JsonObject account = each.getAsJsonObject();
                JsonObject info = account.has("info") ? account.getAsJsonObject("info") : new JsonObject();
                if (username.equals(text(account, "username")) && !text(info, "distCode").isEmpty()) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("disCode", text(info, "distCode"));
                    BackendServer.reply(ex, 200, ok(obj).toString());
                    return;
                }
            }
        }
        BackendServer.reply(ex, 200, failure("USER_NOT_FOUND", "没有该用户的地区代码：" + username).toString());
    }

    /** Multipart upload: keeps the form fields and the file part "fileData". */
    private static void audioUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            BackendServer.reply(ex, 400, failure("PARAM_ERROR", "请求体应为multipart格式").toString());
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] data = null;
        byte[] body = readAll(ex.getRequestBody());
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
            String name = between(headers, "name=\"", "\"");
            if (headers.contains("filename=\"")) {
                data = content;
                fields.putIfAbsent("fileName", between(headers, "filename=\"", "\""));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (data == null || fields.getOrDefault("areaCode", "").isEmpty()) {
            BackendServer.reply(ex, 200, failure("PARAM_ERROR", "areaCode和fileData不能为空").toString());
            return;
        }
        String fileName = URLDecoder.decode(fields.getOrDefault("fileName", "recording.zip"), StandardCharsets.UTF_8);
        fields.put("fileName", fileName);
        fields.put("container", fields.get("areaCode"));
        fields.put("uploadDt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        RECORDINGS.add(new Recording(fields, data));
        BackendServer.reply(ex, 200, ok(new com.google.gson.JsonPrimitive(1)).toString());
    }

    /** POST {areaCode, uploadTm (yyyy-MM-dd)}: the area's recordings uploaded that day. */
    private static void findAudioUpload(HttpExchange ex) throws IOException {
        JsonObject query = jsonBody(ex);
        String areaCode = text(query, "areaCode");
        String day = text(query, "uploadTm");
        JsonArray list = new JsonArray();
        for (Recording r : RECORDINGS) {
            if (areaCode.equals(r.fields.get("areaCode")) && r.fields.get("uploadDt").startsWith(day)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"container", "fileName", "uploadDt", "audioType", "waybillNo"}) {
                    item.addProperty(key, r.fields.getOrDefault(key, ""));
                }
                item.addProperty("startRecordTm", r.fields.getOrDefault("audioTm", ""));
                item.addProperty("userMobile", r.fields.getOrDefault("mobile", ""));
                list.add(item);
            }
        }
        BackendServer.reply(ex, 200, ok(list).toString());
    }

    /** GET /file/fyAppData/downloadAudio/<container>/<fileName>: the uploaded bytes. */
    private static void downloadAudio(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getRawPath().substring("/file/fyAppData/downloadAudio/".length()).split("/", 2);
        String container = parts.length > 0 ? URLDecoder.decode(parts[0], StandardCharsets.UTF_8) : "";
        String fileName = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
        for (Recording r : RECORDINGS) {
            if (container.equals(r.fields.get("container")) && fileName.equals(r.fields.get("fileName"))) {
                ex.getResponseHeaders().set("Content-Type", "application/zip");
                ex.sendResponseHeaders(200, r.data.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(r.data);
                }
                return;
            }
        }
        BackendServer.reply(ex, 404, failure("NOT_FOUND", fileName).toString());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toByteArray();
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String between(String text, String start, String end) {
        int s = text.indexOf(start);
        if (s < 0) {
            return null;
        }
        s += start.length();
        int e = text.indexOf(end, s);
        return e < 0 ? null : text.substring(s, e);
    }
}
