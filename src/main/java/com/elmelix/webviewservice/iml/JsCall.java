package com.elmelix.webviewservice.iml;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.utils.H5LogUtil;

/**
 * Action "call": opens the dialer with the number the page sends as data.phone.
 */
public class JsCall extends JsAction {

    public static final String ACTION = "call";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        JsonObject message = JsonParser.parseString(jsonStr).getAsJsonObject();
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data") : null;
        if (data == null || !data.has("phone")) {
            H5LogUtil.e("JsCall: no phone");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.get("phone").getAsString()));
        context.startActivity(intent);
    }
}
