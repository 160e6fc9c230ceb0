/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.loader2;

import android.content.Context;

import com.qihoo360.replugin.RePluginInternal;

/**
 * The plug-in manager's view of the host application context.
 */
public class PMF {

    public static Context getApplicationContext() {
        return RePluginInternal.getAppContext();
    }
}
