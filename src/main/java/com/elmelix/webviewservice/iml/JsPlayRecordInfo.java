/*
 * Handles playrecord by parsing the requested audio path and asking the hosting WebViewActivity to
 * play it. The path returned by play is then posted on RxBus in a RecordInfoEntity.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.JsMsgPlayEntity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;

public class JsPlayRecordInfo extends JsAction {

    public static final String ACTION = "playrecord";

    public JsPlayRecordInfo() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        JsMsgPlayEntity jsMsgPlayEntity = (new Gson()).fromJson(jsonStr, JsMsgPlayEntity.class);
        // The host must be a WebViewActivity; the cast throws for any other Activity.
        WebViewActivity mainActivity = (WebViewActivity) context;
        // The posted value is what play returns, not the path from the request.
        String voiePath = mainActivity.play(jsMsgPlayEntity.getData().getPath());
        HandleResult resultEntity = new HandleResult();
        RecordInfoEntity deviceInfoEntity = new RecordInfoEntity();
        deviceInfoEntity.setRecordInfoPath(voiePath);
        resultEntity.setData(deviceInfoEntity);
        RxBus.getInstance().post(resultEntity);
    }
}
