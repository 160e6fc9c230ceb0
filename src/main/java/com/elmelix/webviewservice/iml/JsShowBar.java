/*
 * Handles isShowBar by passing the request's showBar flag to the hosting WebViewActivity's
 * isShowBar; nothing is posted back.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.JsBarCallEntity;

public class JsShowBar extends JsAction {

    public static final String ACTION = "isShowBar";

    public JsShowBar() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        JsBarCallEntity jsBarCallEntity = (new Gson()).fromJson(jsonStr, JsBarCallEntity.class);
        // Throws ClassCastException if the host is not a WebViewActivity.
        WebViewActivity mainActivity = (WebViewActivity) context;
        mainActivity.isShowBar(jsBarCallEntity.getData().isShowBar());
    }
}
