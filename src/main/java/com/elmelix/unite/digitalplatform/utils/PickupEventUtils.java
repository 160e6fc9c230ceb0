package com.elmelix.unite.digitalplatform.utils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;

/**
 * Tells the pickup bundle of the main ("pd") React Native instance of login and logout, so that it starts or
 * stops its task work. Nothing is sent while that instance has no context.
 */
public class PickupEventUtils {
    public static final String PICKUP_EVENT = "PICKUP_EVENT";

    public static void sendLoginEvent() {
        send("login");
    }

    public static void sendLogoutEvent() {
        send("logout");
    }

    /** Asks the pickup bundle to count its tasks again (the home panel's figures). */
    public static void sendCountPTasksEvent() {
        send("countPTasks");
    }

    static boolean send(String type) {
        ReactInstanceManager manager = MPReactNativeInstanceManager.getInstance().get("pd");
        ReactContext context = manager == null ? null : manager.getCurrentReactContext();
        if (context == null || !context.hasActiveCatalystInstance()) {
            return false;
        }
        WritableMap params = new WritableNativeMap();
        params.putString("type", type);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(PICKUP_EVENT, params);
        return true;
    }
}
