package com.elmelix.unite.h5platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;


/** H5-02, H5-03: an H5 page's calls on the native bridge (both of its JS names) and a bridge plug-in loaded by name, as the page makes them. */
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

    @Test
    public void nativeBridgeAnswersThePage() throws Exception {
        JSONObject answer = new JSONObject((String) page("nativeBridge", "sgsApp_getUserInfo"));
        assertTrue(answer.getBoolean("success"));
        assertEquals("00012345", answer.getJSONObject("data").getString("username"));
        assertEquals(answer.toString(), new JSONObject((String) page("HHT6Native", "sgsApp_getUserInfo")).toString());
        // H5-03: a plug-in loaded by name from sgsapp_jsbridge.properties, called through the app's sgsapp_base.js
        WebResourceResponse base = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://h5.host/js/sgsapp_base.js");
        Context js = Context.enter();
        try {
            ScriptableObject window = js.initStandardObjects();
            ScriptableObject.putProperty(window, "window", window);
            ScriptableObject.putProperty(window, "nativeBridge", Context.javaToJS(shadowOf(web).getJavascriptInterface("nativeBridge"), window));
            js.evaluateReader(window, new InputStreamReader(base.getData(), StandardCharsets.UTF_8), "sgsapp_base.js", 1, null);
            js.evaluateString(window, "sgsApp.run('ToolJsbridge', 'doToast', {content: '已保存'})", "page", 1, null);
        } finally {
            Context.exit();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpensTheAppsOwnScreenByAction() throws Exception {
        page("nativeBridge", "sgsApp_startAct", "com.elmelix.unite.feedback.activity.CourierFeedbackActivity");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), started.getPackage());
        assertEquals("com.elmelix.unite.feedback.activity.CourierFeedbackActivity",
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
