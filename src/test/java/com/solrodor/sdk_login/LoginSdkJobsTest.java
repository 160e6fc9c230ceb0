package com.solrodor.sdk_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.solrodor.sdk_login.bean.re.AppLoginBean;
import com.solrodor.sdk_login.bean.re.AppPhoneLoginBean;
import com.solrodor.sdk_login.bean.re.PhoneMessageLoginBean;
import com.solrodor.sdk_login.bean.rs.AppGetConfigureRsBean;
import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.GrantServiceTicketRsBean;
import com.solrodor.sdk_login.bean.rs.MessageValidateRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendSmsRsBean;
import com.solrodor.sdk_login.bean.rs.TicketValidateRsBean;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.net.PhoneLoginReply;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.captcha.phonemessage.SendSMSBean;
import com.solrodor.sdk_login.service.captcha.phonemessage.SendSmsStateListener;
import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;
import com.solrodor.sdk_login.service.utils.CasLoginMode;
import com.solrodor.sdk_login.service.utils.CasLoginWifiMode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import server.BackendServer;

/** The login SDK's jobs against the sign-in stand-in: configuration, login, tickets, SMS and device checks, the older API's SMS login. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkJobsTest {
    private static final String SERVICE = "https://system.example/login";

    private LoginService loginService;
    private String serverUrl;

    @Before
    public void setUp() throws IOException {
        serverUrl = BackendServer.start().getUrl();
        Application app = RuntimeEnvironment.getApplication();
        CasLoginSdk.getInstance().init(new CasLoginSdkInitBean.Builder().builderContext(app)
                .builderLoginMode(CasLoginMode.API).builderWifiMode(CasLoginWifiMode.NORMAL)
                .builderEnvUrl(serverUrl + "/cas").builderProduct(false).build());
        loginService = LoginClient.getService(LoginService.class);
        loginService.init(serverUrl + "/cas", app);
    }

    @Test
    public void passwordLoginIssuesTicketsAndWrongPasswordGetsServerMessage() throws Exception {
        String user = register("", "");
        assertEquals("SUCCESS", configure().getStatus());

        AppLoginRsBean refused = login(user, "wrong", "device-1");
        assertEquals("INVALID_PASSWORD", refused.getStatus());
        assertTrue(refused.getMessage(), refused.getMessage().contains("还可尝试"));

        AppLoginRsBean ok = login(user, "Secret#1", "device-1");
        assertEquals("SUCCESS", ok.getStatus());
        assertTrue(ok.getTgt().startsWith("TGT-"));

        TicketValidateRsBean validated = await(r -> loginService.ticketValidate(SERVICE, r));
        assertEquals(user, validated.getUserName());
        GrantServiceTicketRsBean granted = await(r -> loginService.grantServiceTicket("https://other.example", "device-1", r));
        assertEquals("SUCCESS", granted.getStatus());
        assertTrue(granted.getSt().startsWith("ST-"));
    }

    @Test
    public void newDeviceIsVerifiedBySmsCodeThenLogsIn() throws Exception {
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        String user = register(phone, "\"known-device\"");
        configure();
        assertEquals("DEVICE_ERROR", login(user, "Secret#1", "new-device").getStatus());

        GetUserInfoRsBean info = await(r -> loginService.getUserInfo(r));
        assertEquals(phone.substring(0, 3) + "####" + phone.substring(7), info.getPhone());
        SendPhoneMessageRsBean sent = await(r -> loginService.sendPhoneMessage(phone, r));
        assertEquals("SUCCESS", sent.getStatus());
        MessageValidateRsBean wrong = await(r -> loginService.validateMessage("x", "new-device", r));
        assertEquals("CODE_ERROR", wrong.getStatus());
        String code = outbox(phone);
        MessageValidateRsBean bound = await(r -> loginService.validateMessage(code, "new-device", r));
        assertEquals("SUCCESS", bound.getStatus());

        assertEquals("SUCCESS", login(user, "Secret#1", "new-device").getStatus());
    }

    @Test
    public void phoneLoginBySmsCode() throws Exception {
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        register(phone, "");
        configure();
        AtomicReference<Object> sent = new AtomicReference<>();
        loginService.phoneLoginSendSms(phone, new PhoneLoginReply<SendSmsRsBean, SendSmsRsBean>() {
            @Override public void onSuccess(SendSmsRsBean bean) { sent.set(bean.getResult()); }
            @Override public void onFailed(SendSmsRsBean bean) { sent.set(bean); }
            @Override public void onError(Exception e) { sent.set(e); }
        });
        assertEquals("SUCCESS", waitFor(sent));
        String code = outbox(phone);
        AppLoginRsBean ok = await(r -> loginService.phoneLogin(new PhoneMessageLoginBean.Builder().builderPhone(phone)
                .builderVerifyCode(code).builderService(SERVICE).builderDeviceId("d").builderHttpReply(r).build()));
        assertEquals("SUCCESS", ok.getStatus());
    }

    @Test
    public void olderApiLogsInBySmsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CasLoginSdk.getInstance().init(new CasLoginSdkInitBean.Builder().builderContext(app)
                .builderLoginMode(CasLoginMode.API).builderWifiMode(CasLoginWifiMode.NORMAL)
                .builderEnvUrl(serverUrl + "/cas").builderProduct(false).builderUseOlderApi(true).build());
        loginService.init(serverUrl + "/cas", app);
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        register(phone, "");
        configure();
        AtomicReference<Object> sent = new AtomicReference<>();
        loginService.loginSendSMS(new SendSMSBean.Builder().builderCountryCode(86).builderPhoneNum(phone)
                .builderSendSmsStateListener(new SendSmsStateListener() {
                    @Override public void onSendSMSSuccess() { sent.set("sent"); }
                    @Override public void onSendSMSError(String error) { sent.set(error); }
                    @Override public void onCaptchaSlideSuccess(String verifyCode, String verifyCodeType) { }
                }).build());
        assertEquals("sent", waitFor(sent));
        String code = outbox(phone);
        AppLoginRsBean ok = await(r -> loginService.loginByPhone(new AppPhoneLoginBean.Builder().builderPhoneNum(phone)
                .builderVerifyCode(code).builderService(SERVICE).builderAcctype("mobile").builderDeviceId("d")
                .builderHttpReply(r).build()));
        assertEquals("SUCCESS", ok.getStatus());
        assertTrue(ok.getTgt().startsWith("TGT-"));
    }

    @Test
    public void unreadableAnswerReachesTheCallersError() throws Exception {
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        busy.start();
        try {
            loginService.init("http://127.0.0.1:" + busy.getAddress().getPort() + "/cas", RuntimeEnvironment.getApplication());
            AtomicReference<Object> result = new AtomicReference<>();
            loginService.ticketValidate(SERVICE, new HttpReply<TicketValidateRsBean>() {
                @Override public void onFinished(TicketValidateRsBean t) { result.set(t); }
                @Override public void onError(Exception e) { result.set(e); }
            });
            for (long end = System.currentTimeMillis() + 10_000; result.get() == null && System.currentTimeMillis() < end; Thread.yield()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no error reply: " + result.get(), result.get() instanceof Exception);
        } finally {
            busy.stop(0);
        }
    }

    private AppGetConfigureRsBean configure() {
        return await(r -> loginService.initLoginConfigure("EOS-DOPS-APP-com.elmelix.next", r));
    }

    private AppLoginRsBean login(String user, String password, String device) {
        return await(r -> loginService.appLogin(new AppLoginBean.Builder().builderUserName(user).builderPassword(password)
                .builderService(SERVICE).builderAcctype("emp").builderDeviceId(device).builderVerifyCode("")
                .builderVerifyCodeType("").builderCustomVerifyDialog(true).builderHttpReply(r).build()));
    }

    private <T> T await(Consumer<HttpReply<T>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new HttpReply<T>() {
            @Override public void onFinished(T t) { result.set(t); }
            @Override public void onError(Exception e) { result.set(e); }
        });
        @SuppressWarnings("unchecked") T t = (T) waitFor(result);
        return t;
    }

    private static Object waitFor(AtomicReference<Object> result) {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        Object value = result.get();
        assertNotNull("no reply", value);
        if (value instanceof Exception) {
            throw new AssertionError(value);
        }
        return value;
    }

    private String register(String phone, String devices) throws IOException {
        String user = "u" + UUID.randomUUID().toString().substring(0, 8);
        post("/cas/admin/register", "{\"username\":\"" + user + "\",\"password\":\"Secret#1\",\"phone\":\"" + phone
                + "\",\"devices\":[" + devices + "]}");
        return user;
    }

    private String outbox(String phone) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/cas/admin/outbox?phone=" + phone).openConnection();
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        }
    }

    private void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
