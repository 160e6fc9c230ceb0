/*
 * Pulls the courier's home-page configuration from the backend over several GET requests and hands
 * each response to the module that owns it. Every request starts from generateBaseParams, which
 * adds user, network-point, city, package and area headers to the base header. The advert, popup,
 * banner and user-tag calls then add the caller's token and target the Skyer host. Callbacks
 * arrive independently, and each one forwards its result, or a failure marker, to
 * AdvertisementUpdateService, DialogPushManager, BannerPushManager or shared preferences.
 * startGetOnlyMcAppInfo wraps the module-configuration request in an Observable that merges the
 * plugin, H5 and RN lists before emitting.
 */
package com.elmelix.unite.updatemodule.newupdate;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.service.AdvertisementUpdateService;
import com.elmelix.unite.updatemodule.announcement.AnnouncementUpdate;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.unite.updatemodule.bean.McAppResult;
import com.elmelix.unite.updatemodule.dialogpush.DialogPushManager;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ThirdAppInfoUpdate {
    /**
     * 网点岗位列表查询
     */
    public static final String URL_DISPOSITION = "/gsp/applicationServer/dispositionList";

    /**
     * 派件员栏目业务配置查询
     */
    public static final String MIRCO_SERVICE = "/gsp/applicationServer/applicationList";

    /**应用广告查询接口**/
    public static final String URL_GETSTARTPAGE = "/gsp/applicationServer/startupList";

    /**
     * 派件员栏目业务配置查询
     */
    public static final String MIRCO_SERVICE_NEW = "/sgs-gateway-sync/routeService/get/gsp/applicationList";

    /**
     * 自上而下弹窗信息查询
     */
    public static final String URL_SGS_DIALOG = "/gsp/popupService/popupList";


    /**
     * The {0} placeholder is filled by MessageFormat with the employee number in getUserTagInfo.
     */
    public static final String URL_USER_TAG = "/cps-mana/userTag/queryByEmpCode?empCode={0}";

    /**
     * 获取大图Banner展示列表
     */
    public static final String PLATFORM_GET_MESSAGE_BANNER_LIST = "/gsp/bannerService/bannerList";

    /**
     *接口返回数据为 null
     */
    public static final String BACK_NULL = "null";

    /**
     * One AnnouncementUpdate per instance, reused by every annoucetmentUpdate call.
     */
    private AnnouncementUpdate announcementUpdate = new AnnouncementUpdate();

    /**
     * The three requests are sent one after another without waiting, so their callbacks may run in
     * any order and none depends on another.
     */
    public void checkAllAppInfo(String authorization) {
        //组装广告请求体更新
        advertContentUpdate(authorization);

        //自上而下弹窗更新
        dialogContentUpdate(authorization);

        //Banner图片处理加载
        startLoadBannerImgs(authorization);
    }

    /**
     * 获取首页栏目配置信息
     */
    public Observable<String> startGetAppInfo() {
        return TempComposeAppList.INSTANCE.startAppList();
    }

    /**
     * 查询新架构的模块配置信息
     */
    private Observable<String> startGetOnlyMcAppInfo() {

        // Nothing is sent until subscription, and each subscriber triggers its own request. The
        // success callback emits exactly one value, "success" or BACK_NULL, then completes. The
        // failure callback ends the stream with onError instead.
        return Observable.create(emitter -> {
            //更新模块配置信息
            HashMap<String, String> header = generateBaseParams();
            UpdateModuleLogUtils.d("startGetAppInfo get header : " + header.toString());

            // The app version goes out in the ztvc header, added after the header has been logged.
            header.put("ztvc", AppInfoUtil.getVersionName());

            // Unlike the other requests in this class, no host is set here.
            ComRequestConfig config = new ComRequestConfig()
                    .setUrl(MIRCO_SERVICE_NEW)
                    .setHeaders(header);

            ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
                @Override
                public void onSuccess(int taskId, String result) {
                    UpdateModuleLogUtils.d("startGetAppInfo onSuccess : taskId = " + taskId + " result = " + result);
                    // An empty or literal "null" body is treated as no data rather than as an
                    // error, so subscribers still get onNext followed by onComplete.
                    if (result == null || result.equals(BACK_NULL)) {
                        emitter.onNext(BACK_NULL);
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            // getBoolean and getString throw when a key is missing, which lands in
                            // the catch and emits BACK_NULL. For example,
                            // {"success":true,"obj":""} fails the isEmpty check and also emits
                            // BACK_NULL.
                            final boolean isSuccess = json.getBoolean("success");
                            String obj = json.getString("obj");
                            if (isSuccess && !StringUtil.isEmpty(obj)) {
                                RNLogUtils.log("MIRCO_SERVICE_NEW");
                                //解析配置内容
                                McAppResult mcAppResult = GsonUtils.json2Bean(obj, McAppResult.class);
                                // The plugin list is merged first, then the H5 list, then the RN
                                // list. Only after all three does enableExtraPlugin run.
                                PluginExtraManager.getInstance().mergeNewPluginInfo(mcAppResult.getPluginList(),
                                        PluginExtraInfo.PublishChannel.THIRD_PLATFORM_PUBLISH, false);
                                MicroServiceManager.getInstance().mergeMicroService(mcAppResult.getHtml5List(), 1, false);
                                ReactNativeManager.getInstance().mergeRnZipInfo(mcAppResult.getRnList(), false);
                                UpdateModuleLogUtils.d("startGetAppInfo onSuccess");
                                // 无论数据有无更新,开启插件
                                PluginExtraManager.getInstance().enableExtraPlugin();
                                emitter.onNext("success");
                            } else {
                                emitter.onNext(BACK_NULL);
                            }

                        } catch (Exception e) {
                            UpdateModuleLogUtils.e(e);
                            emitter.onNext(BACK_NULL);
                        }
                    }
                    // Runs after every onSuccess branch, so each successful callback completes the
                    // stream after its single value.
                    emitter.onComplete();
                }

                @Override
                public void onFailed(int taskId, String errorCode, String errorInfo, List<String> msgArgs) {
                    UpdateModuleLogUtils.d("startGetAppInfo onFailed");
                    // 请求异常,也开启插件
                    PluginExtraManager.getInstance().enableExtraPlugin();
                    ErrorUtil.error(new BaseException(errorInfo));
                    // onError ends the stream, so onComplete is not called on this path.
                    emitter.onError(new Throwable(errorInfo));
                }
            });
        });
    }

    /**
     * 查询用户TagInfo
     */
    public void getUserTagInfo(String authorization) {
        UpdateModuleLogUtils.d("getUserTagInfo");
        HashMap<String, String> headers = generateBaseParams();
        headers.put("token", authorization);
        // The employee number fills the URL placeholder here and is read again in the callback to
        // build the preference key.
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        final String url = MessageFormat.format(URL_USER_TAG, userName);
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl(url)
                .setHeaders(headers);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                UpdateModuleLogUtils.d("getUserTagInfo onSuccess : taskId = " + taskId + " result = " + result);
                // Only a real body is stored, raw, under "KEY_USER_TAG_" plus the employee number.
                // A null or "null" body leaves any earlier stored value in place.
                if (result != null && !result.equals(BACK_NULL)) {
                    String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                    SharePreferencesUtil.putString(AppContext.getAppContext(), "KEY_USER_TAG_" + empNum, result);
                }
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorInfo, List<String> msgArgs) {
                // Failure is only logged, so the previously cached tags stay as they were.
                UpdateModuleLogUtils.d("getUserTagInfo onFailed %s %s", errorCode, errorInfo);
            }
        });
    }

    /**
     * 公告数据拉取
     */
    public void annoucetmentUpdate() {
        announcementUpdate.pullData();
    }

    /**
     * 广告请求更新逻辑
     */
    public void advertContentUpdate(String authorization) {
        //广告更新
        //上报广告埋点事件
        AdvertManager.uploadAdvertisementBuriedEvent();
        HashMap<String, String> header = generateBaseParams();
        // 在加入token之前打印,避免token写入日志
        UpdateModuleLogUtils.d("advertContentUpdate get header : " + header.toString());
        header.put("token", authorization);
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl(URL_GETSTARTPAGE)
                .setHeaders(header);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                boolean isSuccess = false;
                if (result != null && !result.equals(BACK_NULL)) {
                    UpdateModuleLogUtils.d("advertContentUpdate onSuccess : " + result);
                    isSuccess = true;
                }
                // advertUpdateOp runs on every success callback. A null or "null" body is passed
                // through with isSuccess false, so the update service can decide what to do with
                // missing data.
                ThirdAppInfoUpdate.this.advertUpdateOp(isSuccess, result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorInfo, List<String> msgArgs) {
                UpdateModuleLogUtils.d("advertContentUpdate onFailed");
                ErrorUtil.error(new BaseException(errorInfo));
                // On failure the service is still started, with false and an empty string.
                ThirdAppInfoUpdate.this.advertUpdateOp(false, "");
            }
        });
    }

    /**
     * Dialog Content Update
     * 自上而下弹窗更新逻辑 dialogContentUpdate
     */
    public void dialogContentUpdate(String authorization) {
        HashMap<String, String> header = generateBaseParams();
        // 在加入token之前打印,避免token写入日志
        UpdateModuleLogUtils.d("dialogContentUpdate get header : " + header.toString());
        header.put("token", authorization);
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl(URL_SGS_DIALOG)
                .setHeaders(header);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                boolean isSuccess = false;
                if (result != null && !result.equals(BACK_NULL)) {
                    UpdateModuleLogUtils.d("dialogContentUpdate onSuccess : " + result);
                    isSuccess = true;
                }
                // As with adverts, a missing body is forwarded with isSuccess false instead of
                // being dropped.
                DialogPushManager.getInstance().updateDialogContent(isSuccess, result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorInfo, List<String> msgArgs) {
                UpdateModuleLogUtils.d("dialogContentUpdate onFailed");
                ErrorUtil.error(new BaseException(errorInfo));
                // A request failure is reported to DialogPushManager as false with an empty
                // string, so it is notified on both paths.
                DialogPushManager.getInstance().updateDialogContent(false, "");
            }
        });
    }

    private void advertUpdateOp(boolean isSuccess, String result) {
        // A new service object is created for each update, so no state carries over between calls.
        AdvertisementUpdateService advertisementUpdateService = new AdvertisementUpdateService();
        advertisementUpdateService.startUpdate(isSuccess, result);
    }

    /**
     * 获取需要加载的banner图片
     */
    public void startLoadBannerImgs(final String authorization) {
        // These headers are never logged, so the token is added straight away.
        HashMap<String, String> headers = generateBaseParams();
        headers.put("token", authorization);

        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl(PLATFORM_GET_MESSAGE_BANNER_LIST)
                .setHeaders(headers);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                try {
                    //从网络上获取到相关的Banner列表
                    List<BannerRequestBean> bannerRequestBeans = GsonUtils.json2Array(result, BannerRequestBean.class);
                    UpdateModuleLogUtils.d("拉取获得的banner 集合 %s", bannerRequestBeans.toString());
                    BannerPushManager.getInstance().handleRequest(bannerRequestBeans);
                } catch (Exception e) {
                    UpdateModuleLogUtils.e("拉取获得的banner 集合 json error:" + e.getMessage());
                }
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorInfo, List<String> msgArgs) {
                // Unlike the advert and popup requests, a failure here is only logged and
                // BannerPushManager is not notified.
                UpdateModuleLogUtils.d("拉取banner数据失败 %s %s", errorCode, errorInfo);
            }
        });

    }


    private HashMap<String, String> generateBaseParams() {
        // The header map is rebuilt from the current user info on every call and holds no token.
        // Callers that need one add it themselves.
        HashMap<String, String> map = ComRequestManager.buildHeader("1.0");
        map.put("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        final String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        map.put("gsp-deptCode", userNetCode);
        // The city code is derived from the same network code that is sent as gsp-deptCode.
        map.put("gsp-cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
        map.put("gsp-appScope", AppContext.getAppContext().getPackageName());
        map.put("gsp-areaCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
        return map;
    }


}
