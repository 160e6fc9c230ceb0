/*
 * A module registered as "ZhongTaiSFAssistModule" that keeps its JS method names callable while
 * doing nothing. The constructor and stop() only write a log line, and every other exposed method
 * has an empty body. It holds no state that any method reads or writes.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.elmelix.assist.log.SFAssistLogger;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

/**
 * 中台丰语
 * 语音助手模块（已废弃），对 js 提供的方法均为空实现
 */
@Deprecated
public class ZhongTaiSFAssistModule extends ReactContextBaseJavaModule {

    private static WeakReference<ReactApplicationContext> mContext;


    public ZhongTaiSFAssistModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Construction does nothing beyond this log line.
        SFAssistLogger.d("SfAssistModule:构造方法 ");
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiSFAssistModule";
    }

    @ReactMethod
    public void playNormal() {
    }

    @ReactMethod
    private void launchAsr() {
    }

    @ReactMethod
    private void stop() {
        // Logs the call and stops nothing.
        SFAssistLogger.d("stop");
    }


    private boolean isOPSOff() {
        return false;
    }

    @ReactMethod
    private void updateDeptUser(ReadableArray userNames) {
    }


    @ReactMethod
    private void updateExceptionCodeList(ReadableArray codeArray) {
    }

    @ReactMethod
    private void setExceptionState(int state) {
    }

}
