/*
 * A React Native module registered as "FYAssistModel" that links FYAssistant with JavaScript in
 * both directions. Its constructor registers it as the assistant's bridge handler and registers
 * sendMission as the API handler, so assistant output reaches JS as device events. JS calls
 * isAssistOpen, triggerIntent, speak and onQueryResult, which forward to FYAssistant, with most of
 * them logging first.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.assist.FYAssistant;
import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.assist.skillhandle.AssistBridge;

import javax.annotation.Nonnull;

public class FYAssistModel extends ReactContextBaseJavaModule implements AssistBridge {
    private static final String TAG = "FYAssistModel-";
    private ReactApplicationContext mContext;

    public FYAssistModel(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        FYAssistant.addAssistBridgeHandler(this);
        // The method reference routes the assistant's API calls into sendMission.
        FYAssistant.addApiHandler(this::sendMission);
    }

    @Nonnull
    @Override
    public String getName() {
        return "FYAssistModel";
    }


    /**
     * 判断语音开关和设备授权两个总开关是否允许
     */
    @ReactMethod
    public void isAssistOpen(Promise promise) {

        boolean configOpen = FYAssistant.isVoiceAnnouncementOpen();
        boolean isAvailable = FYAssistant.isAuthSuccess();
        // Both checks have already run; the result is true only when the voice switch and the
        // authorization are both on.
        boolean isAssitAvailable = configOpen & isAvailable;
        SFAssistLogger.d(String.format("RN 调用 isAssistOpen %b , isVoiceAnnouncementOpen %b,isAuthSuccess %b"
                , isAssitAvailable
                , configOpen
                , isAvailable));
        promise.resolve(isAssitAvailable);
    }

    /**
     * 对 RN 提供的 api 调用功能
     */
    @ReactMethod
    void triggerIntent(String skill) {
        SFAssistLogger.d("接收播报指令：" + skill);
        FYAssistant.triggerIntent(skill);
    }


    /**
     * 对 RN 提供的 api TTS 播放功能
     */
    @ReactMethod
    void speak(String speakText) {
        FYAssistant.speak(speakText);
    }


    /**
     * 对 RN 提供的 api 为 RN 接口提供响应 FYAssistant数据功能
     *
     * @param response 序列化后的结果
     */
    @ReactMethod
    void onQueryResult(String response) {
        SFAssistLogger.d(TAG+"RN 接口响应数据：" + response);
        // Hands JS query results back to the assistant.
        FYAssistant.onQueryResult(response);
    }

    /**
     * 向 js 端发送事件
     */
    @Override
    public void sendMission(String eventName, Object params) {
        SFAssistLogger.d(TAG+"向 RN 发送数据：" + eventName + params);
        // Emits through RCTDeviceEventEmitter, so JS listeners subscribed to eventName receive
        // params unchanged.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
