/*
 * Stand-in for the backend services the platform part calls: the API market's per-department "97"
 * exception entries (published with POST /platform/publish/apiMarket, listed by department), the device
 * record (MAC and IMEI a user), the "scan me to pick up" QR code (a PNG made for the courier's number),
 * the places that only collect what the app sends (sign-notice operations, pop-up ratings, monitor
 * uploads), which store each body and count them, and the mobile-bill uploads: each sign-in token has an
 * upload quota (MOBILE_BILL_QUOTA) that every accepted upload of bill files uses up one of, and the batches
 * it uploaded, listed with the quota. The dispatch system's AOI areas of the couriers (published with POST
 * /platform/publish/aoiArea: loginid, dept_code, aoi_area_id, aoi_list, tags, allowance [{month, amount in fen}],
 * resources [{type, resource_id, resource_name, address, latitude, longitude}]) are kept; the resource info
 * (.../get/sds/aoiAreaResourceInfo?aoi_area_id=&type=) lists the resources of one type in an area; the area basic info (/sgs-gateway-sync/routeService/get/sds/aoiAreaBasicInfo?loginid=&dept_code=) gathers those
 * of the courier in that department: their ids, AOI lists, tag flags (0 where a flag was not given) and allowances, or
 * an errmsg when the courier has none. The GIS keeps each AOI's no-entry time windows, work and rest
 * (/sgs-gateway-sync/syncdigitalquery/gisAoiCheckAndSubmit: aoi, aoiName, workNoInTime and restNoInTime as JSON arrays of
 * {startTime, endTime}), answered by /sgs-gateway-sync/routeService/gis/getGisAoiTime (aoi_id) as start_time/end_time lists.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class PlatformHandlers {

    public static final String SIGN_NOTICE = "signNotice";
    public static final String RATINGS = "ratings";
    public static final String MONITOR = "monitor";

    private static final Map<String, List<JsonObject>> API_MARKET = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonElement>> COLLECTED = new ConcurrentHashMap<>();
    /** Uploads a sign-in token may make. */
    public static final int MOBILE_BILL_QUOTA = 3;
    private static final Map<String, List<JsonObject>> BILL_BATCHES = new ConcurrentHashMap<>();
    private static final List<JsonObject> AOI_AREAS = new CopyOnWriteArrayList<>();
    /** AOI id -> {work_noin_time_list, rest_noin_time_list, aoi_name} */
    private static final Map<String, JsonObject> AOI_TIMES = new ConcurrentHashMap<>();
    private static final String[] AOI_TAG_FLAGS = {"standard", "example", "slow", "risky", "complaint", "alarm", "courier", "areaMerge"};

    private PlatformHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/platform/publish/apiMarket", exchange -> {
            JsonElement body = JsonParser.parseString(BackendServer.body(exchange));
            JsonArray entries = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) {
                entries.add(body);
            }
            for (JsonElement entry : entries) {
                JsonObject item = entry.getAsJsonObject();
                API_MARKET.computeIfAbsent(item.get("deptCode").getAsString(), k -> new CopyOnWriteArrayList<>())
                        .add(item);
            }
            reply(exchange, ok(entries.size()));
        });
        server.handle("/sgs-gateway-sync/syncquery/aesp-apiMarket/listByDeptCode", exchange -> {
            String dept = BackendServer.query(exchange).get("deptCode");
            JsonArray result = new JsonArray();
            for (JsonObject item : API_MARKET.getOrDefault(dept == null ? "" : dept, new ArrayList<>())) {
                result.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("result", result);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("obj", list);
            reply(exchange, answer);
        });
        server.handle("/resource/res/addAppMac", exchange -> {
            JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String user = body.has("username") ? body.get("username").getAsString() : "";
            DEVICES.put(user, body);
            reply(exchange, ok(DEVICES.size()));
        });
        server.handle("/wxopen/weixin/getQrcodeByWxApp", PlatformHandlers::qrcode);
        server.handle("/mobilebill/quota", exchange -> reply(exchange, bills(token(exchange))));
        server.handle("/mobilebill/upload", PlatformHandlers::uploadBills);
        server.handle("/platform/publish/aoiArea", exchange -> {
            AOI_AREAS.add(JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject());
            reply(exchange, ok(AOI_AREAS.size()));
        });
        server.handle("/sgs-gateway-sync/routeService/get/sds/aoiAreaBasicInfo", PlatformHandlers::aoiAreaBasicInfo);
        server.handle("/sgs-gateway-sync/routeService/get/sds/aoiAreaResourceInfo", exchange -> {
            Map<String, String> query = BackendServer.query(exchange);
            JsonArray found = new JsonArray();
            for (JsonObject area : AOI_AREAS) {
                if (!area.get("aoi_area_id").getAsString().equals(query.get("aoi_area_id")) || !area.has("resources")) {
                    continue;
                }
                for (JsonElement resource : area.getAsJsonArray("resources")) {
                    if (resource.getAsJsonObject().get("type").getAsString().equals(query.get("type"))) {
                        JsonObject item = resource.getAsJsonObject().deepCopy();
                        item.add("aoi_area_id", area.get("aoi_area_id"));
                        item.add("dept_code", area.get("dept_code"));
                        found.add(item);
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("errno", 0);
            info.add("data", found);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("obj", info);
            reply(exchange, answer);
        });
        server.handle("/sgs-gateway-sync/syncdigitalquery/gisAoiCheckAndSubmit", PlatformHandlers::submitAoiTime);
        server.handle("/sgs-gateway-sync/routeService/gis/getGisAoiTime", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonObject data = request.has("aoi_id") ? AOI_TIMES.get(request.get("aoi_id").getAsString()) : null;
            if (data == null) {
                data = new JsonObject();
                data.add("work_noin_time_list", new JsonArray());
                data.add("rest_noin_time_list", new JsonArray());
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            JsonObject times = new JsonObject();
            times.addProperty("status", 0);
            times.add("result", result);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("obj", times);
            reply(exchange, answer);
        });
        collect(server, "/ccpservices/signNotice/operation", SIGN_NOTICE);
        collect(server, "/gsp/popupService/rating", RATINGS);
        collect(server, "/tdos/appData/monitorUpload", MONITOR);
    }

    private static void collect(BackendServer server, String path, String kind) {
        server.handle(path, exchange -> {
            String raw = BackendServer.body(exchange);
            List<JsonElement> list = COLLECTED.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
            list.add(raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw));
            reply(exchange, ok(list.size()));
        });
    }

    /** What the app sent to one collecting endpoint, oldest first. */
    public static List<JsonElement> collected(String kind) {
        return new ArrayList<>(COLLECTED.getOrDefault(kind, new ArrayList<>()));
    }

    /** The device record the app sent for a user, or null. */
    public static JsonObject device(String username) {
        return DEVICES.get(username);
    }

    private static void submitAoiTime(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        if (!request.has("aoi") || request.get("aoi").getAsString().isEmpty()) {
            reply(exchange, 200, "{\"success\":false,\"errorCode\":\"PARAM_ERROR\",\"errorMessage\":\"aoi不能为空\"}");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("work_noin_time_list", windows(request, "workNoInTime"));
        data.add("rest_noin_time_list", windows(request, "restNoInTime"));
        data.add("aoi_name", request.get("aoiName"));
        AOI_TIMES.put(request.get("aoi").getAsString(), data);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("obj", request.get("aoi"));
        reply(exchange, answer);
    }

    /** The {startTime, endTime} array sent under the key (a JSON text) as {start_time, end_time} entries. */
    private static JsonArray windows(JsonObject request, String key) {
        JsonArray windows = new JsonArray();
        if (request.has(key) && !request.get(key).isJsonNull()) {
            for (JsonElement sent : JsonParser.parseString(request.get(key).getAsString()).getAsJsonArray()) {
                JsonObject window = new JsonObject();
                window.add("start_time", sent.getAsJsonObject().get("startTime"));
                window.add("end_time", sent.getAsJsonObject().get("endTime"));
                windows.add(window);
            }
        }
        return windows;
    }

    private static void aoiAreaBasicInfo(HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        JsonArray ids = new JsonArray();
        JsonArray aoiLists = new JsonArray();
        JsonArray tags = new JsonArray();
        JsonArray allowances = new JsonArray();
        for (JsonObject area : AOI_AREAS) {
            if (!area.get("loginid").getAsString().equals(query.get("loginid"))
                    || !area.get("dept_code").getAsString().equals(query.get("dept_code"))) {
                continue;
            }
            String id = area.get("aoi_area_id").getAsString();
            ids.add(id);
            JsonObject aoiList = new JsonObject();
            aoiList.addProperty("aoi_area_id", id);
            aoiList.add("aoi_list", area.has("aoi_list") ? area.get("aoi_list") : new JsonArray());
            aoiLists.add(aoiList);
            JsonObject given = area.has("tags") ? area.getAsJsonObject("tags") : new JsonObject();
            JsonObject tag = new JsonObject();
            tag.addProperty("aoi_area_id", id);
            for (String flag : AOI_TAG_FLAGS) {
                tag.addProperty(flag, given.has(flag) ? given.get(flag).getAsInt() : 0);
            }
            if (given.has("type_and_level")) {
                tag.add("type_and_level", given.get("type_and_level"));
            }
            tags.add(tag);
            if (area.has("allowance")) {
                allowances.addAll(area.getAsJsonArray("allowance"));
            }
        }
        JsonObject info = new JsonObject();
        if (ids.size() == 0) {
            info.addProperty("errno", 1);
            info.addProperty("errmsg", "没有" + query.get("loginid") + "在" + query.get("dept_code") + "的AOI区域");
        } else {
            JsonObject data = new JsonObject();
            data.add("aoi_area_ids", ids);
            data.add("aoi_area_aoi_list", aoiLists);
            data.add("aoi_area_tags", tags);
            data.add("allowance_settlement_info", allowances);
            info.addProperty("errno", 0);
            info.add("data", data);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("obj", info);
        reply(exchange, answer);
    }

    /** The courier's pickup QR code: the image is a PNG of the code for "empNo" (and "timeStamp"). */
    private static void qrcode(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        if (!body.has("empNo") || body.get("empNo").getAsString().isEmpty()) {
            reply(exchange, 400, "{\"success\":false,\"errorMessage\":\"工号不能为空\"}");
            return;
        }
        String content = "pickup:" + body.get("empNo").getAsString()
                + (body.has("timeStamp") ? ":" + body.get("timeStamp").getAsString() : "");
        byte[] png;
        try {
            png = png(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** A black-and-white PNG (grayscale, 8 bits) of the matrix. */
    static byte[] png(BitMatrix matrix) throws IOException {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(matrix.get(x, y) ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        ihdr.write(new byte[]{(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 0, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token == null ? "" : token;
    }

    /** The quota left and the batches uploaded under a token. */
    private static JsonObject bills(String token) {
        List<JsonObject> batches = BILL_BATCHES.getOrDefault(token, new ArrayList<>());
        JsonObject obj = new JsonObject();
        obj.addProperty("enableCount", Math.max(0, MOBILE_BILL_QUOTA - batches.size()));
        JsonArray list = new JsonArray();
        for (JsonObject batch : batches) {
            list.add(batch);
        }
        obj.add("batchList", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("obj", obj.toString());
        return answer;
    }

    /** {phone, files:[{fileName, content}]}: one batch of files, while the token has quota left. */
    private static void uploadBills(HttpExchange exchange) throws IOException {
        String token = token(exchange);
        JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        JsonArray files = body.has("files") ? body.getAsJsonArray("files") : new JsonArray();
        List<JsonObject> batches = BILL_BATCHES.computeIfAbsent(token, k -> new CopyOnWriteArrayList<>());
        String error = null;
        if (batches.size() >= MOBILE_BILL_QUOTA) {
            error = "上传次数已用完";
        } else if (files.size() == 0 || !body.has("phone") || body.get("phone").getAsString().isEmpty()) {
            error = "手机号和文件不能为空";
        }
        if (error != null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("errorCode", "400");
            answer.addProperty("message", error);
            reply(exchange, answer);
            return;
        }
        JsonObject batch = new JsonObject();
        batch.addProperty("batchNumber", String.format("%s-%d", body.get("phone").getAsString(), batches.size() + 1));
        batch.addProperty("empNum", token);
        batch.addProperty("state", 1);
        batch.addProperty("batchType", files.size());
        batch.add("files", files);
        batches.add(batch);
        reply(exchange, bills(token));
    }

    private static JsonObject ok(int count) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("obj", count);
        return answer;
    }

    private static void reply(HttpExchange exchange, JsonObject json) throws IOException {
        BackendServer.reply(exchange, 200, json.toString());
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        BackendServer.reply(exchange, status, json);
    }
}
