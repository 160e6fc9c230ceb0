/*
 * Stand-in for the help-and-feedback services of the backend: the feedback photo store
 * (/img/sgs-exp/upload, raw image bytes with the upload head in the headers), the incident
 * service (/sgs-gateway-sync/syncquery/addIncidents) and the ticket service of the courier's
 * feedback (itil-itsm: list, detail, reply) with its file store (/oss/itsmFileService/uploadFile,
 * multipart), and the customer-voice service (CX: a courier's reports of what customers said, their
 * handling log, withdrawal, change and rating; the problem-type tree and the rating tags are set by
 * the service desk through /sgs-gateway-sync/admin/CX/...). Tickets, replies, reports and files are
 * kept in memory for the life of the server. Also the staff directory the voice assistant asks for the
 * colleagues of an org code (/resource/res/getAvailableUser); its staff are posted by the personnel
 * desk to /resource/admin/availableUser (one user or an array: username, fullName, deptCode, deptName,
 * divisionCode).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppHandlers {

    /** Task status codes of a ticket: in progress, completed. */
    public static final String STATUS_PROCESSING = "1001";
    public static final String STATUS_COMPLETE = "1002";

    private static final String FIRST_STEP = "事件处理";

    private static final AtomicInteger NEXT_TASK_ID = new AtomicInteger(1001);
    private static final AtomicInteger NEXT_FILE_ID = new AtomicInteger(17366440);
    private static final Map<Integer, JsonObject> TICKETS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    /** Customer-voice reports by job id; the page size of their list. */
    private static final AtomicInteger NEXT_JOB_ID = new AtomicInteger(1);
    private static final Map<String, JsonObject> REPORTS = new ConcurrentHashMap<>();
    private static final int REPORT_PAGE_SIZE = 10;
    private static volatile JsonArray typeCodes = new JsonArray();
    private static volatile JsonArray tags = new JsonArray();
    /** Staff of the directory in the order of their usernames. */
    private static final Map<String, JsonObject> STAFF = new java.util.concurrent.ConcurrentSkipListMap<>();

    private AppHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/img/sgs-exp/upload", exchange -> {
            byte[] image = bytes(exchange);
            if (image.length == 0) {
                BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "图片为空").toString());
                return;
            }
            String id = "img-" + NEXT_FILE_ID.getAndIncrement();
            FILES.put(id, image);
            reply(exchange, new com.google.gson.JsonPrimitive(fileUrl(exchange, id)));
        });
        server.handle("/img/sgs-exp/file/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/img/sgs-exp/file/".length());
            byte[] image = FILES.get(id);
            if (image == null) {
                BackendServer.reply(exchange, 404, failure("NOT_FOUND", id).toString());
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.handle("/sgs-gateway-sync/syncquery/addIncidents", AppHandlers::addIncident);
        server.handle("/sgs-gateway-sync/routeService/itil-itsm/queryTaskList", AppHandlers::taskList);
        server.handle("/sgs-gateway-sync/routeService/itil-itsm/queryTaskDetail", exchange -> {
            JsonObject body = json(exchange);
            JsonObject ticket = ticket(body);
            if (ticket == null) {
                BackendServer.reply(exchange, 200, failure("TASK_NOT_FOUND", str(body, "taskId")).toString());
                return;
            }
            reply(exchange, ticket);
        });
        server.handle("/sgs-gateway-sync/routeService/itil-itsm/reply", AppHandlers::replyTicket);
        server.handle("/oss/itsmFileService/uploadFile", exchange -> {
            byte[] file = part(exchange, "upfile");
            if (file == null) {
                BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "缺少上传文件upfile").toString());
                return;
            }
            String id = String.valueOf(NEXT_FILE_ID.getAndIncrement());
            FILES.put(id, file);
            JsonObject meta = new JsonObject();
            meta.addProperty("fileId", id);
            meta.addProperty("fileUrl", fileUrl(exchange, id));
            meta.addProperty("isFinish", true);
            // the file service hands its meta data on as a JSON text in obj
            reply(exchange, new com.google.gson.JsonPrimitive(meta.toString()));
        });
        server.handle("/sgs-gateway-sync/admin/CX/typeCode", exchange -> {
            typeCodes = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonArray();
            reply(exchange, new com.google.gson.JsonPrimitive(true));
        });
        server.handle("/sgs-gateway-sync/admin/CX/tagList", exchange -> {
            tags = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonArray();
            reply(exchange, new com.google.gson.JsonPrimitive(true));
        });
        server.handle("/sgs-gateway-sync/routeService/get/CX/getAllTypeCode", exchange -> routed(exchange, typeCodes));
        server.handle("/sgs-gateway-sync/routeService/get/CX/queryTagList", exchange -> routed(exchange, tags));
        server.handle("/sgs-gateway-sync/syncquery/addFeedback", AppHandlers::addReport);
        server.handle("/sgs-gateway-sync/routeService/CX/queryFeedbackList", AppHandlers::reportList);
        server.handle("/sgs-gateway-sync/routeService/CX/queryFeedbackDetail", exchange -> {
            JsonObject report = REPORTS.get(str(json(exchange), "jobId"));
            if (report == null) {
                BackendServer.reply(exchange, 200, failure("JOB_NOT_FOUND", "没有该反馈").toString());
                return;
            }
            routed(exchange, report);
        });
        server.handle("/sgs-gateway-sync/routeService/CX/handleFeedback", AppHandlers::handleReport);
        server.handle("/sgs-gateway-sync/syncquery/addEvaluate", AppHandlers::evaluateReport);
        server.handle("/resource/admin/availableUser", exchange -> {
            JsonElement posted = JsonParser.parseString(BackendServer.body(exchange));
            for (JsonElement user : posted.isJsonArray() ? posted.getAsJsonArray() : List.of(posted)) {
                STAFF.put(str(user.getAsJsonObject(), "username"), user.getAsJsonObject());
            }
            reply(exchange, new com.google.gson.JsonPrimitive(STAFF.size()));
        });
        server.handle("/resource/res/getAvailableUser", exchange -> {
            String orgCode = str(json(exchange), "orgCode");
            JsonArray users = new JsonArray();
            for (JsonObject user : STAFF.values()) {
                if (!orgCode.isEmpty() && orgCode.equals(str(user, "deptCode"))) {
                    users.add(user);
                }
            }
            reply(exchange, users);
        });
    }

    private static void addReport(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        String owner = str(body, "reportEmpNo");
        if (owner.isEmpty() || str(body, "feedbackContent").isEmpty()) {
            BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "反馈人和内容不能为空").toString());
            return;
        }
        String jobId = "CX" + NEXT_JOB_ID.getAndIncrement();
        JsonObject report = new JsonObject();
        report.addProperty("jobId", jobId);
        report.addProperty("status", "00");
        for (String key : new String[]{"reportEmpNo", "feedbackContent", "custName", "custAccount", "custCard",
                "custContactName", "feedbackTypeFirstCode", "feedbackTypeSecondCode", "feedbackTypeThirdCode"}) {
            report.addProperty(key, str(body, key));
        }
        report.addProperty("evaluate", false);
        report.add("operationLogs", new JsonArray());
        log(report, "OT00", "", owner, str(body, "reportTm"));
        REPORTS.put(jobId, report);
        reply(exchange, new com.google.gson.JsonPrimitive(jobId));
    }

    /** The reporters' reports of the given status codes, newest first, one page at a time. */
    private static void reportList(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        JsonArray owners = body.has("reportEmpNoList") ? body.getAsJsonArray("reportEmpNoList") : new JsonArray();
        JsonArray statuses = body.has("statusList") ? body.getAsJsonArray("statusList") : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject report : REPORTS.values()) {
            if (owners.contains(report.get("reportEmpNo")) && statuses.contains(report.get("status"))) {
                found.add(report);
            }
        }
        found.sort((a, b) -> Integer.compare(jobNumber(b), jobNumber(a)));
        int page = Math.max(1, Integer.parseInt(str(body, "pageNo").isEmpty() ? "1" : str(body, "pageNo")));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * REPORT_PAGE_SIZE; i < Math.min(found.size(), page * REPORT_PAGE_SIZE); i++) {
            result.add(found.get(i));
        }
        JsonObject obj = new JsonObject();
        obj.add("result", result);
        obj.addProperty("hasNext", page * REPORT_PAGE_SIZE < found.size());
        obj.addProperty("nextPage", String.valueOf(page + 1));
        routed(exchange, obj);
    }

    private static int jobNumber(JsonObject report) {
        return Integer.parseInt(report.get("jobId").getAsString().substring(2));
    }

    /** The courier's OW10 withdraws a report not yet taken up, OT02 changes its text; the desk's codes move its status. */
    private static void handleReport(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        String jobId = str(body, "jobIds");
        JsonObject report = REPORTS.get(jobId);
        String type = str(body, "operateType");
        String status;
        switch (type) {
            case "OW10": case "OT02": status = "00"; break;
            case "OT10": case "OT11": status = "10"; break;
            case "OT20": status = "20"; break;
            case "OT30": status = "30"; break;
            case "OT01": status = "40"; break;
            default: status = null;
        }
        boolean courierOperation = type.equals("OW10") || type.equals("OT02");
        if (report == null || status == null || (courierOperation && !"00".equals(str(report, "status")))) {
            BackendServer.reply(exchange, 200, failure("OPERATE_ERROR", "该反馈不能执行此操作：" + type).toString());
            return;
        }
        if (type.equals("OW10")) {
            REPORTS.remove(jobId);
        } else {
            if (type.equals("OT02")) {
                report.addProperty("feedbackContent", str(body, "operateRemark"));
            }
            report.addProperty("status", status);
            log(report, type, str(body, "operateRemark"), str(body, "operateEmpNo"), str(body, "operateTm"));
        }
        reply(exchange, new com.google.gson.JsonPrimitive(true));
    }

    /** A handled report is rated once. */
    private static void evaluateReport(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        JsonObject report = REPORTS.get(str(body, "jobId"));
        if (report == null || !"30".equals(str(report, "status")) || report.get("evaluate").getAsBoolean()) {
            BackendServer.reply(exchange, 200, failure("EVALUATE_ERROR", "该反馈不能评价").toString());
            return;
        }
        report.addProperty("evaluate", true);
        report.add("evaluation", body);
        reply(exchange, new com.google.gson.JsonPrimitive(true));
    }

    /** The report of that job id (for the service desk), or null. */
    public static JsonObject report(String jobId) {
        return REPORTS.get(jobId);
    }

    private static void log(JsonObject report, String type, String content, String who, String time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("operationType", type);
        entry.addProperty("operationContent", content);
        entry.addProperty("operationEmpNo", who);
        entry.addProperty("operationTm", time.isEmpty() ? now() : time);
        report.getAsJsonArray("operationLogs").add(entry);
        report.addProperty("modifyTm", entry.get("operationTm").getAsString());
    }

    /** The ticket of that id, or null. */
    public static JsonObject ticket(int taskId) {
        return TICKETS.get(taskId);
    }

    /** The tickets of an owner, in the order they came. */
    public static List<JsonObject> tickets(String owner) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ticket : TICKETS.values()) {
            if (owner.equals(str(ticket, "owner"))) {
                list.add(ticket);
            }
        }
        list.sort((a, b) -> Integer.compare(a.get("taskId").getAsInt(), b.get("taskId").getAsInt()));
        return list;
    }

    /** A stored file (a feedback photo or a reply attachment), or null. */
    public static byte[] file(String id) {
        return FILES.get(id);
    }

    private static void addIncident(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        String owner = str(body, "OWNER");
        String content = str(body, "CONTENT");
        if (owner.isEmpty() || content.isEmpty()) {
            BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "提交人和内容不能为空").toString());
            return;
        }
        int taskId = NEXT_TASK_ID.getAndIncrement();
        String now = now();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("taskId", taskId);
        ticket.addProperty("sourceCaseId", str(body, "SOURCECASEID"));
        ticket.addProperty("owner", owner);
        ticket.addProperty("ownerName", owner);
        ticket.addProperty("mobile", str(body, "customMobile"));
        ticket.addProperty("title", str(body, "TITLE"));
        ticket.addProperty("content", content);
        ticket.addProperty("taskContent", content);
        ticket.addProperty("waybillNo", str(body, "customvalueWaybillNo"));
        ticket.add("imgUrls", body.has("imgUrls") ? body.get("imgUrls") : new JsonArray());
        ticket.addProperty("createDate", now);
        ticket.addProperty("taskStatusCode", STATUS_PROCESSING);
        ticket.addProperty("taskStatus", "进行中");
        ticket.addProperty("taskStepStatus", FIRST_STEP + ":未响应");
        JsonObject step = new JsonObject();
        step.addProperty("stepName", FIRST_STEP);
        step.addProperty("activeTime", now);
        step.add("contentList", new JsonArray());
        JsonArray steps = new JsonArray();
        steps.add(step);
        ticket.add("taskStepList", steps);
        TICKETS.put(taskId, ticket);
        reply(exchange, new com.google.gson.JsonPrimitive(String.valueOf(taskId)));
    }

    /** The owner's tickets of one status code created within [startTime, endTime]. */
    private static void taskList(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        String status = str(body, "taskStatusCode");
        String start = str(body, "startTime");
        String end = str(body, "endTime");
        JsonArray list = new JsonArray();
        for (JsonObject ticket : tickets(str(body, "userId"))) {
            String created = str(ticket, "createDate");
            if ((status.isEmpty() || status.equals(str(ticket, "taskStatusCode")))
                    && (start.isEmpty() || created.compareTo(start) >= 0)
                    && (end.isEmpty() || created.compareTo(end) <= 0)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"taskId", "taskStatus", "taskStatusCode", "taskStepStatus", "title",
                        "taskContent", "createDate"}) {
                    item.add(key, ticket.get(key));
                }
                list.add(item);
            }
        }
        reply(exchange, list);
    }

    /** Adds the courier's reply to the ticket's current step. */
    private static void replyTicket(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        JsonObject ticket = ticket(body);
        if (ticket == null) {
            BackendServer.reply(exchange, 200, failure("TASK_NOT_FOUND", str(body, "taskId")).toString());
            return;
        }
        String content = str(body, "content");
        if (content.isEmpty()) {
            BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "内容不能为空").toString());
            return;
        }
        JsonArray steps = ticket.getAsJsonArray("taskStepList");
        JsonObject step = steps.get(steps.size() - 1).getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("content", content);
        item.addProperty("createDate", now());
        item.addProperty("userId", str(body, "userId"));
        item.addProperty("userName", str(body, "userId"));
        item.addProperty("fileIds", str(body, "fileIds"));
        step.getAsJsonArray("contentList").add(item);
        reply(exchange, new com.google.gson.JsonPrimitive("success"));
    }

    private static JsonObject ticket(JsonObject body) {
        try {
            return TICKETS.get(Integer.parseInt(str(body, "taskId").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String fileUrl(HttpExchange exchange, String id) {
        return "http://" + exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort()
                + "/img/sgs-exp/file/" + id;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        String text = BackendServer.body(exchange);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static byte[] bytes(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The content of the multipart form part of that name, or null. */
    private static byte[] part(HttpExchange exchange, String name) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] body = bytes(exchange);
        byte[] delimiter = ("--" + type.substring(b + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String sep = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String section : raw.split(java.util.regex.Pattern.quote(sep))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !section.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static JsonObject failure(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    /** The gateway's answer around the routed service's own answer ({success, obj}). */
    private static void routed(HttpExchange exchange, JsonElement obj) throws IOException {
        JsonObject service = new JsonObject();
        service.addProperty("success", true);
        service.add("obj", obj);
        reply(exchange, service);
    }

    private static void reply(HttpExchange exchange, JsonElement obj) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("obj", obj);
        BackendServer.reply(exchange, 200, answer.toString());
    }
}
