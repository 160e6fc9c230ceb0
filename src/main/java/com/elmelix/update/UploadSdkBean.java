/*
 * Holds one app update record, filled through setters, and downloads its APK as an RxJava
 * Observable. downloadNewApk needs downloadUrl, apkSaveName and md5 set first. If a file under the
 * given directory already matches md5, it is reused; otherwise the old APK is deleted, a new one
 * is downloaded, and its MD5 is checked again. Progress flows from the download listener to
 * subscribers as whole percentages, and the stream ends with completion or an error. The remaining
 * fields are plain values that only the getters and toString read back.
 */
package com.elmelix.update;

import android.content.Context;
import android.text.TextUtils;

import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.sfpay.MD5Util;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.generaldir.GeneralDirManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class UploadSdkBean {
    private String       appCode;
    private String       appName;
    private int          versionCode;
    private String       appDescription;
    private String       appDownloadUrl;
    private String       appSavePath;
    private String       updateDescription;
    private boolean      forceUpdate; // true: 强制更新、false: 不强制更新
    /**
     * The URL downloadNewApk actually fetches from; appDownloadUrl is not used there.
     */
    private String       downloadUrl;

    /**  updateapk ckeck */
    private String       apkFileName;
    /**
     * File name the APK is saved under, and the only name checkMd5 looks for inside the save
     * directory.
     */
    private String       apkSaveName;
    private String       apkSaveDir;
    private int          downloadFileFlag;
    private int          versionId;
    private String       operator;
    private String       creator;
    private String       disVersion;
    private String[] username;
    private String[] netcode;
    private String[] citycode;
    private String[] newDisVersion;

    /**
     * Stays 0 until setRecordTime is called; only the getter and toString read it.
     */
    private long         recordTime = 0;
    /**
     * Expected MD5 of the APK, compared with MD5Util.digest output by exact, case-sensitive
     * String.equals. A null or empty value makes every check fail.
     */
    private String       md5;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppSavePath(String appSavePath) {
        this.appSavePath = appSavePath;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setApkSaveDir(String apkSaveDir) {
        this.apkSaveDir = apkSaveDir;
    }

    public void setDownloadFileFlag(int downloadFileFlag) {
        this.downloadFileFlag = downloadFileFlag;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDisVersion(String disVersion) {
        this.disVersion = disVersion;
    }

    public void setUsername(String[] username) {
        this.username = username;
    }

    public void setNetcode(String[] netcode) {
        this.netcode = netcode;
    }

    public void setCitycode(String[] citycode) {
        this.citycode = citycode;
    }

    public void setNewDisVersion(String[] newDisVersion) {
        this.newDisVersion = newDisVersion;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getAppSavePath() {
        return appSavePath;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkFileName() {
        return apkFileName;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }

    public String getApkSaveDir() {
        return apkSaveDir;
    }

    public int getDownloadFileFlag() {
        return downloadFileFlag;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getOperator() {
        return operator;
    }

    public String getCreator() {
        return creator;
    }

    public String getDisVersion() {
        return disVersion;
    }

    public String[] getUsername() {
        return username;
    }

    public String[] getNetcode() {
        return netcode;
    }

    public String[] getCitycode() {
        return citycode;
    }

    public String[] getNewDisVersion() {
        return newDisVersion;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    /**
     * Nothing runs until a subscriber arrives, and each subscription re-checks the file and may
     * start a new download. It emits rising percentages as onNext, then onComplete when the saved
     * file's MD5 matches md5. It ends with onError on a mismatch, a download error or a cancel.
     * When a matching file is already present, it completes at once without emitting any progress.
     */
    public Observable<Integer> downloadNewApk(final String saveFileDir) {
        UserLogUtils.d("%s", "downloadNewApk:::saveFileDir:" + saveFileDir);
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                UserLogUtils.d("%s", "下载升级apk之前删除之前存在的apk,避免升级失败");
                // The check runs before the delete so a previously verified download is reused
                // rather than fetched again. With md5 unset this is always false, so the download
                // always starts.
                boolean isExistApp = checkMd5(saveFileDir);
                if (isExistApp) {
                    emitter.onComplete();
                    return;
                } else {
                    // Whatever is at that path failed the check, so it is removed before a new
                    // file is written to the same place.
                    GeneralDirManager.deleteUpdateApk(saveFileDir);
                }
                Context context = AppContext.getAppContext();
                // Listener callbacks push straight into the emitter. No cancel hook is registered,
                // so disposing the subscription does not by itself stop the download.
                DownLoadFileWrapper.getInstance(context).downLoadFile(downloadUrl, saveFileDir,
                        apkSaveName, new NdListener() {
                            // Highest percentage already emitted. It starts at 0, so a 0% report
                            // is never passed on.
                            private int progress;
                            @Override
                            public void onSuccess(Object response) {
                                if (response == null) {
                                    UserLogUtils.d("%s", "downloadNewApk:::onSuccess:::response == null");
                                } else {
                                    UserLogUtils.d("%s", "downloadNewApk:::onSuccess:::response:" + response.toString());
                                }
                                // A finished transfer is not enough: the file is hashed again, and
                                // a wrong or missing md5 turns the success into an error.
                                boolean isExistApp = checkMd5(saveFileDir);
                                if (isExistApp) {
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new Exception("下载的APK有损坏,请重新下载!"));
                                }
                            }

                            @Override
                            public void onError(NdError baseError) {
                                UserLogUtils.d("%s", "downloadNewApk:::onError:::error:" + baseError.getLocalizedMessage());
                                baseError.printStackTrace();
                                // The library error is wrapped as the cause, so subscribers can
                                // still reach it.
                                emitter.onError(new Exception(baseError));
                            }

                            @Override
                            public void onCancel() {
                                UserLogUtils.d("%s", "downloadNewApk:::onCancel");
                                // A cancel also ends the stream with an error, one that carries no
                                // message or cause.
                                emitter.onError(new Exception());
                            }

                            @Override
                            public void onProgressChange(long fileSize, long downloadedSize) {
                                // Example: 500 of 2000 bytes gives 25. With fileSize 0, the double
                                // division gives Infinity or NaN, which the int cast turns into
                                // Integer.MAX_VALUE or 0.
                                int curProgress = (int) (downloadedSize * 100.0 / fileSize);
                                // Only strictly higher values are emitted, so repeated reports of
                                // the same percent are dropped.
                                if (curProgress > progress) {
                                    progress = curProgress;
                                    emitter.onNext(progress);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 比对下载下来的和服务器的apk的md5是否一致
     */
    private boolean checkMd5(String saveFileDir) {
        // Only the file named apkSaveName under saveFileDir is checked.
        String serverMd5 = getMd5();
        // Without an expected hash the file cannot be verified, so it counts as not present.
        if (TextUtils.isEmpty(serverMd5)) {
            return false;
        }
        String apkFilePathStr = saveFileDir + File.separator + getApkSaveName();
        File apkFile = new File(apkFilePathStr);
        // A missing file, or a directory with that name, counts as not verified.
        if (apkFile.exists() && !apkFile.isDirectory()) {
            try {
                // Any failure while reading or hashing is logged, then falls through to the final
                // return false and counts as a mismatch.
                String fileMd5 = MD5Util.digest(apkFile);
                UserLogUtils.d("UploadSdkBean checkMd5 fileMd5:" + fileMd5 + ", serverMd5： " + serverMd5);
                boolean md5Equals = (serverMd5 != null && serverMd5.equals(fileMd5));
                return md5Equals;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Lists only the scalar fields; the username, netcode, citycode and newDisVersion arrays are
     * left out.
     */
    @Override
    public String toString() {
        return "UploadSdkBean{" +
                "appCode='" + appCode + '\'' +
                ", appName='" + appName + '\'' +
                ", versionCode=" + versionCode +
                ", appDescription='" + appDescription + '\'' +
                ", appDownloadUrl='" + appDownloadUrl + '\'' +
                ", appSavePath='" + appSavePath + '\'' +
                ", updateDescription='" + updateDescription + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", apkFileName='" + apkFileName + '\'' +
                ", apkSaveName='" + apkSaveName + '\'' +
                ", apkSaveDir='" + apkSaveDir + '\'' +
                ", downloadFileFlag=" + downloadFileFlag +
                ", versionId=" + versionId +
                ", operator='" + operator + '\'' +
                ", creator='" + creator + '\'' +
                ", disVersion='" + disVersion + '\'' +
                ", recordTime=" + recordTime +
                ", md5=" + md5 +
                '}';
    }
}
