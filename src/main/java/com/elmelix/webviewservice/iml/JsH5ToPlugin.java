/*
 * Handles jsh5toplugin by parsing the request into a JsH5ToPluginEntity and passing it to the
 * hosting WebViewActivity's gotoPlugin; nothing is posted back.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.webviewservice.entity.JsH5ToPluginEntity;

public class JsH5ToPlugin extends JsAction {
    public static final String ACTION = "jsh5toplugin";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        H5LogUtil.d("[微服务交互] [jsonStr = %s]",jsonStr);
        JsH5ToPluginEntity jsH5ToPluginEntity = new Gson().fromJson(jsonStr, JsH5ToPluginEntity.class);
        // The host must be a WebViewActivity; any other Activity makes this cast throw
        // ClassCastException.
        WebViewActivity mainActivity = (WebViewActivity) context;
        mainActivity.gotoPlugin(jsH5ToPluginEntity);
    }
}
