/*
 * Gives JavaScript access to app and device details and to a few screen actions, under the name
 * "AppUtilsModule". Some methods are synchronous and return values directly; others answer through
 * a Promise. Activity-related calls act on the activity held by TopActivityStorage rather than on
 * React's current activity. getPhoneParamsModule joins the logged-in user's profile with device
 * identifiers into one map. Several methods return fixed values.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.TopActivityStorage;

import javax.annotation.Nonnull;

public class AppUtilsModule extends ReactContextBaseJavaModule {


    public AppUtilsModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "AppUtilsModule";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInstalled(String pkg) {
        // Checks whether the package named pkg is installed, using the application context so no
        // activity is needed.
        return ApplicationUtils.isInstalled(AppContext.getAppContext(), pkg);
    }

    @ReactMethod
    public void setDeliveryRuleFromJs(String str) {

    }


    @ReactMethod
    public void finish() {
        // Does nothing when no top activity is tracked or when React's current activity is the
        // home screen, so the home screen cannot be closed from JS.
        if (null == TopActivityStorage.getInstance().getTopActivity() || (getCurrentActivity() instanceof HomeActivity)) {
            return;
        }
        DigitalplatformLogUtils.e("getCurrentActivity() == null " + TopActivityStorage.getInstance().getTopActivity().getComponentName().getClassName());
        // The activity finished is the one TopActivityStorage tracks, which can differ from
        // React's current activity.
        TopActivityStorage.getInstance().getTopActivity().finish();
    }


    @ReactMethod
    public void setExceptionCount(String json, Promise promise) {
        // With no promise there is nothing to answer, so the call ends before logging.
        if (promise == null) {
            return;
        }


        DigitalplatformLogUtils.d("setExceptionCount,jsonData:" + json);

        try {
            // The JSON is only logged, never parsed, and the promise resolves with the same fixed
            // string on every call.
            promise.resolve("succuss");
        } catch (Exception e) {
            DigitalplatformLogUtils.e("" + e.toString());
            promise.reject("failed", e);
        }
    }

    public static boolean ruleConditionIsExecuted(String str) {

        return false;
    }


    /**
     * 返回手机设备信息
     */
    @ReactMethod
    public void getPhoneParamsModule(Promise promise) {
        try {
            // User info and device lookups all run inside the try, so any exception rejects with
            // the fixed code "NullPointerException", whatever its real type.
            CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
            String operatingsystem = "Android";
            String deviceid = DeviceUtils.getDeviceId(AppContext.getAppContext());
            // Total memory is turned into a string, because every value in the map is sent as a
            // string.
            String runningmemory = String.valueOf(DeviceUtils.getTotalMemory());
            String macadress = DeviceUtils.getMac(AppContext.getAppContext());
            String assetsencoding = DeviceUtils.getSfPropertySerialNumber();
            WritableMap resultMap = Arguments.createMap();
            resultMap.putString("empNum", courierUserInfoBean.getEmpNum());
            resultMap.putString("fullName", courierUserInfoBean.getFullName());
            resultMap.putString("deptCode", courierUserInfoBean.getDeptCode());
            resultMap.putString("deptName", courierUserInfoBean.getDeptName());
            resultMap.putString("versionName", AppContext.getAppVersionName());
            resultMap.putString("positionName", courierUserInfoBean.getPositionName());
            resultMap.putString("mobile", courierUserInfoBean.getDigitalMobile());
            // Build.MODEL is the device model string reported by the system.
            resultMap.putString("devicemodel", Build.MODEL);
            resultMap.putString("operatingsystem", operatingsystem);
            resultMap.putString("deviceid", deviceid);
            resultMap.putString("runningMemory", runningmemory);
            resultMap.putString("macAddress", macadress);
            resultMap.putString("assetsencoding", assetsencoding);

            promise.resolve(resultMap);
        } catch (Exception e) {
            promise.reject("NullPointerException");
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getHostPkg() {

        return AppContext.getPackageName();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSupportRedScan() {

        return false;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getFboxVersion() {

        return "1.0";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getThemeStyle() {

        return "";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppLanguage() {
        // The locale is fixed, not read from the device settings.
        return "zh_rHK";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void changeStatusBarStyle(boolean isWhiteText) {

        // Changes the status bar icon colour of the tracked top activity; isWhiteText selects
        // light icons.
        Activity currentActivity = TopActivityStorage.getInstance().getTopActivity();
        StatusBarUtils.setStatusBarIconColor(currentActivity, isWhiteText);
    }

}
