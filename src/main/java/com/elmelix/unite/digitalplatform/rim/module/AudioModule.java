/*
 * Lets JavaScript record and play audio through one shared VoiceImpl. Each bridge call moves its
 * work onto ThreadUtils.execFunAsync, so recording and playback do not block the bridge thread.
 * The promise is then resolved with the ResponseData serialized to a JSON string. The module
 * registers itself as a lifecycle listener, so VoiceImpl is released when the React host is
 * destroyed. VoiceImpl is created lazily on first use.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.digitalplatform.rim.module.audio.ResponseData;
import com.elmelix.unite.digitalplatform.rim.module.audio.VoiceImpl;
import com.elmelix.utils.GsonUtils;

import javax.annotation.Nonnull;

public class AudioModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Created on first use by getVoiceImpl and shared by recording and playback; stays null if JS
     * never calls an audio method.
     */
    private VoiceImpl voiceImpl = null;

    /**
     * REACT 构造函数
     *
     * @param reactContext react
     */
    public AudioModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here is what lets onHostDestroy below release the recorder and player.
        reactContext.addLifecycleEventListener(this);
    }

    @Nonnull
    @Override
    public String getName() {
        return "AudioModule";
    }

    /**
     * 开启录制音频
     */
    @ReactMethod
    public void startRecord(Promise promise) {
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                ResponseData responseData = getVoiceImpl().startRecord();
                // JS receives the result as a JSON string, not an object, and has to parse it.
                promise.resolve(GsonUtils.bean2Json(responseData));
            }
        });
    }

    /**
     * 结束录制音频
     */
    @ReactMethod
    public void stopRecord(Promise promise) {
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                ResponseData responseData =getVoiceImpl().stopRecord();
                promise.resolve(GsonUtils.bean2Json(responseData));
            }
        });
    }

    /**
     * 开始播放音频
     *
     * @param urlPath  音频文件URL请求地址
     * @param localPath 本地音频文件路径
     */
    @ReactMethod
    public void playAudio(String urlPath, String localPath,Promise promise) {

        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                // The promise is also passed into VoiceImpl.playAudio, and it is then resolved
                // with the returned data.
                ResponseData responseData = getVoiceImpl().playAudio(promise,urlPath,localPath);
                promise.resolve(GsonUtils.bean2Json(responseData));
            }
        });

    }

    /**
     * 停止播放音频
     */
    @ReactMethod
    public void stopAudio(Promise promise) {
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                ResponseData responseData = getVoiceImpl().stopAudio();
                promise.resolve(GsonUtils.bean2Json(responseData));
            }
        });
    }


    private VoiceImpl getVoiceImpl() {
        if (voiceImpl == null) {
            voiceImpl = new VoiceImpl();
        }
        return voiceImpl;
    }


    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // If no audio method was ever called, nothing was created and there is nothing to release.
        if (voiceImpl == null) {
            return;
        }
        voiceImpl.onDestroy();
    }
}
