/* Stand-in for React Native's RCTEventEmitter JS module (old architecture). */
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import javax.annotation.Nullable;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event);

    void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices);
}
