package com.elmelix.unite.digitalplatform.rim.fyio.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the UI thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
