/*
 * Receives the red-dot state of a main-page tab from JS as a JSON string. It posts that state as a
 * MainPageTabModel on the LiveDataBus channel key_mainpage_tab_red_visible, and observers of that
 * key receive it.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.digitalplatform.message.msghandle.MainPageTabModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nonnull;

import org.json.JSONObject;

/**
 * 小蜜蜂模块
 */
public class ZhongTaiXmfModule extends ReactContextBaseJavaModule {

    public ZhongTaiXmfModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiXmfModule";
    }

    /**
     * 小蜜蜂红点显示
     *
     * @param json 红点状态数据，包含 type 和 redVisible
     */
    @ReactMethod
    public void fhdRedTabVisible(String json, Promise promise) {
        // A missing type reads as 0 and a missing redVisible as false. Invalid JSON is
        // logged and rejects the promise.
        try {
            DigitalplatformLogUtils.d("[小蜜蜂红点] [ZhongTaiXmfModule] [fhdRedTabVisible] [json: %s]", json);
            JSONObject jsonObject = new JSONObject(json);
            // Example: {"type":2,"redVisible":true} posts MainPageTabModel(2, true), while {}
            // posts MainPageTabModel(0, false).
            LiveDataBus.get("key_mainpage_tab_red_visible", MainPageTabModel.class).postValue(new MainPageTabModel(jsonObject.optInt("type"), jsonObject.optBoolean("redVisible")));
            promise.resolve(null);
        } catch (Exception exception) {
            DigitalplatformLogUtils.d("[小蜜蜂红点] [ZhongTaiXmfModule] [fhdRedTabVisible] [json: %s, exception: %s]", json, exception.getLocalizedMessage());
            promise.reject("fhdRedTabVisible", exception);
        }
    }
}
