/*
 * Stand-in for the H5 platform's application server and the third-party task market of the
 * backend: the secret of each H5 micro service (registered by POST /gsp/admin/applicationServer/secret,
 * handed out by GET /gsp/applicationServer/getSecret to a caller with a token), and the task
 * market (tasks published by POST /gsp/admin/task; claimable, claimed and completed lists, claim,
 * details, and each courier's acceptance will). Everything is kept in memory for the life of the server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WebMessageHandlers {

    private static final Map<String, String> SECRETS = new ConcurrentHashMap<>();

    /** Task status codes of the market. */
    public static final String TO_BE_ACCEPTED = "TOBEACCEPTED";
    public static final String EXECUTING = "EXECUTING";
    public static final String COMPLETED = "COMPLETED";

    /** Tasks by id, in the order they were published. */
    private static final Map<String, JsonObject> TASKS = new java.util.concurrent.ConcurrentSkipListMap<>();
    /** Who claimed which task. */
    private static final Map<String, String> CLAIMED_BY = new ConcurrentHashMap<>();
    /** Each courier's will to accept tasks (acceptable, startTime, endTime). */
    private static final Map<String, JsonObject> ACCEPT_WILL = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_TASK = new java.util.concurrent.atomic.AtomicInteger(1);

    private WebMessageHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/gsp/admin/applicationServer/secret", exchange -> {
            JsonObject body = json(exchange);
            String serviceId = str(body, "serviceId");
            String secret = str(body, "secret");
            if (serviceId.isEmpty() || secret.isEmpty()) {
                BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "serviceId和secret不能为空").toString());
                return;
            }
            SECRETS.put(serviceId, secret);
            reply(exchange, new com.google.gson.JsonPrimitive(SECRETS.size()));
        });
        server.handle("/gsp/applicationServer/getSecret", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) {
                BackendServer.reply(exchange, 200, failure("TOKEN_ERROR", "token不能为空").toString());
                return;
            }
            String serviceId = BackendServer.query(exchange).getOrDefault("serviceId", "");
            String secret = SECRETS.get(serviceId);
            if (secret == null) {
                BackendServer.reply(exchange, 200, failure("SERVICE_NOT_FOUND", serviceId).toString());
                return;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("serviceId", serviceId);
            obj.addProperty("secret", secret);
            reply(exchange, obj);
        });
        server.handle("/gsp/admin/task", exchange -> {
            JsonObject task = json(exchange);
            String id = str(task, "taskId");
            if (id.isEmpty()) {
                id = String.format("T%06d", NEXT_TASK.getAndIncrement());
                task.addProperty("taskId", id);
            }
            if (str(task, "status").isEmpty()) {
                task.addProperty("status", TO_BE_ACCEPTED);
            }
            TASKS.put(id, task);
            reply(exchange, new com.google.gson.JsonPrimitive(id));
        });
        server.handle("/gsp/admin/task/complete", exchange -> {
            JsonObject task = TASKS.get(str(json(exchange), "taskId"));
            if (task == null || !EXECUTING.equals(str(task, "status"))) {
                BackendServer.reply(exchange, 200, failure("TASK_NOT_EXECUTING", "没有该进行中的任务").toString());
                return;
            }
            task.addProperty("status", COMPLETED);
            reply(exchange, new com.google.gson.JsonPrimitive(true));
        });
        server.handle("/gsp/taskMarketRestService/getClaimableTasks", exchange -> {
            JsonObject body = json(exchange);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject task : TASKS.values()) {
                if (TO_BE_ACCEPTED.equals(str(task, "status")) && !task.has("deptCode") && matches(task, str(body, "searchKey"))) {
                    found.add(task);
                }
            }
            reply(exchange, page(found, body));
        });
        server.handle("/gsp/fixedTaskService/pullTaskList", exchange -> {
            JsonObject body = json(exchange);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject task : TASKS.values()) {
                if (TO_BE_ACCEPTED.equals(str(task, "status")) && str(body, "deptCode").equals(str(task, "deptCode"))
                        && matches(task, str(body, "searchKey"))) {
                    found.add(task);
                }
            }
            reply(exchange, page(found, body));
        });
        server.handle("/gsp/taskMarketRestService/claimTask", exchange -> {
            JsonObject body = json(exchange);
            String user = str(body, "oprId");
            JsonObject task = TASKS.get(str(body, "taskId"));
            boolean claimed = false;
            if (task != null && !user.isEmpty()) {
                synchronized (TASKS) {
                    if (TO_BE_ACCEPTED.equals(str(task, "status"))) {
                        task.addProperty("status", EXECUTING);
                        CLAIMED_BY.put(str(task, "taskId"), user);
                        claimed = true;
                    }
                }
            }
            reply(exchange, new com.google.gson.JsonPrimitive(String.valueOf(claimed)));
        });
        server.handle("/gsp/taskRestService/task/getDetailByStatus", exchange -> {
            JsonObject body = json(exchange);
            String user = header(exchange, "sgs-username");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject task : TASKS.values()) {
                if (user.equals(CLAIMED_BY.get(str(task, "taskId"))) && str(body, "status").equals(str(task, "status"))
                        && matches(task, str(body, "searchKey"))) {
                    found.add(task);
                }
            }
            reply(exchange, page(found, body));
        });
        server.handle("/gsp/taskRestService/task/detail", exchange -> {
            JsonObject body = json(exchange);
            String user = header(exchange, "sgs-username");
            List<JsonObject> found = new ArrayList<>();
            JsonElement ids = body.get("taskIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject task = TASKS.get(id.getAsString());
                    if (task != null && (user.isEmpty() || user.equals(CLAIMED_BY.get(id.getAsString())))) {
                        found.add(task);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("pageCount", found.size());
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            result.add("taskDetailList", list);
            reply(exchange, result);
        });
        server.handle("/gsp/apiService/queryAcceptWill", exchange -> {
            String user = header(exchange, "gsp-username");
            JsonObject will = ACCEPT_WILL.get(user);
            if (will == null) {
                will = new JsonObject();
                will.addProperty("hasSetUp", false);
            }
            reply(exchange, will);
        });
        server.handle("/gsp/apiService/acceptWillUpload", exchange -> {
            JsonObject body = json(exchange);
            String user = str(body, "empId");
            if (user.isEmpty()) {
                BackendServer.reply(exchange, 200, failure("PARAM_ERROR", "工号不能为空").toString());
                return;
            }
            body.addProperty("hasSetUp", true);
            ACCEPT_WILL.put(user, body);
            reply(exchange, new com.google.gson.JsonPrimitive(true));
        });
    }

    /** The task of that id as stored, or null. */
    public static JsonObject task(String taskId) {
        return TASKS.get(taskId);
    }

    private static boolean matches(JsonObject task, String searchKey) {
        return searchKey.isEmpty() || str(task, "taskName").contains(searchKey) || str(task, "orderNo").contains(searchKey);
    }

    /** Pages start..end (exclusive) of pageSize tasks each, with the number of pages. */
    private static JsonObject page(List<JsonObject> found, JsonObject body) {
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 50;
        int start = body.has("start") ? body.get("start").getAsInt() : 0;
        int end = body.has("end") ? body.get("end").getAsInt() : start + 1;
        JsonArray list = new JsonArray();
        for (int i = start * size; i < Math.min(end * size, found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("pageCount", size <= 0 ? 0 : (found.size() + size - 1) / size);
        result.add("taskDetailList", list);
        return result;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonObject json(HttpExchange exchange) throws IOException {
        String text = BackendServer.body(exchange);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static JsonObject failure(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    static void reply(HttpExchange exchange, JsonElement obj) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("obj", obj);
        BackendServer.reply(exchange, 200, answer.toString());
    }
}
