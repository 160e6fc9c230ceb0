/*
 * Lets one JavaScript bundle send events, chosen by a serviceId, to another React Native instance
 * or to a plugin. For React targets, HandleEvent resolves the target ReactInstanceManager and
 * copies the event's scalar fields, and the event is emitted through RCTDeviceEventEmitter. Plugin
 * targets are called over a binder fetched from RePlugin. A request and response mode pairs
 * pushRNSynSendEvent with pushRNSyncCallbackEvent through a shared Msg key. The sender's promise
 * waits in promiseMap: a callback resolves it with the callback's fields, and a one-second timer
 * on a background HandlerThread resolves it with "time out" if no callback arrives. Both maps are
 * static and are cleared on catalyst destroy.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.qihoo360.replugin.RePlugin;
import com.elmelix.base.AppContext;
import com.elmelix.platform.IPluginCall;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

public class RNCrossAppEventModule extends ReactContextBaseJavaModule {
    /**
     * Promises of pushRNSynSendEvent waiting for a reply, keyed by the caller's Msg. The map is
     * static, so every instance of this module shares it, and a repeated Msg replaces the earlier
     * promise.
     */
    public static Map<String,Promise> promiseMap = new HashMap<>();
    /**
     * Timeout messages queued by startTimer, keyed by the same Msg as promiseMap.
     */
    public static Map<String, Message> messageMap = new HashMap<>();
    /**
     * Bound to the looper of the HandlerThread started in the constructor, so timeouts are handled
     * on that thread rather than the JS or UI thread.
     */
    private Handler handler = null;
    private static final int WHAT_EXECUTE = 100;
    /**
     * Delay in milliseconds before a waiting promise is resolved with "time out".
     */
    private static final int INTERVAL_TIME = 1000;

    public RNCrossAppEventModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        HandlerThread handlerThread = new HandlerThread("RNCrossAppEventModule");
        handlerThread.start();
        handler = new DelayPushHandler(handlerThread.getLooper());
    }

    @Nonnull
    @Override
    public String getName() {
        return "RNCrossAppEvent";
    }

    /**
     * 事件推送 rn
     *  @param eventMap
     * @param promise
     */
    @ReactMethod
    public void pushRNEvent(ReadableMap eventMap,Promise promise) {
        // invoke must run before the getters. When is() returns true the promise has already been
        // rejected, and nothing may be emitted.
        HandleEvent handleEvent = new HandleEvent(eventMap, promise).invoke();
        if (handleEvent.is()) return;
        String crossAppEvent = handleEvent.getCrossAppEvent();
        ReactInstanceManager reactInstanceManager = handleEvent.getReactInstanceManager();
        WritableMap params = handleEvent.getParams();

        // A target whose React context has not been created yet gets no event, and the caller's
        // promise is resolved with "send error" rather than rejected.
        if (reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(crossAppEvent, params);
           promise.resolve("ok");
        } else {
           promise.resolve("send error");
        }
    }

    /**
     * Shared validation and payload building for pushRNEvent and pushRNSynSendEvent; each instance
     * serves a single call.
     */
    private class HandleEvent {
        private boolean myResult;
        private ReadableMap eventMap;
        private Promise promise;
        private String crossAppEvent;
        private ReactInstanceManager reactInstanceManager;
        private WritableMap params;

        public HandleEvent(ReadableMap eventMap, Promise promise) {
            this.eventMap = eventMap;
            this.promise = promise;
        }

        /**
         * True when invoke rejected the promise for a missing field or for a target it could not
         * find.
         */
        boolean is() {
            return myResult;
        }

        public String getCrossAppEvent() {
            return crossAppEvent;
        }

        public ReactInstanceManager getReactInstanceManager() {
            return reactInstanceManager;
        }

        public WritableMap getParams() {
            return params;
        }

        public HandleEvent invoke() {
            // Both fields are required; a null in either one rejects before any target lookup.
            String serviceId = eventMap.getString("serviceId");
            crossAppEvent = eventMap.getString("crossAppEvent");
            if (serviceId == null) {
                promise.reject(new JSApplicationCausedNativeException("lack serviceId "));
                myResult = true;
                return this;
            }
            if (crossAppEvent == null) {
                promise.reject(new JSApplicationCausedNativeException("lack crossAppEvent "));
                myResult = true;
                return this;
            }
            // "pd" selects the host application's own ReactInstanceManager, and the cast requires
            // the app context to be a ReactApplication. Every other serviceId is looked up in
            // MPReactNativeInstanceManager.
            if ("pd".equals(serviceId)) {
                reactInstanceManager =
                        ((ReactApplication)AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
                if (reactInstanceManager == null) {
                    promise.reject(new JSApplicationCausedNativeException("not found pd reactInstanceManager "));
                    myResult = true;
                    return this;
                }
            } else {
                reactInstanceManager =
                        MPReactNativeInstanceManager.getInstance().get(serviceId);
                if (reactInstanceManager == null) {
                    promise.reject(new JSApplicationCausedNativeException("not found mp reactInstanceManager "));
                    myResult = true;
                    return this;
                }
            }

            // serviceId and crossAppEvent are written first, and the loop then writes the same
            // values again. Numbers always go out as doubles, and null, map and array values are
            // dropped, so {count: 2, tag: "x"} arrives as count 2.0 and tag "x".
            params = Arguments.createMap();
            params.putString("serviceId", serviceId);
            params.putString("crossAppEvent", crossAppEvent);
            ReadableMapKeySetIterator iterator = eventMap.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                ReadableType readableType = eventMap.getType(key);
                switch (readableType) {
                    case Number:
                        params.putDouble(key, eventMap.getDouble(key));
                        break;
                    case String:
                        params.putString(key, eventMap.getString(key));
                        break;
                    case Boolean:
                        params.putBoolean(key, eventMap.getBoolean(key));
                        break;
                    default:break;
                }
            }
            myResult = false;
            return this;
        }
    }

    /**
     * 事件推送 plugin
     *
     * @param eventMap
     * @param promise
     */
    @ReactMethod
    public void pushPluginEvent(ReadableMap eventMap, Promise promise) {
        // Plugin events need the same two fields as React events but do not go through
        // HandleEvent.
        String serviceId = eventMap.getString("serviceId");
        String crossAppEvent = eventMap.getString("crossAppEvent");
        if (serviceId == null) {
            promise.reject(new JSApplicationCausedNativeException("lack serviceId "));
            return;
        }
        if (crossAppEvent == null) {
            promise.reject(new JSApplicationCausedNativeException("lack crossAppEvent "));
            return;
        }
        ReadableMapKeySetIterator iterator = eventMap.keySetIterator();
        // Collects the scalar fields the same way as HandleEvent; a JSONException on one key is
        // printed and that key is skipped.
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = eventMap.getType(key);
            switch (readableType) {
                case Number:
                    try {
                        jsonObject.put(key, eventMap.getDouble(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case String:
                    try {
                        jsonObject.put(key, eventMap.getString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case Boolean:
                    try {
                        jsonObject.put(key, eventMap.getBoolean(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:break;
            }
        }
        // The plugin must expose a binder named "pluginCall" under the serviceId; without it the
        // promise is rejected.
        IBinder iBinder = RePlugin.fetchBinder(serviceId, "pluginCall");
        if (iBinder == null) {
            promise.reject(new JSApplicationCausedNativeException("not found plugin binder "));
            return;
        }
        IPluginCall iPluginCaNative = IPluginCall.Stub.asInterface(iBinder);
        try {
            // Only serviceId and crossAppEvent are passed to the plugin. It answers through the
            // callback, which resolves the promise with the response string on onResponse and
            // rejects with that string as code on onFailure.
            iPluginCaNative.onCall(serviceId, crossAppEvent,
                    new com.elmelix.platform.Callback() {

                        @Override
                        public void onResponse(String response) throws RemoteException {
                            Log.d(getName(), response);
                            promise.resolve(response);
                        }

                        @Override
                        public void onFailure(String response) throws RemoteException {
                            Log.d(getName(), response);
                            promise.reject(response);
                        }

                        // 跨进程传递时使用的 Binder 实现
                        @Override
                        public IBinder asBinder() {
                            // Returns a fresh Stub that forwards to the same promise, so the side
                            // receiving this callback through its binder still reaches it.
                            return new com.elmelix.platform.Callback.Stub() {

                                @Override
                                public void onResponse(String response) throws RemoteException {
                                    Log.d(getName(), response);
                                    promise.resolve(response);
                                }

                                @Override
                                public void onFailure(String response) throws RemoteException {
                                    Log.d(getName(), response);
                                    promise.reject(response);
                                }
                            };
                        }
                    });
        } catch (RemoteException e) {
            // A failed remote call is only printed, and the promise is left unsettled.
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void pushRNSynSendEvent(ReadableMap eventMap, String Msg, Promise promise) {
        // The map is null after onCatalystInstanceDestroy, so it is recreated here.
        if(promiseMap == null) {
            DigitalplatformLogUtils.e("pushRNSynSendEvent promiseMap == null");
            promiseMap = new HashMap<>();
        }
        promiseMap.put(Msg,promise);

        HandleEvent handleEvent = new HandleEvent(eventMap, promise).invoke();
        if (handleEvent.is()) return;
        String crossAppEvent = handleEvent.getCrossAppEvent();
        ReactInstanceManager reactInstanceManager = handleEvent.getReactInstanceManager();
        WritableMap params = handleEvent.getParams();
        // Msg is added to the payload so the receiving bundle has the key that
        // pushRNSyncCallbackEvent needs.
        params.putString("Msg",Msg);

        if (reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(crossAppEvent, params);

            // The promise is not settled here; it waits for a matching callback or for the
            // timeout. For example, Msg "m1" sent at 0 ms with no callback is resolved with "time
            // out" at about 1000 ms.
            startTimer(Msg);
        } else {
            promise.resolve("send error");
        }
    }

    /**
     * Queues a WHAT_EXECUTE message carrying Msg to run after INTERVAL_TIME, and keeps that
     * message in messageMap under Msg; a null map is recreated first.
     */
    private void startTimer(String Msg) {
        if(messageMap == null) {
            messageMap = new HashMap<>();
        }
        Message message = new Message();
        message.what = WHAT_EXECUTE;
        message.obj = Msg;
        messageMap.put(Msg,message);

        handler.sendMessageDelayed(message,INTERVAL_TIME);
        Log.e("mmc","RNCrossAppEventModule ---startTimer = "+messageMap.size());
    }

    /**
     * Called when a callback arrives. It returns early when messageMap is gone or Msg has no
     * timer; otherwise it asks the handler to remove messages matching the stored one and forgets
     * the entry.
     */
    private void cancelTimer(String Msg) {
        if(messageMap == null) return;
        if(!messageMap.containsKey(Msg)) return;

        Message msg = messageMap.get(Msg);
        handler.removeMessages(WHAT_EXECUTE,msg);
        messageMap.remove(Msg);

        Log.e("mmc","RNCrossAppEventModule ---cancelTimer = "+messageMap.size());
    }

    /**
     * Static, so it can reach only the static maps and holds no reference to the module.
     */
    static class DelayPushHandler extends Handler {
        public DelayPushHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 超时未收到回调时返回 time out
           if (msg.what == WHAT_EXECUTE) {
               // Nothing is answered once the maps were cleared on destroy.
               if(promiseMap == null) return;
               // Only a Msg still in promiseMap is answered; the waiting promise is resolved with
               // "time out" rather than rejected, and a later callback for it gets "callback error".
               if(promiseMap.containsKey(msg.obj)) {
                   Promise mrPromise = promiseMap.get(msg.obj);
                   if(mrPromise != null) {
                       mrPromise.resolve("time out");
                   }
                   promiseMap.remove(msg.obj);
                   if(messageMap != null) {
                       messageMap.remove(msg.obj);
                   }

                   Log.e("mmc","RNCrossAppEventModule ---isTimer = "+messageMap.size());


               }
           }
        }
    }

    /**
     * Answers a pushRNSynSendEvent. For a pending Msg the timer is cancelled, the waiting promise
     * resolves with this map's scalar fields, and this caller gets "ok". Example: "m1" sent at 0
     * ms and a callback {serviceId: "a", crossAppEvent: "e", n: 1} at 400 ms resolve the sender
     * with that map (n as 1.0) and remove m1. The 1000 ms timeout handler then finds no m1 entry
     * to answer.
     */
    @ReactMethod
    public void pushRNSyncCallbackEvent(ReadableMap eventMap, String Msg, Promise promise) {
        if(promiseMap != null && promiseMap.containsKey(Msg)) {
            cancelTimer(Msg);
            // No target lookup happens here; the map built below goes straight to the waiting
            // promise.
            String serviceId = eventMap.getString("serviceId");
            String crossAppEvent = eventMap.getString("crossAppEvent");
            WritableMap params = Arguments.createMap();
            params.putString("serviceId", serviceId);
            params.putString("crossAppEvent", crossAppEvent);
            ReadableMapKeySetIterator iterator = eventMap.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                ReadableType readableType = eventMap.getType(key);
                switch (readableType) {
                    case Number:
                        params.putDouble(key, eventMap.getDouble(key));
                        break;
                    case String:
                        params.putString(key, eventMap.getString(key));
                        break;
                    case Boolean:
                        params.putBoolean(key, eventMap.getBoolean(key));
                        break;
                    default:break;
                }
            }
            Promise mrPromise = promiseMap.get(Msg);
            mrPromise.resolve(params);
            promiseMap.remove(Msg);
            promise.resolve("ok");
        }else {
            // An unknown, already answered or timed-out Msg resolves rather than rejects, so the
            // caller must inspect the value.
            promise.resolve("callback error");
        }
    }

    /**
     * Clears and nulls the static maps. Promises still waiting are then never settled, and later
     * timeouts or callbacks find nothing. pushRNSynSendEvent and startTimer recreate the maps if
     * they are used again.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        DigitalplatformLogUtils.d("RNCrossAppEventModule ---- onCatalystInstanceDestroy");
        if(promiseMap != null) {
            promiseMap.clear();
            promiseMap = null;
        }
        if(messageMap != null) {
            messageMap.clear();
            messageMap = null;
        }
        handler = null;
    }
}
