/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin;

import android.content.Context;

/**
 * The host's application context for code that runs on the plug-in side.
 */
public class RePluginInternal {

    public static Context getAppContext() {
        return RePlugin.getHostContext();
    }
}
