/*
 * Bridges React Native calls into app navigation. navigation opens another RN micro-app by
 * serviceId, navigationH5 opens an H5 micro-app, and navigationNative starts an Activity found
 * through a page-key table. The first two copy the JS parameter map into a Bundle and pass it,
 * with the current Activity, to SfMicroAppStarter. Bad input, such as an empty serviceId, an
 * unknown RN app or an unmapped page key, ends in a short toast and never reaches JS as an error.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.digitalplatform.rim.module.utils.PageMapTable;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

import javax.annotation.Nonnull;

public class RNRouterModule extends ReactContextBaseJavaModule {

    public RNRouterModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks this module up in NativeModules under this exact name, so renaming it
        // breaks every JS caller.
        return "RNRouterModule";
    }

    @ReactMethod
    public void router(String jsonStr, Promise promise) {

    }

    /**
     * 容器内跳转
     *
     * @param appPage   目标应用的起始页面
     * @param serviceId 目标 RN 应用的 serviceId
     * @param param     传参
     */
    @ReactMethod
    public void navigation(String appPage, String serviceId, ReadableMap param) {
        /************** 1. 传参，用来做容器内的参数传递  开始 *************************************/

        Bundle bundle = new Bundle();
        // Only Boolean, Number and String entries are copied. Null, Map and Array entries match no
        // case and are dropped silently.
        ReadableMapKeySetIterator iterator = param.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = param.getType(key);
            switch (type) {
                case Boolean:
                    bundle.putBoolean(key, param.getBoolean(key));
                    break;
                case Number:
                    // JS numbers always arrive as doubles, so a value of 3 is stored as 3.0 and
                    // the receiver must read it with getDouble.
                    bundle.putDouble(key, param.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, param.getString(key));
                    break;
            }
        }

        /************** 1. 传参，用来做容器内的参数传递  结束 *************************************/


        /**************** 2. Intent 跳转标志设置 开始************************************************/
        //serviceId 不能为 null
        if (StringUtil.isEmpty(serviceId)) {
            // React methods do not run on the UI thread, so the toast is posted to the main
            // thread.
            ThreadUtils.execFunMain(() -> {
                ToastUtil.showShort("serviceId 不能为null！");
            });
            return;
        }

        //根据 serviceId 获取对应的 RN 应用
        ReactNativeInfoObject reactNativeInfoObject = ReactNativeManager.getInstance().getReactNative(serviceId);

        //没有对应的 RN 应用时无法跳转
        if (reactNativeInfoObject == null) {
            ThreadUtils.execFunMain(() -> {
                ToastUtil.showShort("无法跳转，没有对应的RN应用");
            });
            return;
        }

        //RN 跳转
        SfMicroAppStarter
                .build(serviceId, "PLUGIN_EXTRA_RN", getCurrentActivity())
                .setAppStartPage(appPage)
                .setBundle(bundle)
                .startApp();

        /**************** 2. Intent 跳转标志设置 结束************************************************/
    }

    /**
     * @param appName 微应用 appName
     * @param param   传参
     */
    @ReactMethod
    public void navigationH5(String appName, ReadableMap param) {
        /************** 1. 传参，用来做容器内的参数传递  开始 *************************************/
        Bundle bundle = new Bundle();
        // Same copying rules as in navigation: only Boolean, Number and String entries are kept,
        // and numbers become doubles.
        ReadableMapKeySetIterator iterator = param.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = param.getType(key);
            switch (type) {
                case Boolean:
                    bundle.putBoolean(key, param.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, param.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, param.getString(key));
                    break;
            }
        }
        /************** 1. 传参，用来做容器内的参数传递  结束 *************************************/

        /**************** 2. Intent 跳转标志设置 开始************************************************/

        //H5 微应用固定为 kehuhuaxiangnew，未使用传入的 appName
        String userInfo = bundle.getString("userinfo");
        // Bundle.getString returns null for a missing key or a non-string value, so those fields
        // reach the starter as null.
        String params = bundle.getString("params");
        String payload = bundle.getString("payload");
        String title = bundle.getString("title");
        String xVersion = bundle.getString("xVersion");
        SfMicroAppStarter.build("kehuhuaxiangnew", "PLUGIN_EXTRA_H5", getCurrentActivity())
                .setUserInfo(userInfo).setParam(params).setPayload(payload)
                .setTitle(title).setxVersion(xVersion)
                .startApp();
        /**************** 2. Intent 跳转标志设置 结束************************************************/
    }

    /**
     * @param pageKey 目标 pageKey
     * @param param   传参
     */
    @ReactMethod
    public void navigationNative(String pageKey, ReadableMap param) {
        // The table maps a JS page key to an Intent action. An unknown key, or an empty action,
        // stops here with a toast.
        String targetPage = PageMapTable.PAGE_KEY_MAP.get(pageKey);
        if (StringUtil.isEmpty(targetPage)) {
            ToastUtil.showShort("不存在目标页面的映射关系");
            return;
        }
        // The Intent carries only the action. Nothing from param is added to it.
        final Intent intent = new Intent(targetPage);
        // The current Activity is read inside the posted Runnable, so it is the foreground screen
        // when the Runnable runs, not when the call was made.
        AppContext.getMainHandler().post(() -> {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                ToastUtil.showShort("页面已经销毁！");
                return;
            }
            try {
                // Any launch failure, such as no Activity handling the action, is caught and shown
                // as a toast.
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("目标页面不存在！");
            }
        });
    }


    /**
     * Returns React's current Activity, or else the stored top Activity. It is still null when
     * neither exists.
     */
    private Activity getActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            //取不到当前 Activity 时退回到栈顶 Activity
            activity = TopActivityStorage.getInstance().getTopActivity();
        }
        return activity;
    }
}
