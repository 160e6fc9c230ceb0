/*
 * Handles startrecord by checking microphone permission and asking the hosting WebViewActivity to
 * start recording. The returned recording path is posted on RxBus.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;

public class JsRecordInfo extends JsAction {

    public static final String ACTION = "startrecord";

    public JsRecordInfo() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        // On Android 6.0 and later without RECORD_AUDIO, this only requests the permission and
        // returns. That call neither records nor posts anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This request code comes back to the activity's onRequestPermissionsResult.
            context.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 10000);
            return;
        }

        WebViewActivity mainActivity = (WebViewActivity) context;
        String voiePath = mainActivity.startRecord();
        HandleResult resultEntity = new HandleResult();
        RecordInfoEntity deviceInfoEntity = new RecordInfoEntity();
        deviceInfoEntity.setRecordInfoPath(voiePath);
        resultEntity.setData(deviceInfoEntity);
        RxBus.getInstance().post(resultEntity);
    }
}
