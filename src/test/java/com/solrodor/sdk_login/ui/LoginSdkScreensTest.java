package com.solrodor.sdk_login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.solrodor.sdk_login.LoginClient;
import com.solrodor.sdk_login.R;
import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.service.AuthFetchDeviceIdHandler;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;
import com.solrodor.sdk_login.service.impl.CasLoginSdkUIBean;
import com.solrodor.sdk_login.service.impl.linstener.CasLoginUIListener;
import com.solrodor.sdk_login.service.utils.CasLoginMode;
import com.solrodor.sdk_login.service.utils.CasLoginWifiMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.BackendServer;

/** The SDK's own login screen (UI mode) and the device fingerprint id. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkScreensTest {
    private final Map<String, Object> events = new ConcurrentHashMap<>();
    private LoginService loginService;
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = BackendServer.start().getUrl();
        Application app = RuntimeEnvironment.getApplication();
        CasLoginSdk.getInstance().init(new CasLoginSdkInitBean.Builder().builderContext(app)
                .builderLoginMode(CasLoginMode.API).builderWifiMode(CasLoginWifiMode.NORMAL).build());
        loginService = LoginClient.getService(LoginService.class);
        loginService.init(serverUrl + "/cas", app);
    }

    @Test
    public void loginScreenSignsInAndShowsRefusal() throws Exception {
        String user = "s" + UUID.randomUUID().toString().substring(0, 8);
        post("{\"username\":\"" + user + "\",\"password\":\"Pw#12345\",\"phone\":\"\"}");
        CasLoginSdkUIBean ui = new CasLoginSdkUIBean();
        ui.setDeviceId("screen-device");
        ui.setAccType("emp");
        ui.setService("https://system.example/login");
        ui.setServiceId("EOS-DOPS-APP-com.elmelix.next");
        ui.setCustomLoginLoadingView(true);
        loginService.initForCasLoginUI(ui, (CasLoginUIListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CasLoginUIListener.class}, (proxy, method, args) -> {
                    events.put(method.getName(), args == null ? "" : args[0]);
                    return null;
                }));
        CasLoginActivity activity = Robolectric.buildActivity(CasLoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.username_edit)).setText(user);
        ((EditText) activity.findViewById(R.id.password_edit)).setText("nope");
        activity.findViewById(R.id.login_btn).performClick();
        AppLoginRsBean refused = (AppLoginRsBean) waitFor("onLoginFinishedError");
        assertEquals("INVALID_PASSWORD", refused.getStatus());

        ((EditText) activity.findViewById(R.id.password_edit)).setText("Pw#12345");
        activity.findViewById(R.id.login_btn).performClick();
        AppLoginRsBean ok = (AppLoginRsBean) waitFor("onLoginSuccess");
        assertTrue(ok.getTgt().startsWith("TGT-"));
    }

    @Test
    public void deviceIdFallsBackToTheSavedOneWhenTheSdkHasNone() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("name", "fgDeviceId");
        values.put("fgDeviceId", "FG-SAVED-1");
        app.getContentResolver().insert(Uri.parse("content://" + app.getPackageName() + ".login.provider/fgDeviceId"), values);

        loginService.getFGDeviceId(app, new AuthFetchDeviceIdHandler() {
            @Override public void onFetchDeviceIdSuccess(String deviceId) { events.put("id", deviceId); }
            @Override public void onFetchDeviceIdFailed(String msg) { events.put("id", "failed"); }
        });
        assertEquals("FG-SAVED-1", waitFor("id"));
    }

    private Object waitFor(String event) {
        long end = System.currentTimeMillis() + 15_000;
        while (!events.containsKey(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no " + event + " in " + events.keySet(), events.containsKey(event));
        return events.remove(event);
    }

    private void post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/cas/admin/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
