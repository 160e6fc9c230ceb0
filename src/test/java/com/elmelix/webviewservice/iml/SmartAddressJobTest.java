package com.elmelix.webviewservice.iml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.elmelix.base.AppContext;
import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 page's smartFillGetAddress: the address comes back split by the address store. */
@RunWith(RobolectricTestRunner.class)
public class SmartAddressJobTest {

    @Test
    public void pageGetsTheAddressSplit() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        FileUtil.copyRawAddress();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge.getInstance().init(activity, webView).addJsAction(JsSmartAddress.ACTION, JsSmartAddress.class);

        JsBridge.getInstance().postMessage("{\"action\":\"smartFillGetAddress\",\"callbackId\":\"7\","
                + "\"data\":{\"address\":\"上海浦东新区陆家嘴街道世纪大道100号\",\"needProvince\":false}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FBox.onResult(\"7\",\"{\\\"addresses\\\":[\\\"上海市\\\",\\\"浦东新区\\\",\\\"陆家嘴街道\\\",\\\"世纪大道100号\\\"]}\")",
                shadowOf(webView).getLastEvaluatedJavascript());
        JsBridge.getInstance().destroy();
    }
}
