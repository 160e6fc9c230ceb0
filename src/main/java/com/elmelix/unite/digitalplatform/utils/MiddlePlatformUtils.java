/*
 * Bridges native state to the React Native layer. It installs a handler that tears down the React
 * Native instance when a native module call throws, and pushes operations config and the current
 * user info to JavaScript as device events. Each method gets the current ReactContext from the
 * application's ReactNativeHost and does nothing when no context exists yet, so calls made before
 * React Native starts are dropped, not queued. The application object must implement
 * ReactApplication, or the cast throws ClassCastException.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.utils.GsonUtils;

public class MiddlePlatformUtils {


    /**
     * Event names the JavaScript side listens for through RCTDeviceEventEmitter; they must match
     * the listener names there.
     */
    private static final String OPS_CHANGE_EVENT = "OPS_CHANGE_EVENT";
    private static final String USER_INFO_EVENT = "USER_INFO_EVENT";

    /**
     * The handler is set on whichever context is current at call time. A context created later
     * does not carry it unless this method is called again.
     */
    public static void setRNExceptionHandler() {
        ReactContext appContext = ((ReactApplication)AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
        if(null != appContext) {
            DigitalplatformLogUtils.d("NativeModuleCallExceptionHandler %s :", "init setNativeModuleCallExceptionHandler");
            appContext.setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                @Override
                public void handleException(Exception e) {
                    DigitalplatformLogUtils.d("====RN BUG START====%s","");
                    DigitalplatformLogUtils.e(e);
                    DigitalplatformLogUtils.d("====RN BUG END====%s","");
                    // Looks up the current context again when the exception happens, finishes its
                    // activity, then destroys the instance manager and clears the host so that
                    // later use builds a new React Native instance.
                    Activity activity=((ReactApplication)AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager()
                            .getCurrentReactContext().getCurrentActivity();
                    if(null != activity) {
                        activity.finish();
                    }
                    ((ReactApplication)AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().destroy();
                    ((ReactApplication)AppContext.getAppContext()).getReactNativeHost().clear();
                }
            });
        }
    }

    public static void sendOpsChangeEvent() {
        ReactContext appContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        if (null != appContext) {
            WritableMap params = new WritableNativeMap();
            // The value for service id "local_app" is read synchronously and sent as a string
            // under the key OPSSTRING.
            String opsstr = OpsConfigManager.getInstance().getOpsValueForServiceIdSync("local_app");
            params.putString("OPSSTRING", opsstr);
            appContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(OPS_CHANGE_EVENT, params);
        }
    }

    public static void sendUserInfoEvent() {
        ReactContext appContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        if (null != appContext) {
            // Defaults to an empty string, so the USERINFO key always carries a string even when
            // no user info is present.
            String userInfoStr = "";
            CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
            if (userInfo != null) {
                DigitalplatformLogUtils.d("UserInfoManagerModule-----getUserInfoSync()-----\n userInfo: %s\n ", userInfo.toString());
                // The bean is serialized to JSON for the JavaScript side.
                userInfoStr = GsonUtils.bean2Json(userInfo);
            }
            WritableMap params = new WritableNativeMap();
            params.putString("USERINFO", userInfoStr);
            appContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(USER_INFO_EVENT, params);
        }
    }


}
