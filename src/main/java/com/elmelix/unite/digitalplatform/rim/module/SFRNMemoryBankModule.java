/*
 * Keeps JS objects in native memory so RN code needs no storage of its own. saveMemoryToNative
 * files a map under a bundle name and a key, and getMemoryMapDataFromNative returns a copy of that
 * map. The store is a static two-level map, so it is shared by every module instance and lasts
 * until the process ends.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.ArrayMap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.printer.bluetooth.StringUtil;

import javax.annotation.Nonnull;

/**
 * 这个是用来在 SF Native 层做一个类似内存保存对象的封装
 * 省去 RN 层 保存对应对象的额外操作。
 */
public class SFRNMemoryBankModule extends ReactContextBaseJavaModule {

    /**
     * The outer key is bundleName and the inner key is the saved key. Saving the same key again in
     * the same bundle replaces the earlier map.
     */
    public static ArrayMap<String, ArrayMap<String, ReadableMap>> mDataMap = new ArrayMap<>();

    public SFRNMemoryBankModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "SFRNMemoryBankModule";
    }

    @ReactMethod
    public void saveMemoryToNative(String bundleName, String willSavedKey, ReadableMap willSavedMap, Promise promise) {

        // Invalid input resolves false instead of rejecting, so JS must check the boolean result.
        if (StringUtil.isEmpty(bundleName) || StringUtil.isEmpty(willSavedKey) || willSavedMap == null){
            promise.resolve(false);
            return;
        }

        ArrayMap<String, ReadableMap> dataMap = mDataMap.get(bundleName);

        if (dataMap == null) dataMap = new ArrayMap<>();
        dataMap.put(willSavedKey, willSavedMap);
        mDataMap.put(bundleName, dataMap);
        promise.resolve(true);
    }

    @ReactMethod
    public void getMemoryMapDataFromNative(String bundleName, String willSavedKey, Promise promise) {

        // Missing arguments reject the promise, while a valid request for absent data resolves
        // null. This lets JS tell a bad call apart from empty storage.
        if (StringUtil.isEmpty(bundleName)) {
            promise.reject(new JSApplicationIllegalArgumentException("input is invalid, params: type == null"));
            return;
        }

        if (StringUtil.isEmpty(willSavedKey)){
            promise.reject(new JSApplicationIllegalArgumentException("input is invalid, params: willSavedKey == null"));
            return;
        }

        ArrayMap<String, ReadableMap> dataMap = mDataMap.get(bundleName);

        if (dataMap == null) {
            promise.resolve(null);
            return;
        }

        ReadableMap dataReadableMap = dataMap.get(willSavedKey);

        if (dataReadableMap == null){
            promise.resolve(null);
            return ;
        }

        // ReadableMap 是只读的，需要转化成可读可写的 WritableMap
        WritableMap writableMap = Arguments.createMap();

        //这里做对象复制
        writableMap.merge(dataReadableMap);
        promise.resolve(writableMap);
    }
}
