/*
 * Stand-in for the CAS sign-in service (a sign-in service that can't be had here) and for the user
 * check-in that follows it: login configuration with an RSA key, account + password login, SMS
 * codes, new-device verification, service tickets, user info and the app's check-in token; the
 * older CAS REST login (/v1/tickets), the SDK's older SMS login (/cas/app/sendSmsV2, its body RSA-encrypted,
 * then /cas/app/login3.0 with loginType "sms"), logout (/app/logout ends a TGT, /apis-auth/login/logout the
 * check-in token it is sent with), the SHA-256 of the signed-in user's id card
 * (/rmds/resUser/getSha256CardText) and the O2O user requests (/resource/mixRes/..., 
 * /o2o-user/manager/..., /rmds/resUser/uploadSignInfo) and the courier's work schedule state.
 * Accounts come from the data file named by the system property "cas.accounts" (default
 * stubs/server/cas-accounts.json) and from POST /cas/admin/register. SMS codes are not sent
 * anywhere: they wait in an outbox that GET /cas/admin/outbox?phone= reads, as a phone would.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class UserHandlers {

    private static final int MAX_WRONG_PASSWORDS = 5;
    private static final long TICKET_LIFE_MS = 8 * 60 * 60 * 1000L;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account: its sign-in data and the user info the check-in hands out. */
    static final class Account {
        String username;
        String password;
        String phone;
        String name;
        String hireDate;
        String idCard;
        String pwdChangedTime;
        boolean locked;
        int wrongPasswords;
        final Set<String> devices = new HashSet<>();
        JsonObject info = new JsonObject();
        /** The O2O profile (UserInfoBean), null until the account is authorised for O2O. */
        JsonObject o2o;
        boolean rulesSigned;
        /** A phone an account without one asked a code for; it is bound once that code is checked. */
        String pendingPhone;
        /** Work schedule state: 1 scheduled to work now. */
        int workState = 1;
        int auditState;
    }

    /** What one configuration token has been used for. */
    static final class Session {
        final String service;
        String username;

        Session(String service) {
            this.service = service;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> TGTS = new ConcurrentHashMap<>();
    /** ST -> "service\nusername\nexpiry" */
    private static final Map<String, String[]> STS = new ConcurrentHashMap<>();
    /** phone -> last code sent to it */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    /** check-in token -> username it was issued to */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private static KeyPair keyPair;
    private static String keyId;

    private UserHandlers() {
    }

    public static void register(BackendServer server) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
            keyId = UUID.randomUUID().toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
        Path file = Paths.get(System.getProperty("cas.accounts", "stubs/server/cas-accounts.json"));
        if (Files.exists(file)) {
            for (JsonElement each : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
                addAccount(each.getAsJsonObject());
            }
        }
        server.handle("/cas/admin/register", ex -> {
            JsonObject body = json(ex);
            if (text(body, "username").isEmpty() || text(body, "password").isEmpty()) {
                BackendServer.reply(ex, 400, status("PARAM_ERROR", "用户名和密码不能为空").toString());
                return;
            }
            addAccount(body);
            BackendServer.reply(ex, 200, status("SUCCESS", "").toString());
        });
        server.handle("/cas/admin/outbox", ex -> {
            String code = OUTBOX.get(BackendServer.query(ex).getOrDefault("phone", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", code);
            BackendServer.reply(ex, code == null ? 404 : 200, reply.toString());
        });
        server.handle("/cas/app/", UserHandlers::cas);
        server.handle("/apis-auth/login/checkin", UserHandlers::checkin);
        server.handle("/user/unite/checkin", UserHandlers::checkin);
        server.handle("/user/cas/knock", UserHandlers::knock);
        server.handle("/v1/tickets", UserHandlers::restTickets);
        server.handle("/app/logout", ex -> BackendServer.reply(ex, 200, (TGTS.remove(text(json(ex), "tgt")) != null
                ? status("SUCCESS", "") : status("TICKET_NOT_EXISTS", "登录凭证不存在")).toString()));
        server.handle("/apis-auth/login/logout", ex -> {
            String token = header(ex, "token");
            BackendServer.reply(ex, 200, token != null && TOKENS.remove(token) != null
                    ? success(new JsonObject()) : fail("TOKEN_ERROR", "未登录"));
        });
        server.handle("/rmds/resUser/getSha256CardText", ex -> {
            String user = signedIn(header(ex, "token"));
            Account account = user == null ? null : ACCOUNTS.get(user);
            if (account == null || account.idCard.isEmpty()) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "未登录或未登记身份证"));
                return;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("cardText", sha256(account.idCard));
            BackendServer.reply(ex, 200, success(obj));
        });
        server.handle("/resource/mixRes/", UserHandlers::mixRes);
        server.handle("/o2o-user/manager/", UserHandlers::o2oManager);
        server.handle("/sgs-gateway-sync/routeService/get/sds/getCourierWorkState", ex -> {
            Account account = ACCOUNTS.get(BackendServer.query(ex).getOrDefault("emp_code", ""));
            if (account == null) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "没有该收派员"));
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("work_state", account.workState);
            data.addProperty("audit_state", account.auditState);
            JsonObject obj = new JsonObject();
            obj.addProperty("errmsg", "");
            obj.add("data", data);
            BackendServer.reply(ex, 200, success(obj));
        });
        server.handle("/rmds/resUser/uploadSignInfo", ex -> {
            Account account = byFullName(text(json(ex), "username"));
            if (account == null) {
                BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "没有该姓名的用户"));
                return;
            }
            account.rulesSigned = true;
            BackendServer.reply(ex, 200, success(new JsonObject()));
        });
    }

    /** Whether the sign-in service knows the account (read by the other areas' handlers). */
    static boolean hasAccount(String username) {
        return ACCOUNTS.containsKey(username);
    }

    /** The account a check-in token was issued to, or null (read by the other areas' handlers). */
    static String signedIn(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** The account's id card number, or null if there is no such account (read by the other areas' handlers). */
    static String idCard(String username) {
        Account account = username == null ? null : ACCOUNTS.get(username);
        return account == null ? null : account.idCard;
    }

    /** The account whose phone on file the number is, or null (read by the other areas' handlers). */
    static String accountOfPhone(String phone) {
        Account account = byPhone(phone);
        return account == null ? null : account.username;
    }

    /** Sets the account's password, as its digital-user binding does (read by the other areas' handlers). */
    static void setPassword(String username, String password) {
        Account account = ACCOUNTS.get(username);
        if (account != null) {
            account.password = password;
        }
    }

    /** A copy of the user info the check-in hands out for the account, or null if there is none. */
    static JsonObject accountInfo(String username) {
        Account account = username == null ? null : ACCOUNTS.get(username);
        return account == null ? null : account.info.deepCopy();
    }

    private static void addAccount(JsonObject data) {
        Account account = new Account();
        account.username = text(data, "username");
        account.password = text(data, "password");
        account.phone = text(data, "phone");
        account.name = text(data, "name");
        account.hireDate = text(data, "hireDate");
        account.idCard = text(data, "idCard");
        account.pwdChangedTime = text(data, "pwdChangedTime");
        account.locked = data.has("locked") && data.get("locked").getAsBoolean();
        if (data.has("devices")) {
            data.getAsJsonArray("devices").forEach(d -> account.devices.add(d.getAsString()));
        }
        if (data.has("info")) {
            account.info = data.getAsJsonObject("info");
        }
        if (data.has("workState")) {
            account.workState = data.get("workState").getAsInt();
        }
        if (data.has("auditState")) {
            account.auditState = data.get("auditState").getAsInt();
        }
        if (data.has("o2o")) {
            account.o2o = data.getAsJsonObject("o2o");
        }
        ACCOUNTS.put(account.username, account);
    }

    private static void cas(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/cas/app".length());
        Map<String, String> query = BackendServer.query(ex);
        String token = header(ex, "token");
        JsonObject reply;
        switch (path) {
            case "/sendSmsV2":
                reply = sendSmsV2(ex.getRequestBody().readAllBytes());
                break;
            case "/getConfig":
                reply = getConfig(json(ex), query);
                break;
            case "/login3.0":
                reply = login(json(ex), query, token);
                break;
            case "/sendSmsCode":
                reply = phoneLoginSendSms(json(ex));
                break;
            case "/smslogin":
                reply = smsLogin(json(ex), query);
                break;
            case "/grantServiceTicket":
                reply = grantServiceTicket(json(ex));
                break;
            case "/ticketValidate3.0":
                reply = ticketValidate(json(ex));
                break;
            case "/getUserInfo":
                reply = getUserInfo(query, token);
                break;
            case "/messageService":
                reply = "Validate".equals(header(ex, "ActionType")) ? validateMessage(json(ex), token) : sendMessage(json(ex), token);
                break;
            case "/modifyPhone":
                reply = modifyPhone(json(ex), token);
                break;
            case "/verifycode/sendonpwdwrong":
                reply = wrongPasswordSendMessage(json(ex));
                break;
            default:
                BackendServer.reply(ex, 404, status("PARAM_ERROR", "未知路径：" + path).toString());
                return;
        }
        BackendServer.reply(ex, 200, reply.toString());
    }

    private static JsonObject getConfig(JsonObject body, Map<String, String> query) {
        String service = query.getOrDefault("service", text(body, "service"));
        if (service.isEmpty()) {
            return status("SERVICE_NOT_REGISTER", "service不能为空");
        }
        String token = UUID.randomUUID().toString();
        SESSIONS.put(token, new Session(service));
        JsonObject reply = status("SUCCESS", "");
        reply.addProperty("appid", service);
        reply.addProperty("authType", "password");
        reply.addProperty("expireTime", System.currentTimeMillis() + TICKET_LIFE_MS);
        reply.addProperty("keyid", keyId);
        reply.addProperty("publickey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        reply.addProperty("routing", "cas-local");
        reply.addProperty("token", token);
        reply.addProperty("transition", token);
        reply.addProperty("checkSlideCode", "N");
        return reply;
    }

    private static JsonObject login(JsonObject body, Map<String, String> query, String token) {
        Session session = SESSIONS.get(token);
        if (session == null) {
            return status("TOKEN_ERROR", "登录配置不存在或已过期");
        }
        String username = text(body, "username");
        if ("sms".equals(text(body, "loginType"))) {
            Account account = byPhone(username);
            if (account == null) {
                return status("PHONE_NOT_ABLE_LOGIN", "该手机号未绑定账号");
            }
            if (!takeCode(account.phone, text(body, "verifyCode"))) {
                return status("CODE_ERROR", "验证码错误");
            }
            session.username = account.username;
            return signIn(account, text(body, "service").isEmpty() ? session.service : text(body, "service"), text(body, "device"));
        }
        String password = decrypt(text(body, "password"));
        if (username.isEmpty() || password == null || password.isEmpty()) {
            return status("REQUIRE_USERNAME_PASSWORD", "用户名和密码不能为空");
        }
        Account account = "mobile".equals(text(body, "acctype")) ? byPhone(username) : ACCOUNTS.get(username);
        if (account == null) {
            return status("ACCOUNT_NOT_FOUND", "没有该账号：" + username);
        }
        synchronized (account) {
            if (account.locked) {
                return status("ACCOUNT_LOCKED", "账号已锁定");
            }
            if (!account.password.equals(password)) {
                account.wrongPasswords++;
                if (account.wrongPasswords >= MAX_WRONG_PASSWORDS) {
                    account.locked = true;
                    return status("ACCOUNT_LOCKED", "密码错误次数过多，账号已锁定");
                }
                return status("INVALID_PASSWORD", "密码错误，还可尝试" + (MAX_WRONG_PASSWORDS - account.wrongPasswords) + "次");
            }
            account.wrongPasswords = 0;
        }
        session.username = account.username;
        String service = text(body, "service");
        return signIn(account, service.isEmpty() ? session.service : service, text(body, "device"));
    }

    /** The password matched: a known (or first) device gets tickets, any other must be verified. */
    private static JsonObject signIn(Account account, String service, String device) {
        synchronized (account) {
            if (account.devices.isEmpty()) {
                account.devices.add(device);
            } else if (!account.devices.contains(device)) {
                JsonObject reply = status("DEVICE_ERROR", "新设备登录，需要验证");
                reply.addProperty("phone", mask(account.phone));
                return reply;
            }
        }
        String tgt = "TGT-" + UUID.randomUUID();
        TGTS.put(tgt, account.username);
        JsonObject reply = status("SUCCESS", "");
        reply.addProperty("tgt", tgt);
        reply.addProperty("st", issueSt(service, account.username));
        reply.addProperty("expireTime", System.currentTimeMillis() + TICKET_LIFE_MS);
        reply.addProperty("pwdChangedTime", account.pwdChangedTime);
        reply.addProperty("phone", mask(account.phone));
        return reply;
    }

    private static JsonObject phoneLoginSendSms(JsonObject body) {
        Account account = byPhone(text(body, "phone"));
        if (account == null) {
            return status("PHONE_NOT_ABLE_LOGIN", "该手机号未绑定账号");
        }
        sendCode(account.phone);
        return status("SUCCESS", "");
    }

    /** The SDK's older API: {phone ("countryCode-phone"), appName, slideCode}, RSA-encrypted as a whole. */
    private static JsonObject sendSmsV2(byte[] encrypted) {
        String plain = decrypt(Base64.getEncoder().encodeToString(encrypted));
        Account account = plain == null || !plain.startsWith("{") ? null : byPhone(text(JsonParser.parseString(plain).getAsJsonObject(), "phone"));
        if (account == null) {
            return status("PHONE_NOT_ABLE_LOGIN", "该手机号未绑定账号");
        }
        sendCode(account.phone);
        return status("SUCCESS", "");
    }

    private static JsonObject smsLogin(JsonObject body, Map<String, String> query) {
        Account account = byPhone(text(body, "username"));
        if (account == null) {
            return status("PHONE_NOT_ABLE_LOGIN", "该手机号未绑定账号");
        }
        if (!takeCode(account.phone, text(body, "verifyCode"))) {
            return status("CODE_ERROR", "验证码错误");
        }
        return signIn(account, query.getOrDefault("service", text(body, "service")), text(body, "device"));
    }

    private static JsonObject grantServiceTicket(JsonObject body) {
        String username = TGTS.get(text(body, "tgt"));
        if (username == null) {
            return status("TICKET_NOT_EXISTS", "登录凭证不存在");
        }
        JsonObject reply = status("SUCCESS", "");
        reply.addProperty("st", issueSt(text(body, "service"), username));
        reply.addProperty("expireTime", System.currentTimeMillis() + TICKET_LIFE_MS);
        return reply;
    }

    private static JsonObject ticketValidate(JsonObject body) {
        String username = takeSt(text(body, "st"), text(body, "service"));
        if (username == null) {
            return status("TICKET_NOT_EXISTS", "票据不存在、已使用或已过期");
        }
        JsonObject reply = status("SUCCESS", "");
        reply.addProperty("userName", username);
        return reply;
    }

    private static JsonObject getUserInfo(Map<String, String> query, String token) {
        Account account;
        if (query.containsKey("account")) {
            account = ACCOUNTS.get(query.get("account"));
        } else {
            Session session = SESSIONS.get(token);
            account = session == null || session.username == null ? null : ACCOUNTS.get(session.username);
        }
        if (account == null) {
            return status("ACCOUNT_IS_EMPTY", "未找到请求的用户");
        }
        JsonObject reply = status("SUCCESS", "");
        reply.addProperty("name", mask(account.name));
        reply.addProperty("phone", mask(account.phone));
        return reply;
    }

    /** Send: a code to the given phone (type PHONE), to the account's phone, or by name + hire date (SFIM). */
    private static JsonObject sendMessage(JsonObject body, String token) {
        Account account = sessionAccount(token);
        if (account == null) {
            return status("TOKEN_ERROR", "未登录");
        }
        String type = text(body, "type");
        if ("SFIM".equals(type)) {
            if (!text(body, "name").equals(account.name) || !text(body, "hireDate").equals(account.hireDate)) {
                return status("PARAM_ERROR", "姓名或入职日期不符");
            }
        } else if (!text(body, "phone").isEmpty() && !text(body, "phone").equals(account.phone)) {
            if (!account.phone.isEmpty()) {
                return status("PARAM_ERROR", "手机号不符");
            }
            account.pendingPhone = text(body, "phone");
            sendCode(account.pendingPhone);
            return status("SUCCESS", "");
        }
        if (account.phone.isEmpty()) {
            return status("MSG_SEND_ERROR", "未绑定手机号");
        }
        sendCode(account.phone);
        return status("SUCCESS", "");
    }

    /**
     * Validate: the code sent to the account's phone (or, for an account without one, to the phone
     * it asked a code for, which is then bound); the device is then bound to the account.
     */
    private static JsonObject validateMessage(JsonObject body, String token) {
        Account account = sessionAccount(token);
        if (account == null) {
            return status("TOKEN_ERROR", "未登录");
        }
        String phone = account.phone.isEmpty() && account.pendingPhone != null ? account.pendingPhone : account.phone;
        if (!takeCode(phone, text(body, "code"))) {
            return status("CODE_ERROR", "验证码错误");
        }
        synchronized (account) {
            account.phone = phone;
            account.devices.add(text(body, "device"));
        }
        return status("SUCCESS", "");
    }

    private static JsonObject modifyPhone(JsonObject body, String token) {
        Account account = sessionAccount(token);
        if (account == null) {
            return status("TOKEN_ERROR", "未登录");
        }
        String phone = text(body, "phone");
        if (!takeCode(phone, text(body, "code"))) {
            return status("CODE_ERROR", "验证码错误");
        }
        account.phone = phone;
        return status("SUCCESS", "");
    }

    private static JsonObject wrongPasswordSendMessage(JsonObject body) {
        Account account = ACCOUNTS.get(text(body, "account"));
        if (account == null || account.phone.isEmpty()) {
            return status("MSG_SEND_ERROR", "该账号未绑定手机号");
        }
        sendCode(account.phone);
        return status("SUCCESS", "");
    }

    /** The app's check-in after CAS: the ST is checked and the user's info comes with a new token. */
    private static void checkin(HttpExchange ex) throws IOException {
        JsonObject body = json(ex);
        String username = takeSt(text(body, "ticket"), text(body, "service"));
        if (username == null) {
            BackendServer.reply(ex, 200, fail("TICKET_NOT_EXISTS", "票据不存在、已使用或已过期"));
            return;
        }
        Account account = ACCOUNTS.get(username);
        JsonObject obj = account.info.deepCopy();
        obj.addProperty("username", account.username);
        if (!obj.has("id")) {
            obj.addProperty("id", account.username);
        }
        if (!obj.has("openId")) {
            obj.addProperty("openId", UUID.nameUUIDFromBytes(account.username.getBytes(StandardCharsets.UTF_8)).toString());
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, account.username);
        obj.addProperty("token", token);
        BackendServer.reply(ex, 200, success(obj));
    }

    /** The H5 (skyer) token for a service ticket. */
    private static void knock(HttpExchange ex) throws IOException {
        Map<String, String> query = BackendServer.query(ex);
        String username = takeSt(query.getOrDefault("ticket", ""), query.getOrDefault("service", ""));
        if (username == null) {
            BackendServer.reply(ex, 200, fail("TICKET_NOT_EXISTS", "票据不存在、已使用或已过期"));
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("token", UUID.randomUUID().toString());
        BackendServer.reply(ex, 200, success(obj));
    }

    /**
     * CAS REST login: POST /v1/tickets (username, password) gives a TGC, POST
     * /v1/tickets/{TGC} (service) a service ticket. Failures carry CasErrorFlag's codes.
     */
    private static void restTickets(HttpExchange ex) throws IOException {
        JsonObject body = json(ex);
        String path = ex.getRequestURI().getPath();
        JsonObject reply = new JsonObject();
        if (path.length() > "/v1/tickets/".length()) {
            String username = TGTS.get(path.substring("/v1/tickets/".length()));
            if (username == null) {
                reply.addProperty("success", false);
                reply.addProperty("errorCode", 6);
            } else {
                reply.addProperty("success", true);
                reply.addProperty("ST", issueSt(text(body, "service"), username));
            }
            BackendServer.reply(ex, 200, reply.toString());
            return;
        }
        String username = text(body, "username");
        Account account = "mobile".equals(text(body, "casType")) ? byPhone(username) : ACCOUNTS.get(username);
        int errorCode = 0;
        if (account == null) {
            errorCode = 3;
        } else {
            synchronized (account) {
                if (account.locked) {
                    errorCode = 5;
                } else if (!account.password.equals(text(body, "password"))) {
                    errorCode = ++account.wrongPasswords >= MAX_WRONG_PASSWORDS ? 5 : 7;
                    account.locked = errorCode == 5;
                } else {
                    account.wrongPasswords = 0;
                }
            }
        }
        if (errorCode != 0) {
            reply.addProperty("success", false);
            reply.addProperty("errorCode", errorCode);
        } else {
            String tgt = "TGT-" + UUID.randomUUID();
            TGTS.put(tgt, account.username);
            reply.addProperty("success", true);
            reply.addProperty("TGC", tgt);
            reply.addProperty("pwdExpireDate", account.pwdChangedTime);
        }
        BackendServer.reply(ex, 200, reply.toString());
    }

    /** O2O registration and authorisation by SMS code, the O2O profile, and the account check. */
    private static void mixRes(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/resource/mixRes".length());
        JsonObject body = json(ex);
        String mobile = text(body, "mobile");
        String reply;
        switch (path) {
            case "/sendSmsCode":
                if (mobile.isEmpty()) {
                    reply = fail("PARAM_ERROR", "手机号不能为空");
                } else {
                    sendCode(mobile);
                    reply = success(new JsonObject());
                }
                break;
            case "/register":
                if (!takeCode(mobile, text(body, "smsCode"))) {
                    reply = fail("CODE_ERROR", "验证码错误");
                } else if (ACCOUNTS.containsKey(mobile) || byPhone(mobile) != null) {
                    reply = fail("ACCOUNT_EXISTS", "该手机号已注册");
                } else {
                    JsonObject data = new JsonObject();
                    data.addProperty("username", mobile);
                    data.addProperty("password", text(body, "password"));
                    data.addProperty("phone", mobile);
                    addAccount(data);
                    reply = success(new JsonObject());
                }
                break;
            case "/authorize": {
                Account account = byPhone(mobile);
                if (account == null) {
                    reply = fail("ACCOUNT_NOT_FOUND", "该手机号未绑定账号");
                } else if (!takeCode(mobile, text(body, "smsCode"))) {
                    reply = fail("CODE_ERROR", "验证码错误");
                } else {
                    if (account.o2o == null) {
                        account.o2o = new JsonObject();
                    }
                    account.o2o.addProperty("empNo", text(body, "empNo"));
                    reply = success(account.o2o);
                }
                break;
            }
            case "/getMixResource": {
                Account account = ACCOUNTS.get(text(body, "buid"));
                reply = account == null || account.o2o == null
                        ? fail("USER_INFO_ERROR", "该用户没有O2O资料") : success(account.o2o);
                break;
            }
            case "/checkUser":
                reply = ACCOUNTS.containsKey(text(body, "username"))
                        ? success(new JsonObject()) : fail("ACCOUNT_NOT_FOUND", "账号不存在");
                break;
            default:
                BackendServer.reply(ex, 404, fail("PARAM_ERROR", "未知路径：" + path));
                return;
        }
        BackendServer.reply(ex, 200, reply);
    }

    /** Changes to the O2O profile and its supplier state. */
    private static void o2oManager(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/o2o-user/manager".length());
        JsonObject body = json(ex);
        String userId = text(body, "userId").isEmpty() ? text(body, "buid") : text(body, "userId");
        Account account = ACCOUNTS.get(userId);
        if (account == null || account.o2o == null) {
            BackendServer.reply(ex, 200, fail("USER_INFO_ERROR", "该用户没有O2O资料"));
            return;
        }
        String reply;
        switch (path) {
            case "/updateUserAttribute":
                for (Map.Entry<String, JsonElement> each : body.entrySet()) {
                    if (!"userId".equals(each.getKey()) && !"buid".equals(each.getKey())) {
                        account.o2o.add(each.getKey(), each.getValue());
                    }
                }
                reply = success(account.o2o);
                break;
            case "/isNeedSupplier":
                reply = successText(String.valueOf(account.o2o.has("needSupplier") && account.o2o.get("needSupplier").getAsBoolean()));
                break;
            case "/getSupplierStatus":
                reply = successText(text(account.o2o, "supplierStatus"));
                break;
            default:
                BackendServer.reply(ex, 404, fail("PARAM_ERROR", "未知路径：" + path));
                return;
        }
        BackendServer.reply(ex, 200, reply);
    }

    private static Account byFullName(String fullName) {
        for (Account account : ACCOUNTS.values()) {
            if (!fullName.isEmpty() && fullName.equals(text(account.info, "fullName"))) {
                return account;
            }
        }
        return null;
    }

    private static String successText(String obj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("obj", obj);
        return reply.toString();
    }

    private static String issueSt(String service, String username) {
        String st = "ST-" + UUID.randomUUID();
        STS.put(st, new String[]{service, username, String.valueOf(System.currentTimeMillis() + TICKET_LIFE_MS)});
        return st;
    }

    /** A service ticket is good once, for its own service, until it expires. */
    private static String takeSt(String st, String service) {
        String[] entry = STS.remove(st);
        if (entry == null || !entry[0].equals(service) || Long.parseLong(entry[2]) < System.currentTimeMillis()) {
            return null;
        }
        return entry[1];
    }

    private static void sendCode(String phone) {
        OUTBOX.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
    }

    private static boolean takeCode(String phone, String code) {
        return !code.isEmpty() && OUTBOX.remove(phone, code);
    }

    private static Account sessionAccount(String token) {
        Session session = token == null ? null : SESSIONS.get(token);
        return session == null || session.username == null ? null : ACCOUNTS.get(session.username);
    }

    private static Account byPhone(String phone) {
        String bare = phone.contains("-") ? phone.substring(phone.lastIndexOf('-') + 1) : phone;
        for (Account account : ACCOUNTS.values()) {
            if (!bare.isEmpty() && bare.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** Hides the middle of a value with '#', the marks the bind-device screen asks the user to fill. */
    private static String mask(String value) {
        if (value == null || value.length() < 3) {
            return value;
        }
        int keep = value.length() > 7 ? 3 : 1;
        int tail = value.length() > 7 ? 4 : 0;
        StringBuilder out = new StringBuilder(value.substring(0, keep));
        for (int i = keep; i < value.length() - tail; i++) {
            out.append('#');
        }
        return out.append(value.substring(value.length() - tail)).toString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String base64) {
        try {
            byte[] data = Base64.getDecoder().decode(base64);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            int block = 128;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The request's JSON body, or its form fields as strings. */
    private static JsonObject json(HttpExchange ex) throws IOException {
        String body = BackendServer.body(ex).trim();
        JsonObject object = new JsonObject();
        if (body.startsWith("{")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                object.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return object;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static String success(JsonObject obj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("obj", obj);
        return GSON.toJson(reply);
    }

    private static String fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMessage", message);
        return reply.toString();
    }
}
