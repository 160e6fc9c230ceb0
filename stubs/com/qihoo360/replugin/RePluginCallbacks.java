/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

/**
 * Questions the host answers: what to do when a plug-in activity is asked for that isn't there.
 */
public class RePluginCallbacks {
    protected final Context mContext;

    public RePluginCallbacks(Context context) {
        mContext = context;
    }

    /** Returns true when the host has handled the missing plug-in itself. */
    public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
        return false;
    }
}
