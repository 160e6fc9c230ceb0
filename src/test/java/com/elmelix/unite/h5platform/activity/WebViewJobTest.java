package com.elmelix.unite.h5platform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.h5platform.R;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H5-01: an H5 micro service opens on the platform host with the courier's code, and its page can hide the title bar through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {

    @Test
    public void microServiceOpensAndPageHidesBar() throws Exception {
        String host = UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("serviceId", "svcA").putExtra("Xversion", "1.0").putExtra("titleName", "任务")
                .putExtra("finish_show_title", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        assertEquals(host + "/index.html#/?empCode=00012345", shadowOf(activity.getWebView()).getLastLoadedUrl());

        View bar = activity.findViewById(R.id.toolBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        JsBridge.getInstance().postMessage("{\"action\":\"isShowBar\",\"data\":{\"showBar\":false}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** H5-01: a page link on the registered cotp:// scheme, with a path, goes to the app that opens it, not into the page. */
    @Test
    public void customSchemeLinkGoesToItsApp() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setUserBean(user);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("serviceId", "svcA").putExtra("Xversion", "1.0").putExtra("titleName", "任务");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();

        WebView web = activity.getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "cotp://pay/order?id=1");
        assertEquals("cotp://pay/order?id=1", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
