package com.elmelix.unite.h5platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.elmelix.camera.CameraActivity;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.user.UserJobStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** H5-02, H5-03, WV-02..04, WV-07..09: an H5 page's calls through the WebView's JS interfaces, as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeJobTest {
    private WebViewActivity activity;
    private WebView web;

    @Before
    public void openService() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("serviceId", "svcA").putExtra("Xversion", "1.0").putExtra("titleName", "任务");
        activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        web = activity.getWebView();
    }

    /** What the page's script does: window[object][method](args...). */
    private Object page(String object, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(object);
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                Object result = m.invoke(bridge, args);
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new AssertionError("no " + object + "." + method);
    }

    /** FBox.call(action, data, callback) and the answer handed to the callback. */
    private JSONObject call(String action, String data) throws Exception {
        page("FBoxBridge", "postMessage", "{\"action\":\"" + action + "\",\"callbackId\":\"9\",\"data\":" + data + "}");
        UserJobStart.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("FBox.onResult(\"9\""));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        web.evaluateJavascript("", null);
        return new JSONObject(new JSONObject("{\"v\":" + js.substring(js.indexOf(',') + 1, js.length() - 1) + "}").getString("v"));
    }

    @Test
    public void nativeBridgeAnswersThePage() throws Exception {
        JSONObject answer = new JSONObject((String) page("nativeBridge", "sgsApp_getUserInfo"));
        assertTrue(answer.getBoolean("success"));
        assertEquals("00012345", answer.getJSONObject("data").getString("username"));
        page("HHT6Native", "sgsApp_setTitle", "签收");
        android.view.View bar = activity.findViewById(com.elmelix.unite.h5platform.R.id.toolBar);
        assertEquals("签收", ((android.widget.TextView) bar.findViewById(com.elmelix.unite.comui.R.id.topar_comm_header_title)).getText().toString());
        // H5-03: a plug-in loaded by name from sgsapp_jsbridge.properties
        page("nativeBridge", "run", "ToolJsbridge", "doToast", "{\"content\":\"已保存\"}", 3);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageGetsFilesQrcodeAndVoice() throws Exception {
        assertTrue(call("fourLevelPath", "{}").getString("filepath").endsWith(".json"));
        JSONObject qr = call("getQrcodeByWxApp", "{\"empNo\":\"00012345\",\"timeStamp\":\"1700\"}");
        assertTrue(qr.getBoolean("result"));
        assertTrue(android.util.Base64.decode(qr.getString("base64"), 0).length > 8);
        String voice = call("startrecord", "{}").getString("recordInfoPath");
        assertTrue(voice, voice.endsWith(".aac"));
        assertEquals(voice, call("stoprecord", "{}").getString("recordInfoPath"));
    }

    @Test
    public void pageOpensCameraPickerAndAnotherService() throws Exception {
        ShadowActivity screen = shadowOf(activity);
        call0("takephoto", "{}");
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(10001, camera.requestCode);
        call0("selectphoto", "{\"maxCount\":3}");
        assertEquals(10002, screen.getNextStartedActivityForResult().requestCode);

        MicroServiceBean other = new MicroServiceBean();
        other.setAppId("svcB");
        other.setName("svcB");
        MicroServiceManager.getInstance().mergeMicroService(Collections.singletonList(other), 1, true);
        call0("jsh5toplugin", "{\"serviceId\":\"svcB\",\"type\":0}");
        Intent next = screen.getNextStartedActivity();
        assertEquals("svcB", next.getStringExtra("serviceId"));
    }

    private void call0(String action, String data) throws Exception {
        page("FBoxBridge", "postMessage", "{\"action\":\"" + action + "\",\"data\":" + data + "}");
    }
}
