/*
 * Handles jslogin by passing the requested system URL to the host activity's getJsTicket when that
 * activity implements IJsLoginCallBack. Otherwise the call does nothing and posts nothing.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.IJsLoginCallBack;
import com.elmelix.webviewservice.entity.JsLoginEntity;

public class JsLogin extends JsAction {
    public static final String ACTION = "jslogin";

    public JsLogin() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        JsLoginEntity jsMsgPlayEntity = (new Gson()).fromJson(jsonStr, JsLoginEntity.class);
        // Parsing happens before this check, so malformed JSON fails even for hosts without the
        // callback.
        if (context instanceof IJsLoginCallBack) {
            IJsLoginCallBack jsLoginCallBack = (IJsLoginCallBack) context;
            jsLoginCallBack.getJsTicket(jsMsgPlayEntity.getData().getSystemUrl());
        }

    }
}
