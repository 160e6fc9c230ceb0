/*
 * React Native native module, registered to JS as ScanBluetoothManager, that opens the scanner
 * settings screen and answers a synchronous availability check. The constructor subscribes the
 * module to the context's activity and lifecycle callbacks; of these, only onHostDestroy does
 * anything, and it only writes a log line. startScanSetting posts the activity launch to the main
 * handler and resolves its promise at once, so the promise reports that a launch was queued, not
 * that the screen opened. Two private helpers convert a Bundle to a WritableMap and emit app-level
 * events.
 */
package com.elmelix.next.scanble.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.activity.ScanBluetoothActivity;
import com.elmelix.next.scanble.log.ScanBleLogUtils;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ScanBluetoothModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {


    /**
     * Holds the same ReactApplicationContext passed to the constructor, typed as a plain Context.
     */
    private Context context;

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {


    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Nonnull
    @Override
    public String getName() {
        return "ScanBluetoothManager";
    }


    public ScanBluetoothModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);

        context = reactContext;
        // Without these registrations the overridden activity and lifecycle callbacks below are
        // never invoked.
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        ScanBleLogUtils.d("####SCANBLE exitScanble");
    }

    @ReactMethod
    public void startScanSetting(Promise promise) {
        ScanBleLogUtils.d("####SCANBLE startOcr");
        // Checks that an activity exists before posting; without one the call rejects with
        // E_NO_ACTIVITY.
        if (getCurrentActivity() != null) {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // getCurrentActivity is read again when the runnable runs on the main thread,
                    // so the activity used here is not necessarily the one checked above.
                    ScanBluetoothActivity.startMe(getCurrentActivity());
                }
            });
            // Resolved right after posting, before the runnable has run.
            promise.resolve(null);
        } else {
            promise.reject("E_NO_ACTIVITY", "No current activity");
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isEnable() {
        // Always reports true; as a blocking synchronous method, JS receives this value directly
        // rather than through a promise.
        return true;
    }




    /**
     * Copies only Integer, String, Double and Boolean values; anything else, including null and
     * nested Bundles, is logged and dropped. For example, {count: 3, code: "A1", items: list}
     * yields a map with count and code only.
     */
    private WritableMap createWritableMap(Bundle data) {
        WritableMap wmap = Arguments.createMap();
        Set<String> keySet = data.keySet();
        for (String key : keySet) {
            Object value = data.get(key);
            if (value instanceof Integer) {
                wmap.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                wmap.putString(key, (String) value);
            } else if (value instanceof Double) {
                wmap.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                wmap.putBoolean(key, (Boolean) value);
            } else {

                Log.d("ScanBluetoothManager", "出现一个无法支持的值");
            }
        }
        return wmap;
    }


    private void sendEvent(String eventName, @Nullable WritableMap params) {
        // Emits on the global RCTNativeAppEventEmitter channel, unlike
        // ScanBluetoothBarCodeReadEvent, which targets one view.
        getReactApplicationContext().getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, params);
    }
}
