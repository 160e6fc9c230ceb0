/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin.component.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Calls into a plug-in's content provider. The plug-in's providers are the host's here, so a
 * plug-in uri is used as it is.
 */
public class PluginProviderClient {

    public static Uri toCalledUri(Context context, String plugin, Uri uri, int process) {
        return uri;
    }

    public static Bundle call(Context context, String plugin, Uri uri, String method, String arg, Bundle extras) {
        return context.getContentResolver().call(toCalledUri(context, plugin, uri, Integer.MIN_VALUE), method, arg, extras);
    }
}
