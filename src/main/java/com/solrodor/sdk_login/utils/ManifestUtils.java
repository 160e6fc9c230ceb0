package com.solrodor.sdk_login.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's settings from the host app's manifest meta-data.
 */
public class ManifestUtils {
    public static final String TENCENT_SIM_CARD_APP_ID = "TENCENT_SIM_CARD_APP_ID";

    /**
     * The app id of the SIM one-key login platform, or "" when the manifest sets none.
     */
    public static String getTencentSIMCardPlatformAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(TENCENT_SIM_CARD_APP_ID);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
