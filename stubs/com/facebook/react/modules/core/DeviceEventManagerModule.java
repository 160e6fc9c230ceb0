/* Stand-in for React Native's DeviceEventManagerModule (old architecture): device events go to the JS side. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nullable;

public class DeviceEventManagerModule extends ReactContextBaseJavaModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }

    private final @Nullable DefaultHardwareBackBtnHandler mBackBtnHandler;

    public DeviceEventManagerModule(ReactApplicationContext reactContext,
                                    @Nullable DefaultHardwareBackBtnHandler backBtnHandler) {
        super(reactContext);
        mBackBtnHandler = backBtnHandler;
    }

    /** Tells JS of a back press; JS hands it back through invokeDefaultBackPressHandler when it has no use for it. */
    public void emitHardwareBackPressed() {
        getReactApplicationContext().getJSModule(RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
    }

    @ReactMethod
    public void invokeDefaultBackPressHandler() {
        if (mBackBtnHandler != null) {
            mBackBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    @Override
    public String getName() {
        return "DeviceEventManager";
    }
}
