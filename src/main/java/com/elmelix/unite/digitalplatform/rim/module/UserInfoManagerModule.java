/*
 * Exposes native user, token, settings and remote-configuration state to React Native JavaScript
 * as a bridge module. Most methods read a singleton or static manager and return the value in one
 * of two ways: directly from a blocking synchronous call, or through a Promise. User and
 * configuration beans cross the bridge as JSON strings. getConstants snapshots user info and both
 * configuration beans when the bridge reads them, while the synchronous getters read current
 * values; async configuration lookups run on RxJava io threads and settle their Promise there.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.base.AppContext;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.user.UserService;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public class UserInfoManagerModule extends ReactContextBaseJavaModule{

    /**
     * Keys and values of the map resolved by getUserTagInfo; JS reads STATUS to tell whether a
     * TAGINFO entry is present.
     */
    private static final String KEY_STATUS="STATUS";

    private static final String STATUS_FAIL="FAIL";

    private static final String KEY_TAGINFO="TAGINFO";
    private static final String STATUS_SUCCESS="SUCCESS";


    /**
     * Static, so a value set through setXmfPermissions before any module instance exists is still
     * seen by getXmfPermissions; it stays null until something sets it.
     */
    private static String xmfPermissions;

    public static void setXmfPermissions(String xmfPermissions) {
        UserInfoManagerModule.xmfPermissions = xmfPermissions;
    }

    /**
     * Constant names JS sees on the module; each maps to a JSON string built in getConstants.
     */
    private static final String USER_INFO_JSON_STR = "USER_INFO_JSON_STR";

    private static final String SWITCH_OPS_JSON_STR = "SWITCH_OPS_JSON_STR";

    private static final String VALUE_OPS_JSON_STR = "VALUE_OPS_JSON_STR";

    public UserInfoManagerModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so changing it breaks every caller.
        return "UserInfoManagerModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        // Values are captured when the bridge asks for constants, so later login or configuration
        // changes reach JS only through the synchronous getters below.
        Map<String, Object> constants = new HashMap<>();

        String userStr = GsonUtils.bean2Json(UserInfoManager.getInstance().getCourierUserInfo());
        String switchOPSStr = GsonUtils.bean2Json(OPSConfigManager.getInstance().getSwitchOPSConfigBean());
        String valueOPSStr = GsonUtils.bean2Json(OPSConfigManager.getInstance().getValueConfigBean());

        constants.put(USER_INFO_JSON_STR, userStr);
        constants.put(SWITCH_OPS_JSON_STR, switchOPSStr);
        constants.put(VALUE_OPS_JSON_STR, valueOPSStr);

        return constants;
    }

    /**
     * Blocking synchronous methods hold the calling JS thread until they return, so they need to
     * stay quick reads.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isLoginSync() {
        return UserInfoManager.getInstance().isLogin();
    }

    /**
     * 获取用户信息
     */
    @ReactMethod
    public void getUserInfo(Promise promise) {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        // Logging is skipped when no user is loaded, but the null bean still goes to the JSON
        // conversion and the promise is resolved, never rejected.
        if (courierUserInfo != null) {
            DigitalplatformLogUtils.d("[UserInfoManagerModule] [getUserInfo] [userInfo: %s]", courierUserInfo.toString());
        }
        String json = GsonUtils.bean2Json(courierUserInfo);
        promise.resolve(json);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getUserInfoSync() {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        if (courierUserInfo != null) {
            DigitalplatformLogUtils.d("UserInfoManagerModule-----getUserInfoSync()-----\n userInfo: %s\n ", courierUserInfo.toString());
        }
        return GsonUtils.bean2Json(courierUserInfo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getOPSSwitchConfigSync() {

        return GsonUtils.bean2Json(OPSConfigManager.getInstance().getSwitchOPSConfigBean());
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getOPSValueConfigSync() {

        return GsonUtils.bean2Json(OPSConfigManager.getInstance().getValueConfigBean());
    }

    /**
     * 按 serviceId 获取OPS 键值化配置（local_app 使用本应用包名）
     */
    @ReactMethod
    public void getNewOPSConfigAsync(final String appId, final Promise promise){
        ComCourierLogUtils.e("getNewOPSConfigAsync : %s",appId);

        // "local_app" is an alias for this application's own package, e.g. an app packaged as
        // com.example.app queries service id com.example.app; any other appId is used unchanged.
        String serviceId = appId;
        if (appId.equals("local_app")){
            serviceId = getReactApplicationContext().getPackageName();
        }
        ComCourierLogUtils.e("getNewOPSConfigAsync serviceId : %s",serviceId);
        // Both subscription and observation are on io threads, so the promise is settled from a
        // background thread; the Disposable is not kept, so the request cannot be cancelled from
        // here.
        OpsConfigManager.getInstance().getOpsValueForServiceId(serviceId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        promise.resolve(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and then rejected with the code
                        // GET_OPS_CONFIG_ERROR, which JS can match on.
                        ComCourierLogUtils.e(e);
                        promise.reject("GET_OPS_CONFIG_ERROR",e);
                    }
                });
    }

    @ReactMethod
    public void getAmpOPSConfigAsync(String pluginCode, final Promise promise) {

        // The source emits one JSON array string and never calls onComplete; an exception thrown
        // while reading the values is routed by Observable.create to onError, which rejects the
        // promise.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Fully qualified because the imported OpsConfigManager has the same simple name
                // but comes from another package.
                String resultContent = GsonUtils.array2Json(com.sf.appManager.ops.OpsConfigManager.getInstance().getAppConfigValues());
                e.onNext(resultContent);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        promise.resolve(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        promise.reject("GET_OPS_CONFIG_ERROR",e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @ReactMethod
    public void getToken(Promise promise) {
        // Resolves even when the token is null or empty, so JS must check the value itself.
        String token = TokenManager.getToken();
        promise.resolve(token);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getTokenSync() {
        return TokenManager.getToken();
    }

    @ReactMethod
    public void getH5Token(Promise promise){
        // An empty H5 token rejects the promise instead of resolving it, so JS receives the empty
        // value through its error path.
        if(StringUtil.isEmpty(UserService.getInstance().getH5TokenSync())){
            promise.reject(UserService.getInstance().getH5TokenSync());
        }else{
            promise.resolve(UserService.getInstance().getH5TokenSync());
        }

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getH5TokenSync(){
        return UserService.getInstance().getH5TokenSync();
    }

    @ReactMethod
    public void getXMFToken(Promise promise){
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getXMFTokenSync(){
        return "";
    }

    /**
     * Not annotated with ReactMethod, so JS cannot call it; it acts only when the current activity
     * is HomeActivity, sending it an event bundle that carries the RN_IS_SHOWING key.
     */
    public void RNPageShowing(){
        if (getCurrentActivity() instanceof HomeActivity) {
            Bundle bundle=new Bundle();
            bundle.putString("RN_IS_SHOWING","RN_IS_SHOWING");
            ((HomeActivity) getCurrentActivity()).eventOccur(bundle);
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getXmfPermissions() {
        return xmfPermissions;
    }

    @ReactMethod
    public void setUserInfoWorkMobile(String workMobile, String workMobile1, String workMobile2, String workMobile3) {
        // Null arguments are stored as empty strings, so this call never writes null into any of
        // the four work-mobile fields.
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile(workMobile!=null?workMobile:"");
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile1(workMobile1!=null?workMobile1:"");
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile2(workMobile2!=null?workMobile2:"");
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile3(workMobile3!=null?workMobile3:"");

    }

    /**
     * 获取聚合地址开关状态
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getAggregateAddressVisible() {
        // This getter and those below return SettingManager or UserInfoManager switches unchanged;
        // the short Chinese docs give each switch's meaning.
        return SettingManager.getAggregateAddressVisible();
    }

    /**
     * 获取派送显示同一用户运单列表的开关状态
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getDeliveryShowSameUserWaybillList() {
        return SettingManager.getDeliveryShowSameUserWaybillListVisible();
    }

    /**
     * 获取无电话提醒开关状态
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getNoCallNoticeVisible() {
        return UserInfoManager.getInstance().getNoCallVisible();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getUnPaidNoticeVisible() {
        return UserInfoManager.getInstance().getUnPaidVisible();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getOneTouchCallVisible() {
        return SettingManager.getOneTouchCallVisible();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getConsignmentRecommendVisible() {
        return SettingManager.getConsignmentRecommendVisible();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getWeightRecommendVisible() {
        return SettingManager.getWeightRecommendVisible();
    }

    /**
     * 获取签名二维码显示的开关状态
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isShowSignQrcFirst() {
        return SettingManager.isShowSignQrcFirst();
    }

    /**
     * 获取用户的标签信息
     */
    @ReactMethod
    public void getUserTagInfo(Promise promise) {
        ComCourierLogUtils.e("getUserTagInfo");

        // Tag info is stored per employee, e.g. empNum "12345" reads the preference key
        // "KEY_USER_TAG_12345".
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        Bundle mbundle = new Bundle();

        // Without an employee number there is no key to read, so this is the only path that
        // rejects; every other path resolves.
        if (StringUtil.isEmpty(empNum)) {
            promise.reject("getUserTagInfo error");
            return;
        }

        String tagInfo = SharePreferencesUtil.getString(AppContext.getAppContext(), "KEY_USER_TAG_" + empNum);

        // A missing tag still resolves, with STATUS FAIL and no TAGINFO key; the Skyer token is
        // fetched only to log whether it is empty.
        if (StringUtil.isEmpty(tagInfo)) {
            String token = SkyerService.getSkyerToken();
            ComCourierLogUtils.e("getUserTagInfo onFailed tagInfo empty token empty = " + StringUtil.isEmpty(token));

            mbundle.putString(KEY_STATUS,STATUS_FAIL);
        } else {

            ComCourierLogUtils.e("getUserTagInfo onSuccess");
            mbundle.putString(KEY_STATUS,STATUS_SUCCESS);
            mbundle.putString(KEY_TAGINFO,tagInfo);
        }

        promise.resolve(createWritableMap(mbundle));
    }

    /**
     * Converts Bundle entries into a React Native map by runtime type; Integer, String and Boolean
     * values use the matching putters, and values of a type with no branch are logged and left out
     * of the result.
     */
    private WritableMap createWritableMap(Bundle extras){
        WritableMap params  = Arguments.createMap();

        Set<String> extrasKeys = extras.keySet();
        for (String key : extrasKeys) {
            Object value = extras.get(key);
            if (value instanceof Integer) {
                params.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                params.putString(key, (String) value);
            } else if (value instanceof Double) {
                params.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                params.putBoolean(key, (Boolean) value);
            } else {
                Log.d("createWritableMap","\u51fa\u73b0\u4e00\u4e2a\u65e0\u6cd5\u652f\u6301\u7684\u503c");
            }
        }

        return params;
    }

    /**
     * 获取公共配置
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getPdCommonConfig(String key) {
        // Pairs with savePdCommonConfig below, which passes the same key to SettingManager.
        return SettingManager.getPdCommonConfig(key);
    }

    /**
     * 设置公共配置
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void savePdCommonConfig(String key, String value) {
        // Declared blocking synchronous, so the SettingManager call finishes before the JS caller
        // continues.
        SettingManager.savePdCommonConfig(key,value);
    }


    /**
     * 获取AOI扩充开关
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getAOIExpansionVisible() {
        return SettingManager.getAoiOpenState();
    }

    /**
     * 获取路径规划POI开关
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getPathPlanPOIVisible() {
        // Returns SettingManager's POI close state as it is, under a name ending in Visible; no
        // inversion happens here.
        return SettingManager.getPoiCloseState();
    }
}
