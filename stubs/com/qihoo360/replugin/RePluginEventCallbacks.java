/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

/**
 * Events of the host: installs and plug-in activity starts. The host overrides what it listens to.
 */
public class RePluginEventCallbacks {

    /** Why an install failed. */
    public enum InstallResult {
        SUCCEED, FILE_NOT_FOUND, READ_PKG_INFO_FAIL, COPY_APK_FAIL
    }

    protected final Context mContext;

    public RePluginEventCallbacks(Context context) {
        mContext = context;
    }

    public void onInstallPluginFailed(String path, InstallResult code) {
    }

    public void onInstallPluginSucceed(PluginInfo info) {
    }

    public void onStartActivityNeedLoad(Context context, Intent intent, String plugin, String activity) {
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }
}
