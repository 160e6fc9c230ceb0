/*
 * Handles stoprecord by asking the hosting WebViewActivity to end recording and posting the path
 * it returns on RxBus in a RecordInfoEntity; the request JSON is ignored.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;

public class JsStopRecordInfo extends JsAction {

    public static final String ACTION = "stoprecord";

    public JsStopRecordInfo() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        // The host must be a WebViewActivity; any other Activity makes the cast throw.
        WebViewActivity mainActivity = (WebViewActivity) context;
        String voiePath = mainActivity.endRecord();
        HandleResult resultEntity = new HandleResult();
        RecordInfoEntity deviceInfoEntity = new RecordInfoEntity();
        deviceInfoEntity.setRecordInfoPath(voiePath);
        resultEntity.setData(deviceInfoEntity);
        RxBus.getInstance().post(resultEntity);
    }
}
