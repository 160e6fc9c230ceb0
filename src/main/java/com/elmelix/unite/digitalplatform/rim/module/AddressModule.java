/*
 * Exposes address parsing and lookup helpers to JavaScript as the "AddressModule" native module.
 * Each method hands its arguments to FourmodeUtil or FourlevelAddressUtil and copies the returned
 * strings, in order, into a WritableArray for the bridge. smartFillGetAddress answers through a
 * Promise. The other lookups are blocking synchronous methods, which run while the JS thread waits
 * for the return value. fourLevelPath reports where the service JSON file is stored. The module
 * keeps no state of its own.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourlevelAddressUtil;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourmodeUtil;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * @Desc 处理二四级模式地址相关转换逻辑
 */
public class AddressModule extends ReactContextBaseJavaModule {


    /**
     * REACT 构造函数
     *
     * @param reactContext react上下文
     */
    public AddressModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.AddressModule, so renaming this string
        // breaks every JS caller.
        return "AddressModule";
    }

    /**
     * @param address       地址
     * @param needProvince       是否需要省
     * @param promise  结果回调
     */
    @ReactMethod
    public void smartFillGetAddress(String address, boolean needProvince, Promise promise) {
        // The array length and element order from FourmodeUtil carry over unchanged; an empty
        // array resolves to an empty JS array.
        String[] strings = FourmodeUtil.smartFillGetAddress(address, needProvince);
        WritableArray array = new WritableNativeArray();
        // Only the element count is logged, at error level, so the parsed address itself stays out
        // of the log.
        Log.e("strings","stringslength" + strings.length);
        for (int i = 0; i < strings.length; i++) {
            array.pushString(strings[i]);
        }
        // The promise always resolves; no path here rejects it.
        promise.resolve(array);
    }


    /**
     * @param address       地址
     * @param needProvince       是否需要省
     * @return 解析后的地址数组
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray smartFillGetAddressSync(String address, boolean needProvince) {
        // Same parsing as smartFillGetAddress, but returned directly, so the JS caller gets the
        // array without awaiting.
        String[] strings = FourmodeUtil.smartFillGetAddress(address, needProvince);
        WritableArray array = new WritableNativeArray();
        Log.e("strings","stringslength" + strings.length);
        for (int i = 0; i < strings.length; i++) {
            array.pushString(strings[i]);
        }
        return  array;
    }


    /**
     * @return 当前网点的四级地址数组
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray getDeptFourLevelAddress() {
        // The lookup is keyed by the logged-in user's department name, so the result depends on
        // who is signed in.
        String[] strings = FourmodeUtil.getDeptFourLevelAddress(UserInfoManager.getInstance().getDeptName());
        WritableArray array = new WritableNativeArray();
        Log.e("strings","stringslength" + strings.length);
        for (int i = 0; i < strings.length; i++) {
            array.pushString(strings[i]);
        }
        return  array;
    }




    /**
     * @param province       省
     * @param city       市
     * @param district     区
     * @return 区域编码数组
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray smartQueryAreaId(String province, String city,String district) {
        // One area id is pushed per element returned, in the order FourmodeUtil gives them.
        String[] destAreaIds = FourmodeUtil.smartQueryAreaId(province,city,district);
        WritableArray array = new WritableNativeArray();
        for (int i = 0; i < destAreaIds.length; i++) {
            array.pushString(destAreaIds[i]);
        }
        return  array;
    }


    /**
     * @param cityCode       城市编码
     * @return 包含国家编码的数组
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray getCountryCodeByCityCode(String cityCode) {
        // The single code is wrapped in a one-element array, so JS reads it as result[0].
        String retData = FourmodeUtil.getCountryCodeByCityCode(cityCode);
        WritableArray array = new WritableNativeArray();
        array.pushString(retData);
        return array;
    }

    /**
     * @param cityCode       城市编码
     * @return 包含城市名称的数组
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray queryCityNameByCityCode(String cityCode) {
        // The city name comes from FourlevelAddressUtil, not FourmodeUtil, and is wrapped as a
        // one-element array like the country code.
        String retData = FourlevelAddressUtil.queryCityNameByCityCode(cityCode);
        WritableArray array = new WritableNativeArray();
        array.pushString(retData);
        return array;
    }


    @ReactMethod
    public void fourLevelPath(Promise promise) {
        // The promise resolves to the file's absolute path, or to "" when the file does not exist,
        // so JS tests for an empty string rather than catching a rejection.
        File jsonFile = DeviceUtil.getServiceJsonFile();
        if (jsonFile.exists()) {
            promise.resolve(jsonFile.getAbsolutePath());
        } else {
            promise.resolve("");
        }
    }

}
