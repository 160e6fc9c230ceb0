/*
 * Stand-in for the sensor-collection SDK's HandlerManager (com.melvarex.x, a vendor SDK that can't be
 * had): one background thread whose Handler runs the collectors and receives their sensor events.
 */
package com.melvarex.x.core;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerManager {
    private static volatile HandlerManager instance;
    private final Handler handler;

    private HandlerManager() {
        HandlerThread thread = new HandlerThread("collector");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static HandlerManager getInstance() {
        if (instance == null) {
            synchronized (HandlerManager.class) {
                if (instance == null) {
                    instance = new HandlerManager();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
