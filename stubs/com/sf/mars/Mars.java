/*
 * Stand-in for the entry of the binary SF Mars SDK (com.sf.mars.Mars), whose native engine is not
 * available here. It keeps whether the engine was set up and created; the long link itself is the
 * push link manager's (see com.sf.mars.stn.StnLogic).
 */
package com.sf.mars;

import android.content.Context;
import android.os.Handler;

public class Mars {
    private static Context context;
    private static boolean created;

    public static void init(Context appContext, Handler handler) {
        context = appContext;
    }

    public static void onCreate(boolean isFirstStartup) {
        created = true;
    }

    public static void onDestroy() {
        created = false;
        com.sf.mars.stn.StnLogic.reset();
    }

    public static boolean isCreated() {
        return created;
    }
}
