package com.elmelix.sfchat.config.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.elmelix.unite.artemis.HostManagerUtil;

import java.io.File;

/**
 * The chat SDK's options: the app key and the storage folder under the app's external (else internal) files.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = HostManagerUtil.getChatAppKey();
        options.sdkStorageRootPath = getAppCacheDir(context);
        options.preloadAttach = true;
        options.sessionReadAck = true;
        return options;
    }

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/nim";
    }
}
