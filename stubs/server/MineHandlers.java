/*
 * Stand-in for the message platform's backend of the mine/message screens (the courier news list and a
 * message's detail). News items are published to it with POST /mine/publish/news (a JSON object or array:
 * msgId, simpleText, url, createTime, top, content, title, and optionally the appScope, deptCode or username
 * it is meant for); the program's endpoints then list them a page at a time and look one up by its id.
 * Courier locations the program uploads (/sgs-gateway-sync/routeService/sds/uploadLocationInfo) are kept,
 * the last one of each employee read back with GET /mine/admin/location?emp=, as the dispatch system would.
 * Deliveries the program's offline queue sends (/express/digitalDeliveryService/delivery, a waybillNo each)
 * are kept and listed with GET /mine/admin/deliveries. Waybills handed to a courier for delivery are
 * published with POST /mine/publish/assign ({empCode, deptCode, waybillNo}); the day statistics
 * (/sgs-gateway-sync/routeService/shuke/queryDayStatistics) count those of the courier and dept asked for.
 * Couriers' busy status set by the program (/sgs-gateway-sync/routeService/sds/setCourierBusyStatus) is kept per
 * loginid and answered by its query (.../get/sds/getCourierBusyStatus, "0" for a courier who never set one).
 * Work-mobile changes (/rmds/resUser/changeWorkMobile: fieldName, workMobile) are kept per caller token, read back
 * with GET /mine/admin/workMobiles?token=; a new number needs the code /rmds/message/sendMsg sent to it (the
 * phone's inbox: GET /mine/admin/sms?phone=), a stopped (blank) one none. A courier's usual mobile
 * (/rmds/resUser/changeMobile: loginid, mobile, smsCode sent to it) is kept, read with GET /mine/admin/mobile?loginid=.
 * Couriers' synced data files (/file/fyAppData/upload, multipart areaCode, dataType, fileData) are kept by file name,
 * each upload raising its area's data version (answered as obj {"newDataVersion"} encoded as a string), and served
 * back whole by /file/fyAppData/download/file/<file name>; /file/fyAppData/getNewestVersion ({areaCode, dataType}) answers
 * the newest data version of the area (obj {"newDataVersion"}, null while nothing was uploaded there).
 * Work-mobile appeals (/rmds/mobileAppeal/appeal: empCode, mobile) are kept per employee, waiting (status 0) until
 * cancelled (/rmds/mobileAppeal/cancel: empCode, appealId; status 3), and listed newest first by /rmds/mobileAppeal/list.
 * Transfers of pickup tasks from one courier to another are published with POST /mine/publish/transfer
 * ({batchTranId, transFromUserId, toUser, taskIds}); the receiver's pop-up accepts or rejects them
 * (/express/digitalPickupService/batch/transAccept|transReject: the tasks of the batch handed to the signed-in
 * caller and still waiting; accept answers the tasks it could not take with their reason), each task's state read
 * back with GET /mine/admin/transfer?taskId= (0 waiting, 1 accepted, 2 rejected). WeChat-paid pickup bills are
 * published with POST /mine/publish/wxBill ({oprId, waybillNo, billTime yyyy-MM-dd HH:mm:ss, paid}); the date
 * panel's /sgs-st/queryService/getUnpaidPickupWxBillCountByEmpAndTime counts the operator's unpaid ones between
 * startDate and endDate. A business-card avatar (Base64 picdata) is published with POST /mine/publish/avatar
 * ({username, picdata}) and handed by /resource/res/getBusinessCardAvatar to that user (sgs-username header) signed in.
 * Every answer is the gateway's envelope {"success":true,"obj":...}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MineHandlers {

    private static final List<JsonObject> NEWS = new CopyOnWriteArrayList<>();
    private static final Gson GSON = new Gson();
    private static final List<JsonObject> ASSIGNED = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> DELIVERIES = new CopyOnWriteArrayList<>();
    /** employee -> last location uploaded */
    private static final java.util.Map<String, JsonObject> LOCATIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /** loginid -> {status, opTime} last set */
    private static final java.util.Map<String, JsonObject> BUSY = new java.util.concurrent.ConcurrentHashMap<>();
    /** caller token -> {fieldName: workMobile} */
    private static final java.util.Map<String, JsonObject> WORK_MOBILES = new java.util.concurrent.ConcurrentHashMap<>();

    /** phone -> SMS code sent to it and not yet used */
    private static final java.util.Map<String, String> SMS = new java.util.concurrent.ConcurrentHashMap<>();

    /** loginid -> usual mobile */
    private static final java.util.Map<String, String> MOBILES = new java.util.concurrent.ConcurrentHashMap<>();

    /** file name -> bytes uploaded; areaCode -> data version */
    private static final java.util.Map<String, byte[]> FY_FILES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<String, Integer> FY_VERSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /** work-mobile appeals, each with its empCode */
    private static final List<JsonObject> APPEALS = new CopyOnWriteArrayList<>();
    private static final java.util.concurrent.atomic.AtomicInteger APPEAL_IDS = new java.util.concurrent.atomic.AtomicInteger(10000);

    /** taskId -> transfer {taskId, batchTranId, transFromUserId, toUser, state, courierRemark} */
    private static final java.util.Map<String, JsonObject> TRANSFERS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final List<JsonObject> WX_BILLS = new CopyOnWriteArrayList<>();
    /** username -> business-card avatar (Base64) */
    private static final java.util.Map<String, String> AVATARS = new java.util.concurrent.ConcurrentHashMap<>();

    private MineHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/mine/publish/news", exchange -> {
            JsonElement body = JsonParser.parseString(BackendServer.body(exchange));
            if (body.isJsonArray()) {
                for (JsonElement element : body.getAsJsonArray()) {
                    NEWS.add(element.getAsJsonObject());
                }
            } else {
                NEWS.add(body.getAsJsonObject());
            }
            JsonObject count = new JsonObject();
            count.addProperty("count", NEWS.size());
            ok(exchange, count);
        });

        // one page (index = items already shown, pageSize) of the news meant for the sender, top items first
        server.handle("/gsp/applicationServer/pullMsgList", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            List<JsonObject> meant = new ArrayList<>();
            for (JsonObject item : NEWS) {
                if (matches(item, request, "appScope") && matches(item, request, "deptCode") && matches(item, request, "username")) {
                    meant.add(item);
                }
            }
            meant.sort((a, b) -> Boolean.compare(flag(b, "top"), flag(a, "top")));
            int index = number(request, "index", 0);
            int pageSize = number(request, "pageSize", 10);
            JsonArray datas = new JsonArray();
            for (int i = index; i < meant.size() && i < index + pageSize; i++) {
                datas.add(meant.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalRecords", meant.size());
            page.add("datas", datas);
            page.addProperty("lastRecords", Math.max(0, meant.size() - index - datas.size()));
            ok(exchange, page);
        });

        server.handle("/sgs-gateway-sync/routeService/sds/uploadLocationInfo", exchange -> {
            JsonObject location = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            if (!location.has("employer_id") || !location.has("latitude") || !location.has("longitude")) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                envelope.addProperty("errorCode", "PARAM_ERROR");
                envelope.addProperty("errorMessage", "employer_id、latitude和longitude不能为空");
                BackendServer.reply(exchange, 200, GSON.toJson(envelope));
                return;
            }
            LOCATIONS.put(location.get("employer_id").getAsString(), location);
            ok(exchange, location.get("trace_id"));
        });
        server.handle("/express/digitalDeliveryService/delivery", exchange -> {
            JsonObject delivery = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            if (!delivery.has("waybillNo") || delivery.get("waybillNo").getAsString().isEmpty()) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                envelope.addProperty("errorCode", "PARAM_ERROR");
                envelope.addProperty("errorMessage", "运单号不能为空");
                BackendServer.reply(exchange, 200, GSON.toJson(envelope));
                return;
            }
            DELIVERIES.add(delivery);
            ok(exchange, delivery.get("waybillNo"));
        });
        server.handle("/mine/publish/assign", exchange -> {
            ASSIGNED.add(JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject());
            JsonObject count = new JsonObject();
            count.addProperty("count", ASSIGNED.size());
            ok(exchange, count);
        });
        server.handle("/sgs-gateway-sync/routeService/shuke/queryDayStatistics", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            int total = 0;
            for (JsonObject waybill : ASSIGNED) {
                if (waybill.get("empCode").equals(request.get("empCode")) && waybill.get("deptCode").equals(request.get("deptCode"))) {
                    total++;
                }
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("totalDelivery", String.valueOf(total));
            ok(exchange, statistics);
        });
        server.handle("/sgs-gateway-sync/routeService/sds/setCourierBusyStatus", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (!request.has("loginid") || !request.has("busyStatus")) {
                answer.addProperty("errno", "1");
                answer.addProperty("errmsg", "loginid和busyStatus不能为空");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("status", request.get("busyStatus").getAsString());
                data.addProperty("opTime", request.has("opTime") ? request.get("opTime").getAsString() : "");
                BUSY.put(request.get("loginid").getAsString(), data);
                answer.addProperty("errno", "0");
                answer.add("data", data);
            }
            ok(exchange, answer);
        });
        server.handle("/sgs-gateway-sync/routeService/get/sds/getCourierBusyStatus", exchange -> {
            JsonObject data = BUSY.get(BackendServer.query(exchange).getOrDefault("loginid", ""));
            if (data == null) {
                data = new JsonObject();
                data.addProperty("status", "0");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("errno", "0");
            answer.add("data", data);
            ok(exchange, answer);
        });
        server.handle("/rmds/resUser/changeWorkMobile", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty() || !request.has("fieldName") || !request.get("fieldName").getAsString().startsWith("workMobile")) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                envelope.addProperty("errorCode", "PARAM_ERROR");
                envelope.addProperty("errorMessage", "未登录或fieldName不是workMobile");
                BackendServer.reply(exchange, 200, GSON.toJson(envelope));
                return;
            }
            String number = request.has("workMobile") ? request.get("workMobile").getAsString() : "";
            String code = request.has("smsCode") ? request.get("smsCode").getAsString() : "";
            if (!number.isEmpty() && (code.isEmpty() || !SMS.remove(number, code))) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                envelope.addProperty("errorCode", "SMS_CODE_ERROR");
                envelope.addProperty("errorMessage", "短信验证码错误或已使用：" + number);
                BackendServer.reply(exchange, 200, GSON.toJson(envelope));
                return;
            }
            JsonObject mobiles = WORK_MOBILES.computeIfAbsent(token, t -> new JsonObject());
            mobiles.addProperty(request.get("fieldName").getAsString(), number);
            ok(exchange, mobiles);
        });
        server.handle("/rmds/message/sendMsg", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String phone = request.has("workMobile") ? request.get("workMobile").getAsString() : "";
            if (!phone.matches("1\\d{10}")) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                envelope.addProperty("errorCode", "PARAM_ERROR");
                envelope.addProperty("errorMessage", "手机号无效：" + phone);
                BackendServer.reply(exchange, 200, GSON.toJson(envelope));
                return;
            }
            SMS.put(phone, String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            ok(exchange, new JsonObject());
        });
        server.handle("/rmds/resUser/changeMobile", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String loginid = request.has("loginid") ? request.get("loginid").getAsString() : "";
            String mobile = request.has("mobile") ? request.get("mobile").getAsString() : "";
            String code = request.has("smsCode") ? request.get("smsCode").getAsString() : "";
            if (loginid.isEmpty() || mobile.isEmpty() || code.isEmpty() || !SMS.remove(mobile, code)) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                envelope.addProperty("errorCode", "SMS_CODE_ERROR");
                envelope.addProperty("errorMessage", "loginid和发送到该手机号的短信验证码不能为空");
                BackendServer.reply(exchange, 200, GSON.toJson(envelope));
                return;
            }
            MOBILES.put(loginid, mobile);
            ok(exchange, new com.google.gson.JsonPrimitive(mobile));
        });
        server.handle("/mine/admin/mobile", exchange -> {
            String mobile = MOBILES.get(BackendServer.query(exchange).getOrDefault("loginid", ""));
            BackendServer.reply(exchange, mobile == null ? 404 : 200, mobile == null ? "{}" : mobile);
        });
        server.handle("/mine/admin/sms", exchange -> {
            String code = SMS.get(BackendServer.query(exchange).getOrDefault("phone", ""));
            BackendServer.reply(exchange, code == null ? 404 : 200, code == null ? "{}" : code);
        });
        server.handle("/mine/admin/workMobiles", exchange -> {
            JsonObject mobiles = WORK_MOBILES.get(BackendServer.query(exchange).getOrDefault("token", ""));
            BackendServer.reply(exchange, mobiles == null ? 404 : 200, mobiles == null ? "{}" : GSON.toJson(mobiles));
        });
        server.handle("/mine/admin/deliveries", exchange -> BackendServer.reply(exchange, 200, GSON.toJson(DELIVERIES)));
        server.handle("/file/fyAppData/upload", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
            String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String areaCode = "";
            for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || part.length() < end + 6) {
                    continue;
                }
                String headers = part.substring(0, end);
                String content = part.substring(end + 4, part.length() - 2);
                if (headers.contains("filename=\"")) {
                    String name = headers.substring(headers.indexOf("filename=\"") + 10);
                    FY_FILES.put(name.substring(0, name.indexOf('"')), content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                } else if (headers.contains("name=\"areaCode\"")) {
                    areaCode = content;
                }
            }
            int version = FY_VERSIONS.merge(areaCode, 1, Integer::sum);
            JsonObject obj = new JsonObject();
            obj.addProperty("newDataVersion", String.valueOf(version));
            ok(exchange, new com.google.gson.JsonPrimitive(obj.toString()));
        });
        server.handle("/file/fyAppData/getNewestVersion", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonElement area = request.get("areaCode");
            Integer version = FY_VERSIONS.get(area == null || area.isJsonNull() ? "" : area.getAsString());
            JsonObject obj = null;
            if (version != null) {
                obj = new JsonObject();
                obj.addProperty("newDataVersion", String.valueOf(version));
            }
            ok(exchange, obj);
        });
        server.handle("/file/fyAppData/download/file/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] data = FY_FILES.get(path.substring(path.lastIndexOf('/') + 1));
            if (data == null) {
                BackendServer.reply(exchange, 404, "{}");
                return;
            }
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.handle("/rmds/mobileAppeal/appeal", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String mobile = request.has("mobile") ? request.get("mobile").getAsString() : "";
            if (!request.has("empCode") || !mobile.matches("1\\d{10}")) {
                fail(exchange, "PARAM_ERROR", "工号和手机号不能为空");
                return;
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("empCode", request.get("empCode").getAsString());
            appeal.addProperty("appealId", APPEAL_IDS.incrementAndGet());
            appeal.addProperty("appealMobile", mobile);
            appeal.addProperty("appealTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            appeal.addProperty("status", 0);
            appeal.addProperty("remark", "");
            APPEALS.add(appeal);
            ok(exchange, appeal.get("appealId"));
        });
        server.handle("/rmds/mobileAppeal/list", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonArray mine = new JsonArray();
            for (int i = APPEALS.size() - 1; i >= 0; i--) {
                if (APPEALS.get(i).get("empCode").equals(request.get("empCode"))) {
                    mine.add(APPEALS.get(i));
                }
            }
            ok(exchange, mine);
        });
        server.handle("/rmds/mobileAppeal/cancel", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            for (JsonObject appeal : APPEALS) {
                if (appeal.get("empCode").equals(request.get("empCode")) && request.has("appealId")
                        && appeal.get("appealId").getAsLong() == request.get("appealId").getAsLong() && appeal.get("status").getAsInt() == 0) {
                    appeal.addProperty("status", 3);
                    ok(exchange, appeal.get("appealId"));
                    return;
                }
            }
            fail(exchange, "NOT_FOUND", "没有待处理的申诉：" + request.get("appealId") + "，工号：" + request.get("empCode"));
        });
        server.handle("/mine/publish/transfer", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            for (JsonElement taskId : request.getAsJsonArray("taskIds")) {
                JsonObject transfer = new JsonObject();
                transfer.add("taskId", taskId);
                transfer.add("batchTranId", request.get("batchTranId"));
                transfer.add("transFromUserId", request.get("transFromUserId"));
                transfer.add("toUser", request.get("toUser"));
                transfer.addProperty("state", 0);
                TRANSFERS.put(taskId.getAsString(), transfer);
            }
            ok(exchange, new com.google.gson.JsonPrimitive(TRANSFERS.size()));
        });
        server.handle("/express/digitalPickupService/batch/transAccept", exchange -> transfer(exchange, "batchTransAcceptReqList", 1));
        server.handle("/express/digitalPickupService/batch/transReject", exchange -> transfer(exchange, "batchTransRejectReqList", 2));
        server.handle("/mine/admin/transfer", exchange -> {
            JsonObject transfer = TRANSFERS.get(BackendServer.query(exchange).getOrDefault("taskId", ""));
            BackendServer.reply(exchange, transfer == null ? 404 : 200, transfer == null ? "{}" : GSON.toJson(transfer));
        });
        server.handle("/mine/publish/wxBill", exchange -> {
            WX_BILLS.add(JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject());
            ok(exchange, new com.google.gson.JsonPrimitive(WX_BILLS.size()));
        });
        server.handle("/sgs-st/queryService/getUnpaidPickupWxBillCountByEmpAndTime", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String start = text(request, "startDate");
            String end = text(request, "endDate");
            int count = 0;
            for (JsonObject bill : WX_BILLS) {   // "yyyy-MM-dd HH:mm:ss" compares as text
                String time = text(bill, "billTime");
                if (text(bill, "oprId").equals(text(request, "oprId")) && !flag(bill, "paid")
                        && time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                    count++;
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("wxBillCount", count);
            ok(exchange, obj);
        });
        server.handle("/mine/publish/avatar", exchange -> {
            JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            AVATARS.put(text(request, "username"), text(request, "picdata"));
            ok(exchange, new JsonObject());
        });
        server.handle("/resource/res/getBusinessCardAvatar", exchange -> {
            String user = exchange.getRequestHeaders().getFirst("sgs-username");
            String avatar = user == null ? null : AVATARS.get(user);
            if (!java.util.Objects.equals(user, UserHandlers.signedIn(exchange.getRequestHeaders().getFirst("token"))) || avatar == null) {
                fail(exchange, "NOT_FOUND", "未以" + user + "登录，或没有头像");
                return;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("picdata", avatar);
            ok(exchange, obj);
        });
        server.handle("/mine/admin/location", exchange -> {
            JsonObject location = LOCATIONS.get(BackendServer.query(exchange).getOrDefault("emp", ""));
            BackendServer.reply(exchange, location == null ? 404 : 200, location == null ? "{}" : GSON.toJson(location));
        });

        // one message by its id (the path's last part)
        server.handle("/gsp/applicationServer/msgDetail/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String msgId = path.substring(path.lastIndexOf('/') + 1);
            for (JsonObject item : NEWS) {
                if (item.has("msgId") && msgId.equals(item.get("msgId").getAsString())) {
                    ok(exchange, item);
                    return;
                }
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("success", false);
            envelope.addProperty("errorCode", "404");
            envelope.addProperty("errorMessage", "没有该消息：" + msgId);
            BackendServer.reply(exchange, 200, GSON.toJson(envelope));
        });
    }

    /**
     * Accepts (state 1) or rejects (state 2) the waiting tasks of the batch handed to the signed-in caller; answers
     * the tasks it could not, with their reason. A reject that could do none fails.
     */
    private static void transfer(HttpExchange exchange, String list, int state) throws IOException {
        JsonObject request = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        String user = UserHandlers.signedIn(exchange.getRequestHeaders().getFirst("token"));
        if (user == null || !request.has(list)) {
            fail(exchange, "PARAM_ERROR", "未登录或缺少" + list);
            return;
        }
        JsonArray failed = new JsonArray();
        JsonArray items = request.getAsJsonArray(list);
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject transfer = TRANSFERS.get(text(item, "taskId"));
            String reason = transfer == null ? "没有该转单任务"
                    : !user.equals(text(transfer, "toUser")) || !text(transfer, "batchTranId").equals(text(request, "batchTranId"))
                    || !text(transfer, "transFromUserId").equals(text(request, "transFromUserId")) ? "该任务未转给你" : null;
            synchronized (TRANSFERS) {
                if (reason == null && transfer.get("state").getAsInt() != 0) {
                    reason = "该任务已处理";
                } else if (reason == null) {
                    transfer.addProperty("state", state);
                    transfer.addProperty("courierRemark", text(item, "courierRemark"));
                }
            }
            if (reason != null) {
                JsonObject notDone = new JsonObject();
                notDone.addProperty("taskId", text(item, "taskId"));
                notDone.addProperty("reason", reason);
                failed.add(notDone);
            }
        }
        if (state == 2 && failed.size() == items.size()) {
            fail(exchange, "TRANS_ERROR", failed.size() == 0 ? "没有任务" : failed.get(0).getAsJsonObject().get("reason").getAsString());
        } else {
            ok(exchange, failed);
        }
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** An item without the field is meant for everyone; one with it, only for a request that sends the same value. */
    private static boolean matches(JsonObject item, JsonObject request, String field) {
        return !item.has(field) || (request.has(field) && item.get(field).getAsString().equals(request.get(field).getAsString()));
    }

    private static boolean flag(JsonObject item, String field) {
        return item.has(field) && item.get(field).getAsBoolean();
    }

    private static int number(JsonObject request, String field, int absent) {
        return request.has(field) && !request.get(field).getAsString().isEmpty()
                ? Integer.parseInt(request.get(field).getAsString()) : absent;
    }

    private static void fail(HttpExchange exchange, String code, String message) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("errorCode", code);
        envelope.addProperty("errorMessage", message);
        BackendServer.reply(exchange, 200, GSON.toJson(envelope));
    }

    private static void ok(HttpExchange exchange, JsonElement obj) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.add("obj", obj);
        BackendServer.reply(exchange, 200, GSON.toJson(envelope));
    }
}
