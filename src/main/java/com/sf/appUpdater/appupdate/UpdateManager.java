/*
 * Runs an app self-update: it asks a version checker about the server's release, compares the
 * returned version code with the installed one, prompts the user, downloads the package to a temp
 * file, moves it to the final apk path, verifies it and installs it. UpdateManager is the callback
 * target for three collaborators: the checker (setResponse, setError, setNoUpdate), the prompter
 * (getUpdateInfo, update, ignore) and the downloader (onStart, onProgress, onComplete, onFailure).
 * These share updateInfo, tempFile, apkFile and the isUpdating guard. The flow runs
 * checkForUpdate, then setResponse, handleVersionCheckResult, prompt, update, download,
 * onComplete, prepareInstall and install. Builder collects options, and the constructor fills
 * defaults for the unset ones.
 */
package com.sf.appUpdater.appupdate;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sf.appUpdater.Config;
import com.sf.appUpdater.common.DefaultDownloader;
import com.sf.appUpdater.common.Downloader;
import com.sf.appUpdater.common.MainThreadExecutor;
import com.sf.appUpdater.common.OnCompleteListener;
import com.sf.appUpdater.common.OnCompleteListenerProxy;
import com.sf.appUpdater.common.OnDownloadListener;
import com.sf.appUpdater.common.OnDownloadListenerWrapper;
import com.sf.appUpdater.common.OnFailureListener;
import com.sf.appUpdater.common.OnFailureListenerProxy;
import com.sf.appUpdater.common.OnNoDiskSpaceListener;
import com.sf.appUpdater.common.SharedPreferencesManager;
import com.sf.appUpdater.common.okhttp.OkHttpManager;
import com.sf.appUpdater.entity.CheckModel;
import com.sf.appUpdater.entity.CustomRequest;
import com.sf.appUpdater.entity.RequestBean;
import com.sf.appUpdater.entity.UpdateInfo;
import com.sf.appUpdater.enums.ExceptionEnum;
import com.sf.appUpdater.exception.NoDiskSpaceException;
import com.sf.appUpdater.exception.UpdateException;
import com.sf.appUpdater.utils.AppUtils;
import com.sf.appUpdater.utils.CryptoUtils;
import com.sf.appUpdater.utils.DeviceUtils;
import com.sf.appUpdater.utils.FileUtils;
import com.sf.appUpdater.utils.HHTUtils;
import com.sf.appUpdater.utils.MainLogUtils;
import com.sf.appUpdater.utils.NetworkUtils;
import com.sf.appUpdater.utils.ThreadUtils;
import com.sf.appUpdater.utils.UpdateUtils;
import com.sf.appUpdater.utils.UrlUtils;
import com.sf.appUpdater.utils.VMRuntimeCompat;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动更新管理器
 */
public class UpdateManager implements CheckAgent, UpdateAgent, OnDownloadListener {
    static final String TAG = "UpdateManager";

    private Context context;

    /**
     * appCode is the key for the request signature and appId goes into the request body, but both
     * are only used when the constructor builds the default request.
     */
    private String appCode;
    private Integer appId;
    /**
     * Used by setResponse to move result handling onto the main thread when the checker answers
     * from another thread.
     */
    private Executor mainThreadExecutor=new MainThreadExecutor();
    private Downloader downloader;
    private VersionChecker versionChecker;
    private OnDownloadListener onDownloadListener;
    private UpdatePrompter updatePrompter;
    private OnFailureListener onFailureListener;
    /**
     * Stays null when no external directory was found; createFile then reports
     * SDCARD_INVALID_DIRECTORY instead of prompting.
     */
    private File downloadDirectory;
    private OnNoDiskSpaceListener onNoDiskSpaceListener;
    private OnPackagePreparedListener onPackagePreparedListener;
    private boolean autoInstall=true;

    private OnVersionCheckListener onVersionCheckListener;
    private OnCompleteListener onCompleteListener;

    /**
     * Set by setResponse; every later step dereferences it, so prompter and downloader callbacks
     * are only valid after a successful, non-null response.
     */
    private UpdateInfo           updateInfo;
    /**
     * Both paths are cleared and recomputed by handleVersionCheckResult each time a new version is
     * found, so they always match the current updateInfo.
     */
    private File                 tempFile;
    private File                 apkFile;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Re-entry guard for update(); cleared by the two internal proxies on any failure or
     * completion, or by the 30 second timer posted in update().
     */
    private boolean              isUpdating;

    /**
     * Only ever set to true, never cleared, so after checkForUpdateOnly every later checkForUpdate
     * on the same instance also stops after reporting the version.
     */
    private boolean              isOnlyCheck;

    // 是否使用HHT SDK进行静默安装
    private boolean isSilenceInstallForHHt;

    private CheckModel checkModel;
    private CustomRequest customRequest;

    /**
     * Builder values win; each unset collaborator gets a default, and the failure and complete
     * listeners are always wrapped so that isUpdating is reset before the caller's listener runs.
     */
    private UpdateManager(Builder builder) {
        this.context = builder.context;
        sharedPreferencesManager = new SharedPreferencesManager(context);
        this.appCode=builder.appCode;
        this.appId=builder.appId;
        this.onDownloadListener = (builder.onDownloadListener != null ? builder.onDownloadListener : new DefaultDialogDownloadListener(context));
        this.downloader = (builder.downloader != null ? builder.downloader : new DefaultDownloader(context));
        this.versionChecker = (builder.versionChecker != null ? builder.versionChecker : new DefaultVersionChecker(OkHttpManager.getInstance(context).getOkHttpClient()));
        this.updatePrompter = (builder.updatePrompter != null ? builder.updatePrompter : new DefaultUpdatePrompter(context));
        this.onFailureListener = new OnFailureListenerInternalProxy(new OnFailureListenerProxy(builder.onFailureListener));
        // Falls back to the first existing external directory; this may still be null.
        this.downloadDirectory = (builder.downloadDirectory != null ? builder.downloadDirectory : getDefaultDownloadDirectory());
        this.onNoDiskSpaceListener = builder.onNoDiskSpaceListener;
        this.onPackagePreparedListener = builder.onPackagePreparedListener;
        this.autoInstall = builder.autoInstall;
        this.onVersionCheckListener = builder.onVersionCheckListener;
        this.onCompleteListener = new OnCompleteListenerInternalProxy(new OnCompleteListenerProxy(builder.onCompleteListener));
        this.isSilenceInstallForHHt = builder.isSilenceInstallForHHt;

        this.checkModel = builder.checkModel;

        // The default request is built once, here, so its timeStamp and sign are fixed when
        // build() runs and reused by every later check; with a null checkModel its body is the
        // empty string.
        if (builder.customRequest!=null) {
            this.customRequest=builder.customRequest;
        }else {
            this.customRequest=new CustomRequest(Config.REAL_ADDRESS,ampRequestBody(builder.checkModel,appCode,appId),null,new DefaultResponse());
        }

    }

    /**
     * 仅检查版本，不下载并安装
     */
    public void checkForUpdateOnly() {
        this.isOnlyCheck = true;
        checkForUpdate();
    }

    /**
     * 检查应用版本，启动升级流程
     */
    public void checkForUpdate() {
        MainLogUtils.e(TAG,"开始检查升级");

        // Fails fast with CHECK_NO_NETWORK so the checker is never called offline.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MainLogUtils.e(TAG,"没有网络，无法升级");
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.CHECK_NO_NETWORK));
            return;
        }

        // The checker answers through setResponse, setError or setNoUpdate on this object,
        // possibly from a background thread.
        versionChecker.checkVersion(this,customRequest);
    }

    // 版本检查请求，服务器返回的JSON数据通过这里返回
    @Override
    public void setResponse(UpdateInfo response) {
        try {
            this.updateInfo = response;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null response is reported as a parse failure and ends the flow before any thread
        // switch.
        if (updateInfo == null) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.PARSE_CHECK_VERSION_JSON_FAILURE));
            MainLogUtils.e(TAG,"升级JSON解析错误升级JSON解析错误升级JSON解析错误");
            return;
        }

        // handleVersionCheckResult drives the prompter and listeners, which expect the main
        // thread; when already there it runs synchronously.
        if (ThreadUtils.isInMainThread()) {
            handleVersionCheckResult();
        } else {
            // 通过versionChecker.checkVersion()方法进行版本检测时，不一定是在主线程
            // 这里切换到主线程处理升级流程
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handleVersionCheckResult();
                }
            });
        }
    }

    /**
     * Reports the checker's exception through the wrapped listener, which also clears isUpdating.
     */
    @Override
    public void setError(UpdateException e) {
        // 版本检查失败（失败会以异常的形式展现出来）
        onFailureListener.onFailure(e);
        MainLogUtils.e(TAG,e.getExceptionMessage().getMsg());
    }

    /**
     * Same outcome as the no-new-version branch of handleVersionCheckResult, for checkers that
     * decide this themselves.
     */
    @Override
    public void setNoUpdate() {
        // 没有新版本
        if (onVersionCheckListener != null){
            onVersionCheckListener.onNoUpdate();
        }
        onCompleteListener.onComplete();
    }

    private void handleVersionCheckResult() {
        // Order matters: onUpdate is told about the version before the only-check exit, so
        // only-check callers still receive updateInfo.
        if (!hasNewVersion()) {
            // 没有新版本
            if (onVersionCheckListener != null){
                onVersionCheckListener.onNoUpdate();
            }
            onCompleteListener.onComplete();
            MainLogUtils.e(TAG,"没有新版本");
            return;
        }

        if (onVersionCheckListener != null){
            onVersionCheckListener.onUpdate(updateInfo);
        }

        if (isOnlyCheck) {
            // 仅检查版本，不下载并安装
            onCompleteListener.onComplete();
            return;
        }
        // Clearing first ensures that if createFile fails, the guard below sees null rather than
        // paths left from an earlier check; createFile has already reported the failure.
        tempFile = null;
        apkFile = null;
        createFile();
        if (tempFile == null || apkFile == null) {
            return;
        }
        MainLogUtils.e(TAG,"升级弹窗，开始调用updatePrompter.prompt方法");
        updatePrompter.prompt(this);
    }

    private boolean hasNewVersion() {
        // Strictly greater: with an installed version code of 12, a server code of 12 means no
        // update and 13 means update.
        return updateInfo.getAndroidVersionCode() > AppUtils.getVersionCode(context);
    }

    /**
     * 创建文件
     */
    private void createFile() {
        // A missing directory is created; if mkdirs fails, the failure is reported and both files
        // stay null.
        if (downloadDirectory == null) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.SDCARD_INVALID_DIRECTORY));
            return;
        }

        if (!downloadDirectory.exists()) {
            boolean success = downloadDirectory.mkdirs();
            if (!success) {
                onFailureListener.onFailure(new UpdateException(ExceptionEnum.SDCARD_INVALID_DIRECTORY));
                return;
            }
        }

        String tempFilename;
        // The temp name is the expected md5 when the server sent one, otherwise the md5 of the
        // URL, so the same package always maps to the same temp file.
        if (!TextUtils.isEmpty(updateInfo.md5)){
            tempFilename = updateInfo.md5;
        } else{
            tempFilename = CryptoUtils.md5(updateInfo.packageUrl);
        }
        tempFile = new File(downloadDirectory, tempFilename + ".temp");

        String apkFilename;
        // The version code is appended so packages of different versions never share a path; if
        // getFilename returned "app" for version 105, the file would be app-105.apk.
        String filename = FileUtils.getFilename(updateInfo.packageUrl);
        if (!TextUtils.isEmpty(filename)) {
            apkFilename = filename + "-" + updateInfo.getAndroidVersionCode() + ".apk";
        } else {
            apkFilename = CryptoUtils.md5(updateInfo.packageUrl) + "-" + updateInfo.getAndroidVersionCode() + ".apk";
        }
        apkFile = new File(downloadDirectory, apkFilename);
    }

    /**
     * Tries the external cache dir, then the app's external Downloads dir, then the public
     * Downloads dir, returning the first that already exists; returns null when external storage
     * is unavailable or none of them exists.
     */
    private File getDefaultDownloadDirectory() {
        if (DeviceUtils.isExternalStorageAvailable()) {
            File dir;

            // dir = /storage/emulated/0/Android/data/packageName/cache
            dir = context.getExternalCacheDir();
            if (dir != null && dir.exists()) return dir;

            // dir = /storage/emulated/0/Android/data/packageName/files/Download
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null && dir.exists()) return dir;

            // dir = /storage/emulated/0/Download
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null && dir.exists()) return dir;
        }
        return null;
    }

    // 版本检查请求成功并且有新版本可下载时，弹出的对话框中将回调此方法获取UpdateInfo数据
    @Override
    public UpdateInfo getUpdateInfo() {
        // Null until setResponse has received a response.
        return updateInfo;
    }

    // 版本检查请求成功并且有新版本可下载时，弹出的对话框中将回调此方法更新app
    @Override
    public void update() {
        // A second tap while a download or install is in progress is ignored.
        if (isUpdating) {
            MainLogUtils.e(TAG,"正在升级中，本次升级忽略");
            return;
        }
        isUpdating = true;
        // Releases the guard after 30 seconds on the main looper, so a later tap is accepted again
        // even if neither internal proxy has fired.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isUpdating = false;
            }
        }, 30L * 1000);

        MainLogUtils.e(TAG,"用户点击了弹窗上的升级按钮");

        // A package already present locally for this md5 skips the download, and
        // prepareInstall(false) skips a second hash check.
        if (UpdateUtils.isLocalExist(apkFile, updateInfo.md5)) {
            MainLogUtils.e(TAG,"APP文件本地已经存在，不需要下载");
            prepareInstall(false);
        } else {
            download();
        }
    }

    // 版本检查请求成功并且有新版本可下载时，弹出的对话框中将回调此方法忽略此版本
    @Override
    public void ignore() {
        // Stores the version code in preferences and ends the flow through the complete listener;
        // nothing is downloaded.
        MainLogUtils.e(TAG,"用户忽略了该版本，versionCode=" + updateInfo.getAndroidVersionCode());
        sharedPreferencesManager.addIgnoreSet(updateInfo.getAndroidVersionCode());
        onCompleteListener.onComplete();
    }

    private void download() {
        String url=updateInfo.packageUrl;

        MainLogUtils.e(TAG,"进行全量更新");
        // The URL is trimmed before validation; a null or non-web URL is reported as
        // DOWNLOAD_URL_INVALID without calling the downloader.
        if (url!=null ) {
            url=url.trim();
        }
        if (UrlUtils.isWebUrl(url)) {
            MainLogUtils.e(TAG,"调用下载方法，downloader="+downloader.getClass());
            // The downloader writes into tempFile and reports back through the wrapper to onStart,
            // onProgress, onComplete and onFailure below.
            downloader.download(url, tempFile, new OnDownloadListenerWrapper(this));
        } else {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_URL_INVALID));
            MainLogUtils.e(TAG,"下载地址无效，url="+url);
        }
    }

    @Override
    public void onStart() {
        onDownloadListener.onStart();
        MainLogUtils.e(TAG,"开始下载");
    }

    @Override
    public void onProgress(long progress, long total) {
        onDownloadListener.onProgress(progress, total);
    }

    @Override
    public void onComplete(File file) {
        MainLogUtils.e(TAG,"下载完成");
        // A null or missing file goes through onFailure rather than straight to the failure
        // listener, so the download listener and the no-disk check also see it.
        if (file == null) {
            MainLogUtils.e(TAG,"下载完成，但文件为null");
            onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_FILE_NULL));
            return;
        }
        if (!file.exists()) {
            MainLogUtils.e(TAG,"下载完成，但文件不存在");
            onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_FILE_NOT_EXIST));
            return;
        }
        onDownloadListener.onComplete(file);
        // The file the downloader returns replaces tempFile, so the rename below uses the actual
        // download.
        tempFile = file;

        // An old apk at the target path is deleted first so the rename can take its place.
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }

        // renameTo can fail, for example across mount points, so a copy is tried next; on the copy
        // path the temp file is left in place.
        boolean success = tempFile.renameTo(apkFile);
        if (!success) {
            success = FileUtils.copyFile(tempFile, apkFile);
            if (!success) {
                MainLogUtils.e(TAG,"下载完成，文件重命名失败");
                onFailureListener.onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_FILE_RENAME));
                return;
            }
        }

        // A fresh download is always hash-checked before install.
        prepareInstall();
    }

    @Override
    public void onFailure(UpdateException e) {
        MainLogUtils.e(TAG,"下载失败");
        // Order: the download listener first, then the no-disk listener for NoDiskSpaceException
        // only, then the failure listener, which also clears isUpdating.
        onDownloadListener.onFailure(e);
        if (e != null && e instanceof NoDiskSpaceException) {
            if (onNoDiskSpaceListener != null) {
                MainLogUtils.e(TAG,"磁盘空间不足");
                onNoDiskSpaceListener.onNoDiskSpace();
            }
        }
        onFailureListener.onFailure(e);
    }

    /**
     * 安装apk
     */
    private void install() {
        MainLogUtils.e(TAG,"调用安装方法");

        // The HHT route receives, as its callback, a lambda that runs the normal install, per the
        // comment above.
        if (isSilenceInstallForHHt) {
            // 回调中使用普通安装方式
            HHTUtils.install(context, apkFile.getAbsolutePath(),
                    () -> UpdateUtils.install(context, apkFile, updateInfo.isForce()));
        } else {
            // The force flag from updateInfo is passed through to the installer.
            UpdateUtils.install(context, apkFile, updateInfo.isForce());
        }
    }

    /**
     * 准备安装
     */
    private void prepareInstall() {
        prepareInstall(true);
    }

    /**
     * 准备安装
     *
     * @param needVerify 是否需要进行安装包校验
     */
    private void prepareInstall(boolean needVerify) {
        // Verification compares apkFile against updateInfo.md5; a mismatch ends the flow with
        // DOWNLOAD_FILE_VERIFY_ERROR and nothing is installed.
        if (needVerify && !UpdateUtils.isFileValid(apkFile, updateInfo.md5)) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_FILE_VERIFY_ERROR));
            MainLogUtils.w("Tag.AppUpdater", "apk文件hash值校验错误");
            return;
        }

        MainLogUtils.d("Tag.AppUpdater", "准备安装");

        // Order: the package-prepared listener, then completion, then install, so onComplete fires
        // before install even when autoInstall is true.
        if (onPackagePreparedListener != null) {
            onPackagePreparedListener.onPackagePrepared(apkFile);
        }
        onCompleteListener.onComplete();
        if (autoInstall) {
            install();
        }



    }

    /**
     * 适用AMP的请求参数
     * @param checkRequest 外部设置的参数
     * @param appCode 应用编码，用于生成签名
     * @return 请求体JSON字符串，参数为null时返回空字符串
     */
    public static String ampRequestBody(CheckModel checkRequest, String appCode,Integer appId) {
        // Returns the empty string for a null checkRequest; otherwise blank string fields are sent
        // as "", systemByteNum is 1 when getDownloadByteNum returns 64 and 2 for any other value,
        // and customizeKey defaults to an empty object.
        JSONObject body = new JSONObject();
        Gson gson = new Gson();
        if (checkRequest == null) {
            return "";
        }
        try {
            body.put("osType", 1)
                    .put("appId", appId)
                    .put("empNo", !TextUtils.isEmpty(checkRequest.getUserId()) ? checkRequest.getUserId() : "")
                    .put("systemByteNum", VMRuntimeCompat.getDownloadByteNum()==64?1:2)
                    .put("deptCode", !TextUtils.isEmpty(checkRequest.getDeptCode()) ? checkRequest.getDeptCode() : "")
                    .put("cityCode", !TextUtils.isEmpty(checkRequest.getCityCode()) ? checkRequest.getCityCode() : "")
                    .put("areaCode", !TextUtils.isEmpty(checkRequest.getAreaCode()) ? checkRequest.getAreaCode() : "")
                    .put("brandCode", DeviceUtils.getBrand())
                    .put("modelCode", DeviceUtils.getModel())
                    .put("osVersionCode", DeviceUtils.getVersion())
                    .put("warehouseCode", !TextUtils.isEmpty(checkRequest.getWarehouseCode()) ? checkRequest.getWarehouseCode() : "")
                    .put("timeStamp", System.currentTimeMillis())
                    .put("customizeKey", new JSONObject(checkRequest.getCustomizeKey() != null ? checkRequest.getCustomizeKey() : new HashMap<>()));

            // The body is converted to RequestBean with Gson and signed with appCode before "sign"
            // is added, so the signature never covers itself; if JSON or reflection fails, the
            // body is logged and returned without a sign.
            String sign = CryptoUtils.generateSignature(gson.fromJson(body.toString(), RequestBean.class), appCode);
            body.put("sign", sign);
        } catch (JSONException | IllegalAccessException e) {
            e.printStackTrace();

        }
        MainLogUtils.d("Tag.AppUpdater", "version check request=" + body.toString());
        return body.toString();
    }

    /**
     * Fields are package-private and read directly by the UpdateManager constructor; build() may
     * be called repeatedly, and each call makes an independent manager.
     */
    public static class Builder {


        Context context;

        String appCode;
        Integer appId;

        Downloader downloader;
        /**
         * 版本检测
         */
        VersionChecker versionChecker;

        /**
         * setEnv calls Config.setEnv at once, and the constructor reads Config.REAL_ADDRESS for
         * the default request, so it must be called before build() to take effect.
         */
        com.sf.appUpdater.Environment env;
        OnDownloadListener onDownloadListener;
        UpdatePrompter updatePrompter;
        OnFailureListener onFailureListener;
        File downloadDirectory;
        OnNoDiskSpaceListener onNoDiskSpaceListener;
        OnPackagePreparedListener onPackagePreparedListener;
        boolean autoInstall = true;
        OnVersionCheckListener onVersionCheckListener;
        OnCompleteListener onCompleteListener;
        /**
         * Once set, setUpdateDialog and setAutoInstall throw.
         */
        private boolean isOnlyDownloadMode;

        /**
         * Boxed and unboxed by the constructor, so the setter must not be given null.
         */
        Boolean isSilenceInstallForHHt=false;
        CheckModel checkModel;
        CustomRequest customRequest;

        public Builder(Context context) {
            this.context = context;
        }

        @Deprecated
        public Builder setProgressDialogDownloadListener(OnDownloadListener progressDialogDownloadListener) {
            // Kept as an alias of setOnDownloadListener.
            return setOnDownloadListener(progressDialogDownloadListener);
        }

        /**
         * 设置自定义请求，设置后将不再使用默认的请求地址和请求参数
         * @param customRequest 自定义请求
         * @return Builder
         */
        public Builder setCustomRequest(CustomRequest customRequest){
            // A non-null custom request replaces the default address and body, so appCode, appId
            // and checkModel are then unused.
            this.customRequest=customRequest;
            return this;
        }

        public Builder setEnv(com.sf.appUpdater.Environment env){
            this.env=env;
            Config.setEnv(env);
            return this;
        }

        /**
         * 升级文件下载监听
         *
         * @param onDownloadListener 下载监听器
         */
        public Builder setOnDownloadListener(OnDownloadListener onDownloadListener) {
            this.onDownloadListener = onDownloadListener;
            return this;
        }

        /**
         * 设置下载器
         *
         * @param downloader 下载器实现
         */
        public Builder setDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /**
         * 设置版本检查
         *
         * @param versionChecker 检查升级实现
         */
        public Builder setVersionChecker(VersionChecker versionChecker) {
            this.versionChecker= versionChecker;
            return this;
        }

        /**
         * 是否用HHTSDK实现静默安装
         * @param isSilenceInstallForHHt 是否静默安装
         * @return Builder
         */
        public Builder isSilenceInstallForHHt(Boolean isSilenceInstallForHHt) {
            this.isSilenceInstallForHHt = isSilenceInstallForHHt;
            return this;
        }

        /**
         * 设置更新弹窗方式，如果不设置则默认以弹窗方式提示用户Updatedialog
         *
         * @param updatePrompter 更新提示
         */
        public Builder setUpdateDialog(UpdatePrompter updatePrompter) {
            // Changing the prompter is rejected in only-download mode, which relies on
            // NoUpdatePrompter.
            if (isOnlyDownloadMode) {
                throw new IllegalArgumentException("OnlyDownloadMode模式下不能设置UpdatePrompter");
            }
            this.updatePrompter = updatePrompter;
            return this;
        }

        /**
         * 监听失败结果
         *
         * @param listener 失败监听器
         */
        public Builder setOnFailureListener(OnFailureListener listener) {
            this.onFailureListener = listener;
            return this;
        }

        /**
         * 设置apk文件下载存储文件夹，不设置则使用默认值
         *
         * @param downloadDirectory 下载文件目录
         */
        public Builder setDownloadDirectory(File downloadDirectory) {
            // Internal storage is rejected with IllegalArgumentException; otherwise the directory
            // is used as given and created later by createFile if missing.
            if (FileUtils.isInternalStorage(context, downloadDirectory)) {
                throw new IllegalArgumentException("下载路径不能为内部存储目录");
            }
            this.downloadDirectory = downloadDirectory;
            return this;
        }

        /**
         * 设置磁盘空间不足监听
         *
         * @param onNoDiskSpaceListener 磁盘空间不足监听器
         */
        public Builder setOnNoDiskSpaceListener(OnNoDiskSpaceListener onNoDiskSpaceListener) {
            this.onNoDiskSpaceListener = onNoDiskSpaceListener;
            return this;
        }

        /**
         * 设置安装包准备完毕监听，通常在回调方法中提醒用户安装app
         *
         * @param onPackagePreparedListener 安装包准备完毕监听器
         */
        public Builder setOnPackagePreparedListener(OnPackagePreparedListener onPackagePreparedListener) {
            this.onPackagePreparedListener = onPackagePreparedListener;
            return this;
        }

        /**
         * 设置下载完成后是否自动安装，默认为true
         *
         * @param autoInstall 是否自动安装
         */
        public Builder setAutoInstall(boolean autoInstall) {
            if (isOnlyDownloadMode) {
                throw new IllegalArgumentException("OnlyDownloadMode模式下不能设置autoInstall");
            }
            this.autoInstall = autoInstall;
            return this;
        }

        /**
         * 设置版本检测监听器
         *
         * @param onVersionCheckListener 版本检测监听器
         */
        public Builder setOnVersionCheckListener(OnVersionCheckListener onVersionCheckListener) {
            this.onVersionCheckListener = onVersionCheckListener;
            return this;
        }

        /**
         * 设置版本检查并且准备安装完成后的监听
         * 没有新版本或仅检查版本：检查完成后回调
         * 检查版本并准备安装：安装包校验通过后回调，在调用安装之前
         *
         * @param onCompleteListener 版本检测准备安装完成监听器
         */
        public Builder setOnCompleteListener(OnCompleteListener onCompleteListener) {
            this.onCompleteListener = onCompleteListener;
            return this;
        }

        /**
         * 设置OnlyDownloadMode，仅下载apk，并通过回调的方式通知文件下载完毕
         * 注意：
         * 你将需要通过UpdateManager.Builder.setOnPackagePreparedListener()方法来接收文件下载完毕通知
         * <p>
         * 使用场景：
         * 你希望升级功能始终静默的下载升级文件，并且在升级文件准备完毕的情况下弹出升级提示窗口
         * <p>
         * 使用建议：
         * 尽量不要使用OnlyDownloadMode模式，除非你有特殊的需求。
         * OnlyDownloadMode模式默认不进行app升级（不进行安装），如果有新版本会在本地存储安装包。
         */
        public Builder setOnlyDownloadMode() {
            // Repeat calls are no-ops. The prompter and autoInstall are set before the flag
            // because both setters throw once it is true; a download listener set earlier is kept,
            // and only a missing one becomes EmptyDownloadListener.
            if (isOnlyDownloadMode) {
                return this;
            }
            setUpdateDialog(new NoUpdatePrompter());

            // 自动下载不显示通知弹窗
            if (this.onDownloadListener == null) {
                setOnDownloadListener(new EmptyDownloadListener());
            }

            setAutoInstall(false);
            isOnlyDownloadMode = true;
            return this;
        }



        public Builder setCheckModel(CheckModel checkModel){
            // Only used for the default request, so it must be set before build().
            this.checkModel=checkModel;
            return this;
        }

        public Builder appCode(String appCode){
            this.appCode=appCode;
            return this;
        }

        public Builder appId(Integer appId){
            this.appId=appId;
            return this;
        }



        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }

    /**
     * Clearing isUpdating before forwarding makes every reported failure re-enable update().
     */
    private class OnFailureListenerInternalProxy implements OnFailureListener {

        private OnFailureListener onFailureListener;

        public OnFailureListenerInternalProxy(OnFailureListener onFailureListener) {
            this.onFailureListener = onFailureListener;
        }

        @Override
        public void onFailure(UpdateException e) {
            isUpdating = false;
            onFailureListener.onFailure(e);
        }
    }

    /**
     * Likewise clears isUpdating, so no-update, ignore, only-check and prepared-package endings
     * all release the guard.
     */
    private class OnCompleteListenerInternalProxy implements OnCompleteListener {

        private OnCompleteListener onCompleteListener;

        public OnCompleteListenerInternalProxy(OnCompleteListener onCompleteListener) {
            this.onCompleteListener = onCompleteListener;
        }

        @Override
        public void onComplete() {
            isUpdating = false;
            onCompleteListener.onComplete();
        }
    }


}
