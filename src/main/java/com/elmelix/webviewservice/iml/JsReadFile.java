package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.webviewservice.entity.JsFileEntity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Action "readFile": returns the text of the file at data.filepath ("" when it can't be read or lies
 * outside the folder of the address file that fourLevelPath hands to the page).
 */
public class JsReadFile extends JsAction {

    public static final String ACTION = "readFile";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        JsFileEntity entity = new Gson().fromJson(jsonStr, JsFileEntity.class);
        String content = "";
        if (entity != null && entity.getData() != null && entity.getData().getFilepath() != null) {
            try {
                File file = new File(entity.getData().getFilepath()).getCanonicalFile();
                if (file.getPath().startsWith(DeviceUtil.getServiceJsonFile().getParentFile().getCanonicalPath() + File.separator)) {
                    content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                H5LogUtil.e("JsReadFile: " + e.getMessage());
            }
        }
        RxBus.getInstance().post(new HandleResult(content));
    }
}
