/*
 * Answers the fourLevelPath action by posting the absolute path of the file from
 * DeviceUtil.getServiceJsonFile through RxBus; the request JSON is ignored.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.webviewservice.entity.FileDataBean;

import java.io.File;

public class JsFourLevelPath extends JsAction {
    public static final String ACTION = "fourLevelPath";

    public JsFourLevelPath() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        File jsonFile = DeviceUtil.getServiceJsonFile();
        HandleResult resultEntity = new HandleResult();
        FileDataBean fileDataBean = new FileDataBean();
        // Only the path is sent; the file is not opened or checked here.
        fileDataBean.setFilepath(jsonFile.getAbsolutePath());
        resultEntity.setData(fileDataBean);
        RxBus.getInstance().post(resultEntity);
    }
}
