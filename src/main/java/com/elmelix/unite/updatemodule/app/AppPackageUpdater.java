/*
 * Checks whether a newer app package is available by one of three routes: a POST to an upgrade
 * endpoint with the installed package name and version code, a POST to a scoped endpoint with
 * values from the user record, or an update SDK's check-only call. Each route wraps its callback
 * in a cold RxJava Observable that emits one UploadSdkBean and completes, or calls onError, and
 * nothing runs until that Observable is subscribed. Results are converted to UploadSdkBean and
 * saved as JSON in shared preferences by saveAppUpdateInfo, and getAppUpdateInfo reads the last
 * saved value back. The first two routes share the isCheck flag on the singleton so that
 * overlapping subscriptions do not send a second request.
 */
package com.elmelix.unite.updatemodule.app;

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
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.updatemodule.advert.utils.SharePrefrencesUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.update.AppUpdateHelper;
import com.elmelix.update.AppUpgradeInfoBean;
import com.elmelix.update.UploadSdkBean;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.HashMap;

/**
 * Singleton through the holder idiom: INSTANCE is created when getInstance first touches
 * SingletonHolder, and the JVM's class initialization makes that creation happen once.
 */
public class AppPackageUpdater {
    /**
     * Private so getInstance is the only way to obtain the object, which keeps the isCheck flag
     * shared by every caller.
     */
    private AppPackageUpdater() {
    }

    public static AppPackageUpdater getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AppPackageUpdater INSTANCE = new AppPackageUpdater();
    }

    /**
     * Guards the serialize-and-write in saveAppUpdateInfo, which is reached from the callbacks of
     * all three routes.
     */
    private final Object mLock = new Object();

    /**
     * True from the moment getNewVersion or getLatestVersionByScope subscribes until its request
     * callback runs. Both routes clear it on success and on failure, while
     * getLatestVersionByScopeNew neither reads nor sets it.
     */
    private boolean isCheck = false;

    public Observable<UploadSdkBean> getNewVersion() {
        return Observable.create(new ObservableOnSubscribe<UploadSdkBean>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadSdkBean> emitter) throws Exception {
                // A subscriber arriving while a request is outstanding gets an error with code
                // "-1", and no request is sent.
                if (isCheck) {
                    emitter.onError(new BaseException("-1", "已发起更新信息查询"));
                    return;
                }
                isCheck = true;
                final String packageName = AppContext.getAppContext().getPackageName();
                // Stays 0 if the package lookup throws, so the server is then asked about version
                // 0.
                int versionCode = 0;
                try {
                    versionCode = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String url = URLUtil.getTSUrl("/app/client/upgrade");
                HashMap<String, Object> bodyParam = new HashMap<>();
                //参数
                bodyParam.put(PACKAGE_NAME, packageName);
                // appType and businessType both carry the same constant "2".
                bodyParam.put(APP_TYPE, APP_AND_BUSINESS_TYPE);
                bodyParam.put(VERSION_CODE, versionCode);
                bodyParam.put(BUSINESS_TYPE, APP_AND_BUSINESS_TYPE);
                //配置服务
                ComRequestConfig config = new ComRequestConfig().setUrl(url).setVersion("1.0").setBodyParam(bodyParam);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // Cleared before anything is emitted so that a subscriber reacting to the
                        // result can start a new check at once.
                        isCheck = false;
                        // A null body or the literal text "null" means there is no upgrade. That
                        // case goes to onError, so callers see the up-to-date message as an error
                        // rather than an empty completion.
                        if (result == null || result.equals(BACK_NULL)) {
                            emitter.onError(new BaseException("-1", "您的软件是最新版本"));
                        } else {
                            UploadSdkBean uploadSdkBean = GsonUtils.json2Bean(result, UploadSdkBean.class);
                            // Only a non-null bean is stamped with the current time, and
                            // saveAppUpdateInfo returns without writing when given null.
                            if (uploadSdkBean != null)
                                uploadSdkBean.setRecordTime(System.currentTimeMillis());
                            saveAppUpdateInfo(uploadSdkBean);
                            emitter.onNext(uploadSdkBean);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        // Cleared on failure too; otherwise every later subscription would be
                        // refused with the "-1" error.
                        isCheck = false;
                        emitter.onError(new BaseException(errorCode, "网络异常，请稍后重试!"));
                    }
                });
            }
        });

    }

    private final static String TAG = "AppPackageUpdater";

    public Observable<UploadSdkBean> getLatestVersionByScope() {
        // The user is read when this method is called, not at subscription, so a later
        // subscription still sends the values captured here.
        final CourierUserInfoBean user = UserInfoManager.getInstance().getCourierUserInfo();
        return Observable.create(new ObservableOnSubscribe<UploadSdkBean>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadSdkBean> emitter) throws Exception {
                if (isCheck) {
                    emitter.onError(new BaseException("-1", "已发起更新信息查询"));
                    return;
                }
                isCheck = true;
                // Unlike getNewVersion, the body carries getEmpNum, getDeptCode, getDistCode and
                // getAreaCode from the captured user, plus osType 0.
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(SkyerService.getHostSkyerHost())
                        .setUrl("/gsp/apiOpenService/app/getLatestVersionByScope")
                        .setBodyParam("appCode", "YOUR_SCOPE_APP_CODE")
                        .setBodyParam("osType", 0)
                        .setBodyParam("userName", user.getEmpNum())
                        .setBodyParam("dept", user.getDeptCode())
                        .setBodyParam("city", user.getDistCode())
                        .setBodyParam("area", user.getAreaCode());

                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        isCheck = false;
                        Log.e(TAG, "result = "+result);
                        if (!TextUtils.isEmpty(result)) {
                            AppUpgradeInfoBean appUpgradeInfoBean = GsonUtils.json2Bean(result,AppUpgradeInfoBean.class);
                            // An update is offered only when the reported Android version code is
                            // strictly greater than AppUpdateHelper's installed one. For example,
                            // 125 against an installed 124 emits, but 124 against 124 errors. A
                            // body that fails to parse also gets the same "-1" error as an empty
                            // one.
                            if(appUpgradeInfoBean != null && appUpgradeInfoBean.getAndroidVersionCode() > AppUpdateHelper.getVersionCode()){
                                UploadSdkBean uploadSdkBean = transformResult(appUpgradeInfoBean);
                                saveAppUpdateInfo(uploadSdkBean);
                                emitter.onNext(uploadSdkBean);
                                emitter.onComplete();
                            }else {
                                emitter.onError(new BaseException("-1", "您的软件是最新版本"));
                            }
                        } else {
                            emitter.onError(new BaseException("-1", "您的软件是最新版本"));
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        Log.e(TAG, "errorMsg = "+errorMsg);
                        isCheck = false;
                        emitter.onError(new BaseException(errorCode, "网络异常，请稍后重试!"));
                    }
                });
            }
        });
    }

    public Observable<UploadSdkBean> getLatestVersionByScopeNew() {
        // The user is captured here as well, at call time rather than at subscription.
        final CourierUserInfoBean user = UserInfoManager.getInstance().getCourierUserInfo();
        return Observable.create(new ObservableOnSubscribe<UploadSdkBean>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadSdkBean> emitter) throws Exception {
                // No isCheck guard here, so each subscription builds its own checker and
                // overlapping subscriptions each run a check.
                CheckModel checkModel = new CheckModel();//封装用户信息
                checkModel.setUserId(user.getEmpNum());
                checkModel.setDeptCode(user.getDeptCode());
                checkModel.setCityCode(user.getDistCode());
                checkModel.setAreaCode(user.getAreaCode());
                // Configured with a fixed app id, app code and the SIT environment. The listeners
                // map the three outcomes onto the emitter: no update and failure call onError, and
                // an update emits one converted bean and completes.
                AppUpdater.Companion.sharedInstance()
                        .create(AppContext.getAppContext())
                        .appId(10072)
                        .appCode("YOUR_APP_UPDATER_APP_CODE")
                        .setCheckModel(checkModel)
                        .setEnv(Environment.SIT)//设置环境
                        .setOnVersionCheckListener(new OnVersionCheckListener() {
                            @Override
                            public void onNoUpdate() {
                                emitter.onError(new BaseException("-1", "您的软件是最新版本"));
                            }
                            @Override
                            public void onUpdate(UpdateInfo updateInfo) {
                                UploadSdkBean uploadSdkBean = transformResultNew(updateInfo);
                                saveAppUpdateInfo(uploadSdkBean);
                                Log.e(TAG, "onNext = true");
                                emitter.onNext(uploadSdkBean);
                                emitter.onComplete();
                            }
                        })
                        .setOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(UpdateException e) {
                                // Uses code "-99", while the no-update case above uses "-1", so
                                // subscribers can tell the two apart by code.
                                emitter.onError(new BaseException("-99", "网络异常，请稍后重试!"));
                            }
                        })
                    //检查更新但不下载
                        .build().checkForUpdateOnly();
            }
        });
    }

    /**
     * Copies the description, package URL, force flag and MD5 from UpdateInfo. It builds the save
     * directory from the Android version code, takes the file name from getApkSaveNameNew and
     * stamps the current time.
     */
    private UploadSdkBean transformResultNew(UpdateInfo appUpgradeInfoBean) {
        UploadSdkBean uploadSdkBean = new UploadSdkBean();
        uploadSdkBean.setUpdateDescription(appUpgradeInfoBean.releaseDesc);
        TextUtils.isEmpty(appUpgradeInfoBean.packageUrl);
        uploadSdkBean.setDownloadUrl(appUpgradeInfoBean.packageUrl);
        uploadSdkBean.setForceUpdate(appUpgradeInfoBean.isForce());
        // An example directory is "com.elmelix.next.hmt/125" for version 125.
        String apkSaveDir = "com.elmelix.next.hmt" + File.separator + appUpgradeInfoBean.getAndroidVersionCode();
        uploadSdkBean.setApkSaveDir(apkSaveDir);
        uploadSdkBean.setApkSaveName(getApkSaveNameNew(appUpgradeInfoBean));
        uploadSdkBean.setRecordTime(System.currentTimeMillis());
        uploadSdkBean.setMd5(appUpgradeInfoBean.md5);
        return uploadSdkBean;
    }

    /**
     * Derives the file name from the last path segment of packageUrl, then makes sure it contains
     * "nextApp" and ends in ".apk".
     */
    private String getApkSaveNameNew(UpdateInfo appUpgradeInfoBean) {
        if (appUpgradeInfoBean == null)
            return null;
        String apkSaveName = null;
        if (!TextUtils.isEmpty(appUpgradeInfoBean.packageUrl)) {
            String[] strs = appUpgradeInfoBean.packageUrl.split("/");
            if (strs != null && strs.length > 0)
                apkSaveName = strs[strs.length - 1];
        }
        // Fallback when the URL is empty or has no segments. For version 125 this gives
        // "nextApp_v125.apk", which already passes both checks below.
        if (TextUtils.isEmpty(apkSaveName)) {
            apkSaveName = "nextApp_v" + appUpgradeInfoBean.getAndroidVersionCode() + ".apk";
        }
        // Example: "release.apk" becomes "nextApp_release.apk", while "nextApp_125" only gains the
        // ".apk" suffix.
        if (!apkSaveName.contains("nextApp"))
            apkSaveName = "nextApp_" + apkSaveName;
        if (!apkSaveName.endsWith(".apk"))
            apkSaveName += ".apk";
        return apkSaveName;
    }

    /**
     * Maps the scoped endpoint's response. The download URL falls back to the update URL when
     * empty, and the update is forced only when the apply type is 1.
     */
    private UploadSdkBean transformResult(AppUpgradeInfoBean appUpgradeInfoBean) {
        UploadSdkBean uploadSdkBean = new UploadSdkBean();
        uploadSdkBean.setUpdateDescription(appUpgradeInfoBean.getDescription());
        uploadSdkBean.setDownloadUrl(!TextUtils.isEmpty(appUpgradeInfoBean.getDownloadUrl())?appUpgradeInfoBean.getDownloadUrl():appUpgradeInfoBean.getUpdateUrl());
        uploadSdkBean.setForceUpdate(appUpgradeInfoBean.getApplyType() == 1?true:false);
        // This uses getVersionCode, while the newer-version test used getAndroidVersionCode. An
        // example directory is "com.elmelix.next.hmt/125".
        String apkSaveDir = "com.elmelix.next.hmt" + File.separator + appUpgradeInfoBean.getVersionCode();
        uploadSdkBean.setApkSaveDir(apkSaveDir);
        uploadSdkBean.setApkSaveName(getApkSaveName(appUpgradeInfoBean));
        uploadSdkBean.setRecordTime(System.currentTimeMillis());
        uploadSdkBean.setMd5(appUpgradeInfoBean.getMd5());
        return uploadSdkBean;
    }

    /**
     * Uses the same naming rules as getApkSaveNameNew but reads only getDownloadUrl. A response
     * carrying just an update URL is therefore named "nextApp_v<versionCode>.apk".
     */
    private String getApkSaveName(AppUpgradeInfoBean appUpgradeInfoBean) {
        if (appUpgradeInfoBean == null)
            return null;
        String apkSaveName = null;
        if (!TextUtils.isEmpty(appUpgradeInfoBean.getDownloadUrl())) {
            String[] strs = appUpgradeInfoBean.getDownloadUrl().split("/");
            if (strs != null && strs.length > 0)
                apkSaveName = strs[strs.length - 1];
        }
        if (TextUtils.isEmpty(apkSaveName)) {
            apkSaveName = "nextApp_v" + appUpgradeInfoBean.getVersionCode() + ".apk";
        }
        if (!apkSaveName.contains("nextApp"))
            apkSaveName = "nextApp_" + apkSaveName;
        if (!apkSaveName.endsWith(".apk"))
            apkSaveName += ".apk";
        return apkSaveName;
    }

    /**
     * Every route writes to the single entry under info_key, so only the most recent result is
     * kept.
     */
    private void saveAppUpdateInfo(UploadSdkBean uploadSdkBean) {
        synchronized (mLock) {
            if (uploadSdkBean == null)
                return;
            // Starts empty so that a serialization exception leaves it empty, and the finally
            // block then skips the write, keeping the previously stored entry.
            String json = "";
            try {
                json = GsonUtils.bean2Json(uploadSdkBean);
            } catch (Exception e) {
                UpdateModuleLogUtils.e(e);
            } finally {
                if (!StringUtils.isEmpty(json)) {
                    SharePrefrencesUtil.putString(infoFile, info_key, json);
                }
            }
        }
    }

    /**
     * Returns the last saved bean, or null when nothing is stored, the stored text is empty or
     * parsing throws. It reads without taking mLock.
     */
    public UploadSdkBean getAppUpdateInfo() {
        String json = SharePrefrencesUtil.getString(infoFile, info_key);
        UploadSdkBean uploadSdkBean = null;
        if (!StringUtils.isEmpty(json)) {
            try {
                uploadSdkBean = GsonUtils.json2Bean(json, UploadSdkBean.class);
            } catch (Exception e) {
                UpdateModuleLogUtils.e(e);
            }
        }
        return uploadSdkBean;
    }

    /**
     * Shared-preferences file name and key used by both saveAppUpdateInfo and getAppUpdateInfo.
     */
    private final static String infoFile = "app_update_info";
    private final static String info_key = "info_key";
    /**
     * Compared against the raw response text in getNewVersion, where it marks an empty answer.
     */
    private static final String BACK_NULL = "null";
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_TYPE = "appType";
    private static final String VERSION_CODE = "versionCode";
    private static final String BUSINESS_TYPE = "businessType";
    private static final String APP_AND_BUSINESS_TYPE = "2";
}
