/*
 * Asks update services whether a newer build of the running app is available and emits the answer
 * as a Boolean through an RxJava Observable. There are three entry points: a direct upgrade query,
 * a scoped query carrying the courier's employee and area codes, and an update-SDK check that
 * falls back to the scoped query if the SDK fails. When an update is found, the response is
 * converted into an UploadSdkBean that holds the download URL, save directory, file name, force
 * flag and MD5. That bean is serialized to JSON and stored in shared preferences under a single
 * key, so only the latest result is kept. Each network call starts only when the returned
 * Observable is subscribed. Every save goes through one lock on the singleton instance.
 */
package com.elmelix.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.sf.appUpdater.AppUpdater;
import com.sf.appUpdater.Environment;
import com.sf.appUpdater.appupdate.OnVersionCheckListener;
import com.sf.appUpdater.common.OnFailureListener;
import com.sf.appUpdater.entity.CheckModel;
import com.sf.appUpdater.entity.UpdateInfo;
import com.sf.appUpdater.exception.UpdateException;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.HashMap;

public class AppPackageUpdater {

    private static final String TAG = "AppPackageUpdater";

    /**
     * Guards saveAppUpdateInfo so that results from concurrent checks cannot interleave their
     * shared-preference writes.
     */
    private final Object mLock = new Object();

    /**
     * The shared-preferences file name and the single key (next field) under which the serialized
     * UploadSdkBean is stored; each save overwrites the previous one.
     */
    private static final String infoFile = "app_update_info";

    private static final String info_key = "info_key";

    // 内部类懒加载单列模式
    private static class SingletonHolder {
        private static final AppPackageUpdater INSTANCE = new AppPackageUpdater();
    }

    private AppPackageUpdater() {
    }

    public static AppPackageUpdater getInstance() {
        // The holder class is initialized only on the first call here, and JVM class
        // initialization runs once, so every caller gets the same instance.
        return SingletonHolder.INSTANCE;
    }

    /* ---------------------------- 业务内容的静态变量常量 ---------------------------- */

    private static final String APP_TYPE = "appType";

    private static final String VERSION_CODE = "versionCode";

    private static final String BUSINESS_TYPE = "businessType";

    private static final String PACKAGE_NAME = "packageName";

    /**
     * Sent as both the appType and the businessType body parameter in getNewVersion.
     */
    private static final String APP_AND_BUSINESS_TYPE = "2";

    /**
     * The literal text the upgrade endpoint returns when there is no update, which is distinct
     * from a Java null result.
     */
    private static final String BACK_NULL = "null";

    /* ---------------------------- 功能模块 ---------------------------- */

    /**
     * Responsibilities: 获取是否有新版本
     */
    public Observable<Boolean> getNewVersion() {
        // Does the work only when subscribed: reads the installed version code, posts it with the
        // package name, and maps the reply to true or false.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                String packageName = AppContext.getAppContext().getPackageName();
                // Stays 0 if the package lookup throws, so the server then sees version 0.
                int versionCode = 0;
                try {
                    PackageInfo packageInfo = AppContext.getAppContext().getPackageManager()
                            .getPackageInfo(packageName, 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    UserLogUtils.d("[获取App包名失败] [exception = %s]", e.getLocalizedMessage());
                }
                String url = URLUtil.getTSUrl("/app/client/upgrade");
                HashMap<String, Object> bodyParams = new HashMap<>();
                bodyParams.put(PACKAGE_NAME, packageName);
                bodyParams.put(APP_TYPE, APP_AND_BUSINESS_TYPE);
                bodyParams.put(VERSION_CODE, versionCode);
                bodyParams.put(BUSINESS_TYPE, APP_AND_BUSINESS_TYPE);
                ComRequestConfig requestConfig = new ComRequestConfig().setUrl(url).setVersion("1.0")
                        .setBodyParam(bodyParams);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // Any reply other than null or the text "null" counts as an update, even
                        // if it later fails to parse into a bean.
                        if (result != null && !result.equals(BACK_NULL)) {
                            UploadSdkBean uploadSdkBean = GsonUtils.json2Bean(result, UploadSdkBean.class);
                            // An unparsable reply skips the save but still emits true below, so
                            // the stored info can be older than this answer.
                            if (uploadSdkBean != null) {
                                uploadSdkBean.setRecordTime(System.currentTimeMillis());
                                saveAppUpdateInfo(uploadSdkBean);
                            }
                            emitter.onNext(true);
                        } else {
                            emitter.onNext(false);
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new BaseException(errorCode, msg));
                    }
                });
            }
        });
    }

    /**
     * Sent as appCode in both scoped requests, the one in getLatestVersionByScope and the fallback
     * in getLatestVersionByScopeNew.
     */
    private static final String APP_CODE = "YOUR_SCOPE_APP_CODE";

    /**
     * 获取app升级信息
     */
    public Observable<Boolean> getLatestVersionByScope() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // The user is read at subscribe time, and its employee number and dept, district
                // and area codes scope the version lookup.
                CourierUserInfoBean user = UserInfoManager.getInstance().getCourierUserInfo();
                ComRequestConfig requestConfig = new ComRequestConfig()
                        .setHost(SkyerService.getHostSkyerHost())
                        .setUrl("/gsp/apiOpenService/app/getLatestVersionByScope")
                        .setBodyParam("appCode", APP_CODE)
                        .setBodyParam("osType", 0)
                        .setBodyParam("userName", user.getEmpNum())
                        .setBodyParam("dept", user.getDeptCode())
                        .setBodyParam("city", user.getDistCode())
                        .setBodyParam("area", user.getAreaCode());
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        Log.e(TAG, "result = " + result);
                        if (!TextUtils.isEmpty(result)) {
                            AppUpgradeInfoBean appUpgradeInfoBean = GsonUtils.json2Bean(result, AppUpgradeInfoBean.class);
                            // An update is reported only if the server's Android version code is
                            // strictly greater than the installed one. For example, 512 against
                            // 511 emits true, while 512 against 512 emits false.
                            if (appUpgradeInfoBean != null
                                    && appUpgradeInfoBean.getAndroidVersionCode() > AppUpdateHelper.getVersionCode()) {
                                UploadSdkBean uploadSdkBean = transformResult(appUpgradeInfoBean);
                                saveAppUpdateInfo(uploadSdkBean);
                                Log.e(TAG, "onNext = " + true);
                                emitter.onNext(true);
                                return;
                            }
                        }
                        Log.e(TAG, "onNext = " + false);
                        emitter.onNext(false);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        // Transport or server failures go to onError rather than emitting false,
                        // so subscribers must handle both outcomes.
                        emitter.onError(new BaseException(errorCode, msg));
                    }
                });
            }
        });
    }

    public Observable<Boolean> getLatestVersionByScopeNew() {
        // Unlike getLatestVersionByScope, the user is captured when this method is called, not
        // when the Observable is subscribed.
        CourierUserInfoBean user = UserInfoManager.getInstance().getCourierUserInfo();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                CheckModel checkModel = new CheckModel();
                checkModel.setUserId(user.getEmpNum());
                checkModel.setDeptCode(user.getDeptCode());
                checkModel.setCityCode(user.getDistCode());
                checkModel.setAreaCode(user.getAreaCode());

                // The SDK reports through exactly one of the three listeners. onNoUpdate and
                // onUpdate emit directly, and onFailure re-runs the scoped HTTP query.
                AppUpdater.Companion.sharedInstance().create(AppContext.getAppContext())
                        .appId(0)
                        .appCode("YOUR_UPDATER_APP_CODE")
                        .setEnv(Environment.SIT)
                        .setCheckModel(checkModel)
                        .setOnVersionCheckListener(new OnVersionCheckListener() {
                            @Override
                            public void onNoUpdate() {
                                emitter.onNext(false);
                            }

                            @Override
                            public void onUpdate(UpdateInfo appUpgradeInfoBean) {
                                // The SDK's UpdateInfo goes through the SDK-specific converter and
                                // is then persisted the same way as the HTTP results.
                                UploadSdkBean uploadSdkBean = transformResultNew(appUpgradeInfoBean);
                                saveAppUpdateInfo(uploadSdkBean);
                                Log.e(TAG, "onNext = " + true);
                                emitter.onNext(true);
                            }
                        })
                        .setOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(UpdateException exception) {
                                // 升级SDK检查失败时回退到接口查询
                                ComRequestConfig requestConfig = new ComRequestConfig()
                                        .setHost(SkyerService.getHostSkyerHost())
                                        .setUrl("/gsp/apiOpenService/app/getLatestVersionByScope")
                                        .setBodyParam("appCode", APP_CODE)
                                        .setBodyParam("osType", 0)
                                        .setBodyParam("userName", user.getEmpNum())
                                        .setBodyParam("dept", user.getDeptCode())
                                        .setBodyParam("city", user.getDistCode())
                                        .setBodyParam("area", user.getAreaCode());
                                // Same request, version comparison and emissions as
                                // getLatestVersionByScope, so an SDK failure still yields a true
                                // or false answer or an HTTP error.
                                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                                    @Override
                                    public void onSuccess(int taskId, String result) {
                                        Log.e(TAG, "result = " + result);
                                        if (!TextUtils.isEmpty(result)) {
                                            AppUpgradeInfoBean appUpgradeInfoBean = GsonUtils.json2Bean(result, AppUpgradeInfoBean.class);
                                            if (appUpgradeInfoBean != null
                                                    && appUpgradeInfoBean.getAndroidVersionCode() > AppUpdateHelper.getVersionCode()) {
                                                UploadSdkBean uploadSdkBean = transformResult(appUpgradeInfoBean);
                                                saveAppUpdateInfo(uploadSdkBean);
                                                Log.e(TAG, "onNext = " + true);
                                                emitter.onNext(true);
                                                return;
                                            }
                                        }
                                        Log.e(TAG, "onNext = " + false);
                                        emitter.onNext(false);
                                    }

                                    @Override
                                    public void onFailed(int taskId, String errorCode, String msg) {
                                        emitter.onError(new BaseException(errorCode, msg));
                                    }
                                });
                            }
                        })
                        .build().checkForUpdateOnly();
            }
        });
    }

    /**
     * Responsibilities: 数据转换
     */
    private UploadSdkBean transformResultNew(UpdateInfo appUpgradeInfoBean) {
        // Maps SDK fields one to one: the release description, the package URL as the download
        // URL, isForce as the force flag, and the MD5 for later verification.
        UploadSdkBean uploadSdkBean = new UploadSdkBean();
        uploadSdkBean.setUpdateDescription(appUpgradeInfoBean.releaseDesc);
        String downUrl = appUpgradeInfoBean.packageUrl;
        TextUtils.isEmpty(appUpgradeInfoBean.packageUrl);
        uploadSdkBean.setDownloadUrl(downUrl);
        uploadSdkBean.setForceUpdate(appUpgradeInfoBean.isForce());
        // The directory is keyed by the Android version code. For example, version code 512 gives
        // "com.elmelix.next.hmt/512".
        String apkSavePath = "com.elmelix.next.hmt" + File.separator + appUpgradeInfoBean.getAndroidVersionCode();
        uploadSdkBean.setApkSaveDir(apkSavePath);
        uploadSdkBean.setApkSaveName(getApkSaveNameNew(appUpgradeInfoBean));
        uploadSdkBean.setRecordTime(System.currentTimeMillis());
        uploadSdkBean.setMd5(appUpgradeInfoBean.md5);
        return uploadSdkBean;
    }

    private String getApkSaveNameNew(UpdateInfo appUpgradeInfoBean) {
        if (appUpgradeInfoBean == null) {
            return null;
        }
        String apkName = null;
        if (!TextUtils.isEmpty(appUpgradeInfoBean.packageUrl)) {
            // Takes the last path segment as the file name. A URL made only of slashes splits into
            // an empty array, which the length check guards.
            String[] strs = appUpgradeInfoBean.packageUrl.split("/");
            if (strs != null && strs.length > 0) {
                apkName = strs[strs.length - 1];
            }
        }
        // With no usable URL segment, the name falls back to the version, for example
        // "nextApp_v512.apk".
        if (TextUtils.isEmpty(apkName)) {
            apkName = "nextApp_v" + appUpgradeInfoBean.getAndroidVersionCode() + ".apk";
        }
        // Prefixing and suffixing only when missing keeps already-conforming names unchanged. For
        // example, "app-release.apk" becomes "nextApp_app-release.apk", and "release" becomes
        // "nextApp_release.apk".
        if (!apkName.contains("nextApp")) {
            apkName = "nextApp_" + apkName;
        }
        if (!apkName.endsWith(".apk")) {
            apkName = apkName + ".apk";
        }
        return apkName;
    }

    /**
     * Responsibilities: 数据转换
     */
    private UploadSdkBean transformResult(AppUpgradeInfoBean appUpgradeInfoBean) {
        UploadSdkBean uploadSdkBean = new UploadSdkBean();
        uploadSdkBean.setUpdateDescription(appUpgradeInfoBean.getDescription());
        // Prefers downloadUrl and falls back to updateUrl when it is empty.
        uploadSdkBean.setDownloadUrl(!TextUtils.isEmpty(appUpgradeInfoBean.getDownloadUrl()) ? appUpgradeInfoBean.getDownloadUrl() : appUpgradeInfoBean.getUpdateUrl());
        // An applyType of 1 marks a forced update; every other value is optional.
        uploadSdkBean.setForceUpdate(appUpgradeInfoBean.getApplyType() == 1);
        // Each version gets its own directory. For example, version code 512 gives
        // "com.elmelix.next.hmt/512", so APKs of different versions land in different folders.
        String apkSavePath = "com.elmelix.next.hmt" + File.separator + appUpgradeInfoBean.getVersionCode();
        uploadSdkBean.setApkSaveDir(apkSavePath);
        // The name comes from downloadUrl only, so when the updateUrl fallback was used above, the
        // name falls back to "nextApp_v<versionCode>.apk".
        uploadSdkBean.setApkSaveName(getApkSaveName(appUpgradeInfoBean));
        uploadSdkBean.setRecordTime(System.currentTimeMillis());
        uploadSdkBean.setMd5(appUpgradeInfoBean.getMd5());
        return uploadSdkBean;
    }

    /**
     * Follows the same naming rules as getApkSaveNameNew, but reads downloadUrl and getVersionCode
     * from the HTTP response bean.
     */
    private String getApkSaveName(AppUpgradeInfoBean appUpgradeInfoBean) {
        if (appUpgradeInfoBean == null) {
            return null;
        }
        String apkName = null;
        if (!TextUtils.isEmpty(appUpgradeInfoBean.getDownloadUrl())) {
            String[] strs = appUpgradeInfoBean.getDownloadUrl().split("/");
            if (strs != null && strs.length > 0) {
                apkName = strs[strs.length - 1];
            }
        }
        if (TextUtils.isEmpty(apkName)) {
            apkName = "nextApp_v" + appUpgradeInfoBean.getVersionCode() + ".apk";
        }
        if (!apkName.contains("nextApp")) {
            apkName = "nextApp_" + apkName;
        }
        if (!apkName.endsWith(".apk")) {
            apkName = apkName + ".apk";
        }
        return apkName;
    }

    private void saveAppUpdateInfo(UploadSdkBean uploadSdkBean) {
        // The null check sits inside the lock, and a null bean leaves the stored value untouched.
        synchronized (mLock) {
            if (uploadSdkBean == null) {
                return;
            }
            // Starts empty, so a serialization exception leaves nothing to write and the
            // previously saved info survives.
            String uploadSdkBeanJson = "";
            try {
                uploadSdkBeanJson = GsonUtils.bean2Json(uploadSdkBean);
            } catch (Exception e) {
                UserLogUtils.e(e);
            } finally {
                if (!StringUtils.isEmpty(uploadSdkBeanJson)) {
                    // Overwrites the single stored entry, which always reflects the most recent
                    // successful check.
                    SharePrefrencesUtil.putString(infoFile, info_key, uploadSdkBeanJson);
                }
            }
        }
    }

    /**
     * @description 是否开启App升级，固定返回true
     */
    public static boolean isAppUpgradeOnMc() {
        // Constant gate that always reports the upgrade as enabled.
        return true;
    }

    /**
     * @description 根据OPS配置enableAppUpgradeOnAmp判断是否开启App升级
     */
    public static boolean isAppUpgradeOnAmp() {
        DispositionMsgDto gate = OPSConfigUtils.queryOpsValueForAppAndKeySync("enableAppUpgradeOnAmp");
        // Enabled only when the config entry exists and its content is exactly "true". For
        // example, "TRUE" or a missing entry yields false.
        return gate != null && "true".equals(gate.dispositionContent);
    }
}
