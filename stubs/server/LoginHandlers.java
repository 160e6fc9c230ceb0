/*
 * Stand-in for the backends of the login area's own screens (the digital platform's login, video and
 * account pages): the work-video list and the unlock applications of frozen accounts. Videos are
 * published with POST /module/publish/video (a JSON object or array: title, videoUrl, imgUrl); the
 * program's list then pages through them by the last id it was given. Unlock applications are kept for
 * the accounts the sign-in stand-in knows and read back with GET /module/admin/unlock?empNum=, as the
 * reviewer would. SMS codes of the digital users' steps (register, reset password, change mobile) are
 * sent nowhere: the last code of a mobile waits in an outbox that GET /module/admin/sms?mobile= reads, as
 * the phone would; a code is good once, for the purpose it was asked for (checkSmsCode checks it without using
 * it up, for the step that follows with the same code). A digital user proves who it is with its employee
 * number and id card (/resource/digitalUser/checkIdentity; the id card comes AES-encrypted under the key the
 * program names, as does the new password of bindDigitalMobile), which are checked against the sign-in
 * stand-in's accounts. A mobile is bound to one account at a time (bindDigitalMobile, updateDigitalMobile);
 * a code checked for binding a mobile bound already answers 20100189, after which the mobile can be unbound
 * with its code (unbindDigitalMobileByMobile), or an account drops its own mobile with its id card
 * (unbindDigitalMobileByCard). /resource/digitalUser/resetPwd sets the password (encrypted as that of
 * bindDigitalMobile) of the account a mobile is bound to, or whose phone it is, with the code last sent to it
 * (for a password reset or, ending a registration, for binding). Before sign-in the program sends no session
 * (an empty token, a new msgid each request): its caller is the address it calls from and the device it
 * names. The employee whose identity a caller checked last goes with the binding codes it asks for, so a
 * registration with a mobile neither bound nor on file sets that employee's password and binds the mobile
 * to it; the check is then used up. Login prompts are published with
 * POST /module/publish/loginPrompt ({content, and the deptCode or cityCode it is meant for, or neither for
 * everyone}); the program's GET /gsp/applicationServer/loginPrompt gets the latest one meant for the
 * dept or city its headers name. GET /gsp/im/user/getTokenByEmpNo hands the chat token of the employee its
 * gsp-username header names (one token an employee, issued on first ask) to callers holding a token.
 * The service station (network point) of an employee is set with /rmds/resUser/updateHKServiceDept and
 * /rmds/resUser/isUpdateHKServiceDept tells whether one has been set.
 * A signed-in digital employee (known by the check-in token the request carries) binds one front-line
 * courier with /resource/digitalUser/bindSFer and gets its net code; /resource/digitalUser/findBindSFer
 * lists the partners of the signed-in user (the courier it bound, or the employees bound to it) and
 * /resource/digitalUser/unBindSFer ends a binding (its own number: its own binding; a partner's: that one).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class LoginHandlers {

    private static final List<JsonObject> VIDEOS = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> UNLOCKS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    /** mobile -> {purpose, code, employee its caller checked (binding codes)} of the last code sent to it */
    private static final Map<String, String[]> SMS = new ConcurrentHashMap<>();
    /** caller -> employee whose id card it proved last */
    private static final Map<String, String> CHECKED = new ConcurrentHashMap<>();
    /** empNum -> digital mobile it moved to */
    private static final Map<String, String> MOBILES = new ConcurrentHashMap<>();
    /** employee -> service station set */
    private static final Map<String, String> SERVICE_DEPTS = new ConcurrentHashMap<>();
    /** employee -> chat token */
    private static final Map<String, String> CHAT_TOKENS = new ConcurrentHashMap<>();
    /** digital employee -> front-line courier it is bound to */
    private static final Map<String, String> PARTNERS = new ConcurrentHashMap<>();
    private static final List<JsonObject> PROMPTS = new CopyOnWriteArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The key LoginBiz encrypts id cards and new passwords with. */
    private static final String CARD_KEY = "YOUR_AES_KEY";

    private LoginHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/module/publish/video", ex -> {
            JsonElement body = JsonParser.parseString(BackendServer.body(ex));
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) {
                items.add(body);
            }
            for (JsonElement item : items) {
                JsonObject video = item.getAsJsonObject().deepCopy();
                video.addProperty("id", IDS.incrementAndGet());
                video.addProperty("videoStatus", 1);
                video.addProperty("createTime", System.currentTimeMillis());
                if (!video.has("fabulousCount")) {
                    video.addProperty("fabulousCount", 0);
                }
                VIDEOS.add(video);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", VIDEOS.size());
            BackendServer.reply(ex, 200, reply.toString());
        });
        server.handle("/gsp/videoService/videoList/page", LoginHandlers::videoPage);
        server.handle("/rmds/resUser/unlockAccount", ex -> {
            JsonObject body = json(ex);
            String empNum = text(body, "empNum");
            String reason = text(body, "reason");
            if (!UserHandlers.hasAccount(empNum)) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "没有该账号：" + empNum));
            } else if (reason.trim().isEmpty()) {
                BackendServer.reply(ex, 200, fail("PARAM_ERROR", "请填写申请原因"));
            } else {
                JsonObject application = new JsonObject();
                application.addProperty("empNum", empNum);
                application.addProperty("reason", reason);
                application.addProperty("time", System.currentTimeMillis());
                UNLOCKS.add(application);
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.add("obj", application);
                BackendServer.reply(ex, 200, reply.toString());
            }
        });
        server.handle("/resource/fxd/getSmsCode", ex -> {
            JsonObject body = json(ex);
            String mobile = text(body, "mobile");
            if (!mobile.matches("\\d{8,11}")) {
                BackendServer.reply(ex, 200, fail("PARAM_ERROR", "手机号无效：" + mobile));
                return;
            }
            String purpose = text(body, "functionType");
            SMS.put(mobile, new String[]{purpose, String.format("%06d", RANDOM.nextInt(1_000_000)),
                    "binding".equals(purpose) ? CHECKED.get(caller(ex)) : null});
            BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile)));
        });
        server.handle("/resource/digitalUser/checkSmsCode", ex -> {
            JsonObject body = json(ex);
            String mobile = text(body, "digitalMobile");
            String[] sent = SMS.get(mobile);
            if (sent == null || !sent[0].equals(text(body, "functionType")) || !sent[1].equals(text(body, "smsCode"))) {
                BackendServer.reply(ex, 200, fail("CODE_ERROR", "验证码错误"));
            } else if ("binding".equals(sent[0]) && MOBILES.containsValue(mobile)) {
                BackendServer.reply(ex, 200, fail("20100189", "该手机号已绑定其他账号"));
            } else {
                BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile)));
            }
        });
        server.handle("/resource/digitalUser/checkIdentity", ex -> {
            JsonObject body = json(ex);
            String empNum = text(body, "username");
            if (!identity(empNum, text(body, "cardId"))) {
                CHECKED.remove(caller(ex));
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "工号或身份证号错误"));
                return;
            }
            CHECKED.put(caller(ex), empNum);
            JsonObject user = new JsonObject();
            user.addProperty("username", empNum);
            BackendServer.reply(ex, 200, ok(user));
        });
        // binds a mobile to an account not signed in, setting its password in the same step
        server.handle("/resource/digitalUser/bindDigitalMobile", ex -> {
            JsonObject body = json(ex);
            String empNum = text(body, "username");
            String mobile = text(body, "digitalMobile");
            String password = aes(Cipher.DECRYPT_MODE, text(body, "newPwd"));
            if (!identity(empNum, text(body, "cardId"))) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "工号或身份证号错误"));
            } else if (MOBILES.containsValue(mobile) && !mobile.equals(MOBILES.get(empNum))) {
                BackendServer.reply(ex, 200, fail("20100189", "该手机号已绑定其他账号"));
            } else if (password == null || password.isEmpty() || !takeCode(mobile, "binding", text(body, "smsCode"))) {
                BackendServer.reply(ex, 200, fail("CODE_ERROR", "验证码错误或未设置密码"));
            } else {
                MOBILES.put(empNum, mobile);
                UserHandlers.setPassword(empNum, password);
                BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile)));
            }
        });
        // sets the password of the account the mobile is bound to (not bound: whose phone it is; neither: the
        // employee checked before its binding code was sent, which it is bound to then) with a code sent to it
        server.handle("/resource/digitalUser/resetPwd", ex -> {
            JsonObject body = json(ex);
            String mobile = text(body, "account");
            String code = text(body, "smsCode");
            String owner = MOBILES.entrySet().stream().filter(e -> e.getValue().equals(mobile))
                    .map(Map.Entry::getKey).findFirst().orElse(UserHandlers.accountOfPhone(mobile));
            String empNum = owner != null ? owner : SMS.getOrDefault(mobile, new String[3])[2];
            String password = aes(Cipher.DECRYPT_MODE, text(body, "newPwd"));
            if (empNum == null) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "该手机号未绑定账号"));
            } else if (password == null || password.isEmpty()
                    || !(takeCode(mobile, "resetPwd", code) || takeCode(mobile, "binding", code))) {
                BackendServer.reply(ex, 200, fail("CODE_ERROR", "验证码错误或未设置密码"));
            } else {
                if (owner == null) {
                    MOBILES.put(empNum, mobile);
                    CHECKED.values().removeIf(empNum::equals);
                }
                UserHandlers.setPassword(empNum, password);
                BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile)));
            }
        });
        server.handle("/resource/digitalUser/unbindDigitalMobileByCard", ex -> {
            JsonObject body = json(ex);
            String empNum = text(body, "username");
            if (!identity(empNum, text(body, "cardId"))) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "工号或身份证号错误"));
                return;
            }
            String mobile = MOBILES.remove(empNum);
            BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile == null ? "" : mobile)));
        });
        server.handle("/resource/digitalUser/unbindDigitalMobileByMobile", ex -> {
            JsonObject body = json(ex);
            String mobile = text(body, "digitalMobile");
            if (!MOBILES.containsValue(mobile) || !takeCode(mobile, "binding", text(body, "smsCode"))) {
                BackendServer.reply(ex, 200, fail("CODE_ERROR", "该手机号未绑定账号或验证码错误"));
                return;
            }
            MOBILES.values().remove(mobile);
            BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile)));
        });
        // a signed-in digital user moves to a new mobile with a code sent to it
        server.handle("/resource/digitalUser/updateDigitalMobile", ex -> {
            JsonObject body = json(ex);
            String empNum = text(body, "empNum");
            String mobile = text(body, "digitalMobile");
            if (!UserHandlers.hasAccount(empNum)) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "没有该账号：" + empNum));
            } else if (!takeCode(mobile, "binding", text(body, "smsCode"))) {
                BackendServer.reply(ex, 200, fail("CODE_ERROR", "验证码错误"));
            } else {
                MOBILES.put(empNum, mobile);
                BackendServer.reply(ex, 200, ok(new JsonPrimitive(mobile)));
            }
        });
        server.handle("/module/admin/mobile", ex -> {
            String mobile = MOBILES.get(BackendServer.query(ex).getOrDefault("empNum", ""));
            BackendServer.reply(ex, mobile == null ? 404 : 200, mobile == null ? "{}" : "{\"digitalMobile\":\"" + mobile + "\"}");
        });
        server.handle("/module/admin/sms", ex -> {
            String[] sent = SMS.get(BackendServer.query(ex).getOrDefault("mobile", ""));
            BackendServer.reply(ex, sent == null ? 404 : 200, sent == null ? "{}" : "{\"code\":\"" + sent[1] + "\"}");
        });
        server.handle("/module/publish/loginPrompt", ex -> {
            PROMPTS.add(json(ex));
            BackendServer.reply(ex, 200, ok(new JsonPrimitive(PROMPTS.size())));
        });
        server.handle("/gsp/applicationServer/loginPrompt", ex -> {
            String dept = ex.getRequestHeaders().getFirst("gsp-deptCode");
            String city = ex.getRequestHeaders().getFirst("gsp-cityCode");
            JsonObject found = null;
            for (JsonObject prompt : PROMPTS) {
                String forDept = text(prompt, "deptCode");
                String forCity = text(prompt, "cityCode");
                if ((forDept.isEmpty() || forDept.equals(dept)) && (forCity.isEmpty() || forCity.equals(city))) {
                    found = prompt;
                }
            }
            BackendServer.reply(ex, 200, found == null ? ok(new JsonPrimitive("")) : ok(found));
        });
        server.handle("/gsp/im/user/getTokenByEmpNo", ex -> {
            String empNum = ex.getRequestHeaders().getFirst("gsp-username");
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty() || empNum == null || !UserHandlers.hasAccount(empNum)) {
                BackendServer.reply(ex, 200, fail("TOKEN_ERROR", "未登录或没有该账号：" + empNum));
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("object", CHAT_TOKENS.computeIfAbsent(empNum, k -> Long.toHexString(RANDOM.nextLong())));
            BackendServer.reply(ex, 200, reply.toString());
        });
        server.handle("/rmds/resUser/isUpdateHKServiceDept", ex -> {
            JsonObject state = new JsonObject();
            state.addProperty("update", SERVICE_DEPTS.containsKey(text(json(ex), "empNum")));
            BackendServer.reply(ex, 200, ok(state));
        });
        server.handle("/rmds/resUser/updateHKServiceDept", ex -> {
            JsonObject body = json(ex);
            String empNum = text(body, "empNum");
            String dept = text(body, "serviceDept");
            if (!UserHandlers.hasAccount(empNum) || dept.isEmpty()) {
                BackendServer.reply(ex, 200, fail("PARAM_ERROR", "没有该账号：" + empNum + "，或未选择服务网点"));
                return;
            }
            SERVICE_DEPTS.put(empNum, dept);
            BackendServer.reply(ex, 200, ok(new JsonPrimitive(dept)));
        });
        server.handle("/resource/digitalUser/bindSFer", ex -> {
            String user = UserHandlers.signedIn(ex.getRequestHeaders().getFirst("token"));
            String partner = text(json(ex), "bindUsername");
            JsonObject info = UserHandlers.accountInfo(partner);
            if (user == null) {
                BackendServer.reply(ex, 200, fail("TOKEN_ERROR", "未登录"));
            } else if (info == null || !"0010".equals(text(info, "positionProperty")) || text(info, "netCode").isEmpty()) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "没有该一线收派员：" + partner));
            } else {
                PARTNERS.put(user, partner);
                JsonObject net = new JsonObject();
                net.addProperty("netCode", text(info, "netCode"));
                net.addProperty("deptName", text(info, "deptName"));
                BackendServer.reply(ex, 200, ok(net));
            }
        });
        server.handle("/resource/digitalUser/findBindSFer", ex -> {
            String user = UserHandlers.signedIn(ex.getRequestHeaders().getFirst("token"));
            if (user == null) {
                BackendServer.reply(ex, 200, fail("TOKEN_ERROR", "未登录"));
                return;
            }
            JsonArray partners = new JsonArray();
            PARTNERS.forEach((employee, courier) -> {
                String partner = employee.equals(user) ? courier : courier.equals(user) ? employee : null;
                if (partner != null) {
                    JsonObject info = UserHandlers.accountInfo(partner);
                    JsonObject row = new JsonObject();
                    row.addProperty("empNum", partner);
                    row.addProperty("fullName", info == null ? "" : text(info, "fullName"));
                    partners.add(row);
                }
            });
            BackendServer.reply(ex, 200, ok(partners));
        });
        server.handle("/resource/digitalUser/unBindSFer", ex -> {
            String user = UserHandlers.signedIn(ex.getRequestHeaders().getFirst("token"));
            String empNum = text(json(ex), "username");
            boolean removed = user != null && (empNum.equals(user) ? PARTNERS.remove(user) != null
                    : PARTNERS.remove(user, empNum) || PARTNERS.remove(empNum, user));
            BackendServer.reply(ex, 200, removed ? ok(new JsonPrimitive(empNum)) : fail("PARAM_ERROR", "未与" + empNum + "绑定"));
        });
        server.handle("/module/admin/unlock", ex -> {
            String empNum = BackendServer.query(ex).getOrDefault("empNum", "");
            JsonArray found = new JsonArray();
            for (JsonObject application : UNLOCKS) {
                if (empNum.equals(text(application, "empNum"))) {
                    found.add(application);
                }
            }
            BackendServer.reply(ex, 200, found.toString());
        });
    }

    /** Whether the id card (encrypted as LoginBiz sends it) is the account's own. */
    private static boolean identity(String empNum, String cardId) {
        String idCard = UserHandlers.idCard(empNum);
        return idCard != null && !idCard.isEmpty() && !cardId.isEmpty() && cardId.equals(aes(Cipher.ENCRYPT_MODE, idCard));
    }

    /** AES/ECB/PKCS5Padding under the first 16 bytes of CARD_KEY's SHA-256, Base64 (as the program's AESCoder); null if it fails. */
    private static String aes(int mode, String text) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(CARD_KEY.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return mode == Cipher.ENCRYPT_MODE
                    ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Who calls before sign-in: the address the request comes from and the device its headers name. */
    private static String caller(HttpExchange ex) {
        return ex.getRemoteAddress().getAddress().getHostAddress() + " " + ex.getRequestHeaders().getFirst("manu")
                + " " + ex.getRequestHeaders().getFirst("model");
    }

    /** A code is good once, for the mobile and purpose it was sent for. */
    private static boolean takeCode(String mobile, String purpose, String code) {
        String[] sent = SMS.get(mobile);
        return sent != null && sent[0].equals(purpose) && sent[1].equals(code) && SMS.remove(mobile, sent);
    }

    /**
     * One page of the published videos of the status asked for: the headers name the last id the
     * client holds ("index", 0 for the first page) and the page size; lastRecords is the last id sent.
     */
    private static void videoPage(HttpExchange ex) throws IOException {
        long after = number(ex.getRequestHeaders().getFirst("index"), 0);
        long size = number(ex.getRequestHeaders().getFirst("pageSize"), 10);
        String status = ex.getRequestHeaders().getFirst("gsp-videoStatus");
        JsonArray page = new JsonArray();
        int total = 0;
        long last = after;
        for (JsonObject video : VIDEOS) {
            if (status != null && !status.equals(text(video, "videoStatus"))) {
                continue;
            }
            total++;
            long id = video.get("id").getAsLong();
            if (id > after && page.size() < size) {
                page.add(video);
                last = id;
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("totalRecords", total);
        obj.add("datas", page);
        obj.addProperty("lastRecords", last);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("obj", obj);
        BackendServer.reply(ex, 200, reply.toString());
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        String body = BackendServer.body(ex).trim();
        return body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static long number(String text, long otherwise) {
        try {
            return text == null ? otherwise : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String ok(JsonElement obj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("obj", obj);
        return reply.toString();
    }

    private static String fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMessage", message);
        return reply.toString();
    }
}
