package com.elmelix.webviewservice.iml;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;

import java.util.HashMap;

/**
 * Action "deviceinfo": returns the device's brand, model, system version and the app's version.
 */
public class JsDeviceInfo extends JsAction {

    public static final String ACTION = "deviceinfo";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        HashMap<String, String> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("systemVersion", Build.VERSION.RELEASE);
        info.put("packageName", context.getPackageName());
        try {
            info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            info.put("appVersion", "");
        }
        RxBus.getInstance().post(new HandleResult(info));
    }
}
