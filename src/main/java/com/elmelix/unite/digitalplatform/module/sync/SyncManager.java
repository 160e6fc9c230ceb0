/*
 * Keeps a per-user data set in step between the device, a remote file service and the React Native
 * layer, through one shared instance. On download, autoSync asks the server for its newest version
 * through getFengyuanOSSVersion and, when it is newer than the stored local version or none is
 * stored, downloadfyDataFromOSS fetches a gzip body, inflates it to a JSON file and tells JS
 * through an event. On upload, FYDataMergeOk leads to uploadDataToFYOSS, which gzips the merge
 * JSON and posts it, then stores the version the server returns. State is shared through
 * SharedPreferences keys that end in the username and through the fields mCurrVersion and
 * wrConext.
 */
package com.elmelix.unite.digitalplatform.module.sync;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.selvarel.fileEncrypt.FileIO;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.network.http.DownloadTask;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.IOUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.FileIOUtils;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Obtained only through getInstance; the constructor is private and the holder class creates the
 * single instance.
 */
public class SyncManager {

    private static final String FENGYUAN_DOWNLOAD_SYNC_EVENT = "fengyuan_download_sync_event";
    /**
     * Event emitted to JS by CallFXGOutputFYUploadData, carrying the directory where the upload
     * data is to be handled.
     */
    private static final String FY_OSS_UPLOAD_HANDLE_EVENT = "fy_oss_upload_handle_event";
    /**
     * Event emitted to JS by FYOSSDataIsReady once a downloaded file has been inflated and
     * written.
     */
    private static final String FY_OSS_DOWNLOAD_HANDLE_EVENT = "fy_oss_download_handle_event";
    private static final String HANDOVER_BROAEDCAST = "handover_broadcast_msg";
    private static final String HANDOVER_CONFIRm = "handover_confirm";
    /**
     * This prefix and LAST_OSS_UPLOAD_TIME are joined with the current username, so each user
     * keeps separate timestamps.
     */
    private static final String LAST_OSS_UPLOAD_TIME = "last_oss_upload_time";
    private static final String LAST_OSS_DONWLOAD_TIME = "last_oss_donwload_time";
    static Runnable pushMessageTask;
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    private static AtomicInteger CountDataType = new AtomicInteger(0);
    private static final String FXG_ALL_DATA_TYPE_FILE_DIR_PATH = AppContext.getAppContext().getFilesDir() + "/unzip";
    private static final String DOWNLOAD_APP_DATA_PATH = "/file/appData/download";
    private static final String UPLOAD_APP_FY_OSS_DATA_PATH = "/file/fyAppData/upload";
    private static final String DOWNLOAD_APP_FY_DATA_PATH = "/file/fyAppData/download/file";
    private static final String APP_DATA_VERSION_PATH = "/file/fyAppData/getNewestVersion";
    /**
     * Parent directory of FY_OSS_UNZIP_DATA_FILE; CallFXGOutputFYUploadData hands JS this
     * directory rather than the file.
     */
    private static final String FY_OSS_UNZIP_DATA_PATH = AppContext.getAppContext().getFilesDir() + "/fydata/";
    /**
     * Being static final, this path is built once, when the class is first initialized, from the
     * username at that moment; a later change of user does not change it, unlike the per-call path
     * helpers below.
     */
    private static final String FY_OSS_UNZIP_DATA_FILE = FY_OSS_UNZIP_DATA_PATH + UserInfoManager.getInstance().getUsername() + "_fyossdata.json";

    /**
     * Passed to ComRequestManager.buildHeader for every request this class sends.
     */
    private static final String VERSION_CODE = "2.0";

    /**
     * JSON key that holds the version, read both from the version-check reply and from the "obj"
     * part of the upload reply.
     */
    private static final String NEW_DATAVERSION = "newDataVersion";

    private static final int RECORD_REPORT_FREQ_TIME = 2000;

    private static final int UPLOAD_TIME_INTERVAL = 30000;

    /**
     * Overwritten by downLoadFYData, autoSync and opsConfigChange; held weakly so the singleton
     * does not keep a screen alive, and opsConfigChange skips autoSync once it is cleared.
     */
    private WeakReference<Context> wrConext;

    /**
     * One map reused by every version request: it is cleared on an empty reply, and on a parse
     * failure it is emitted unchanged, so it may still carry a version from an earlier call.
     */
    private Map<String, String> mResults = new HashMap<String, String>(2);


    /**
     * SharedPreferences key for the syncing flag, made per user by the username suffix.
     */
    private String getIsSyncLoading() {
        return "fengyuan_is_sync_loading" + UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

    /**
     * Merge JSON that uploadDataToFYOSS reads, for user "u1" the file u1_merge.json under the
     * app's files directory.
     */
    private String getFYMergeDataJsonFilePath() {
        return AppContext.getAppContext().getFilesDir() + "/" + UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_merge.json";
    }

    /**
     * Gzip target beside the merge JSON, for user "u1" u1_merge.zip; the method name differs from
     * the one above only in letter case.
     */
    private String getFyMergeDataJsonFilePath() {
        return AppContext.getAppContext().getFilesDir() + "/" + UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_merge.zip";
    }

    private String getLastOssUploadTime() {
        return LAST_OSS_UPLOAD_TIME + UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

    private String getLastOssDonwloadTime() {
        return LAST_OSS_DONWLOAD_TIME + UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

    private OnChangeSyncState onChangeSyncState;


    public void setOnChangeSyncButton(OnChangeSyncState onChangeSyncState) {
        this.onChangeSyncState = onChangeSyncState;
    }


    public interface OnChangeSyncState {
        public void onChange();
    }

    /**
     * Returns "" when the stored time is 0, as before any download has succeeded; otherwise the
     * time of the last successful download.
     */
    public String getOSSDownLoadTime() {
        long time = SharePreferencesUtil.getLong(AppContext.getAppContext(), getLastOssDonwloadTime());
        if (time == 0) {
            return "";
        }
        return timeFormat(time);
    }

    /**
     * Same as getOSSDownLoadTime, for the time of the last upload the server accepted.
     */
    public String getOSSUploadTime() {
        long time = SharePreferencesUtil.getLong(AppContext.getAppContext(), getLastOssUploadTime());
        if (time == 0) {
            return "";
        }
        return timeFormat(time);
    }


    /**
     * Formats epoch millis in the device's default time zone and locale; both branches build the
     * same pattern, so the result is always of the form yyyy-MM-dd HH:mm:ss.
     */
    private String timeFormat(long time) {
        SimpleDateFormat f = null;
        try {
            f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DigitalplatformLogUtils.e(e);
        }
        return f.format(time);
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the instance is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static final SyncManager INSTANCE = new SyncManager();
    }

    public static SyncManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {

    }

    private SyncManager() {
        init();
    }


    /**
     * Manual download entry: a disabled feature switch or a set syncing flag each end it with a
     * toast; otherwise a confirm dialog is shown, and no version check is made on this path.
     */
    public void downLoadFYData(Context context) {
        DigitalplatformLogUtils.d(" 手动触发顺丰小哥数据下载 ，当前下载状态 %b ", getSyncingFlag());
        wrConext = new WeakReference<Context>(context);
        if (featureIsOff()) {
            ToastUtil.showShort(R.string.toast_the_feature_not_open);
            return;
        }

        if (getSyncingFlag()) {
            ToastUtil.showShort(R.string.toast_fengyuan_data_sync);
        } else {
            SyncView syncView = new SyncView(context);
            syncView.showDownLoadFYData();
        }
    }


    /**
     * Checks the remote version and downloads only when it is needed; the check runs on the RxJava
     * io scheduler and its result arrives in onNext.
     */
    public void autoSync(Context context) {
        wrConext = new WeakReference<Context>(context);

        if (featureIsOff()) {
            DigitalplatformLogUtils.d("功能没有打开，请查看OPS");
            return;
        }


        // Set before the request, whatever its outcome.
        isAutoSyncUploadFlag = true;
        getFengyuanOSSVersion().subscribeOn(Schedulers.io()).subscribe(new Subscriber<Map<String, String>>() {
            @Override
            public void onCompleted() {
                DigitalplatformLogUtils.d("autoSync:getFengyuanOSSVersion onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                DigitalplatformLogUtils.d(":getFengyuanOSSVersion onError");
            }

            @Override
            public void onNext(Map<String, String> results) {
                // An empty reply or an unparsable reply gives a map without "version", and then
                // nothing is downloaded.
                if (!results.containsKey("version")) {
                    return;
                }
                String version = results.get("version");
                DigitalplatformLogUtils.d("autoSync:getFengyuanOSSVersion version %s", version);
                // Kept so that a successful download can store this version as the local one.
                mCurrVersion = version;
                String localVersion = SharePreferencesUtil.getString(AppContext.getAppContext(), getFYLocalVersionKey());
                DigitalplatformLogUtils.d("autoSync:getFengyuanOSSVersion localVersion is  %s", localVersion);
                if (!N.isEmpty(localVersion)) {
                    Long l = Long.valueOf(localVersion);
                    Long s = Long.valueOf(version);
                    // True when the remote version is not above the local one: local "5" with
                    // remote "5" skips, local "5" with remote "7" downloads.
                    boolean isLocalBigger = (s <= l);
                    if (isLocalBigger) {
                        // 顺丰小哥本地的有，且版本号不小于远程OSS的
                        DigitalplatformLogUtils.d("服务器端版本号小或等于本地的，不做任何处理  %s < %s", version, localVersion);
                    } else {
                        // 去顺丰小哥OSS服务器进行更新
                        DigitalplatformLogUtils.d("服务器端版本号大于本地的，获顺丰小哥OSS服务器数据  %s > %s", version, localVersion);
                        downloadOSSfyDataType();
                    }
                } else {
                    // No stored local version means any remote version is fetched.
                    downloadOSSfyDataType();
                    DigitalplatformLogUtils.d("本地没顺丰小哥数据版本号，获顺丰小哥OSS服务器数据  remoteVersion %s  localVersion %s", version, localVersion);
                }
            }
        });
    }

    /**
     * Downloads data type 1 from the host given by HostManagerUtil; the manual dialog path calls
     * this directly as well.
     */
    private void downloadOSSfyDataType() {

        String baseUrl = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        int type = 1;
        downloadfyDataFromOSS(type, baseUrl, areaCode);
    }

    /**
     * Fetches the user's gzip file, inflates it into FY_OSS_UNZIP_DATA_FILE, then records version
     * and time and notifies listeners; failures are only logged.
     */
    private void downloadfyDataFromOSS(final int type, String baseUrl, String areaCode) {

        HashMap<String, Object> formParams = new HashMap<>();
        HashMap<String, String> headers = ComRequestManager.buildHeader(VERSION_CODE);
        // Added on top of the common headers from buildHeader.
        headers.put("Accept", "application/*");


        DownloadTask task = new DownloadTask.Builder()
                .builderContext(AppContext.getAppContext())
                .builderHeaders(headers)
                .builderListener(new DownloadTask.HttpDownloadListener() {
                    @Override
                    public void onSuccess(int taskId, byte[] bytes) {
                        try {
                            // Temporary file for the raw body, for user "u1" and type 1 named
                            // u1_oss_1.zip in the files directory.
                            File file = new File(AppContext.getAppContext().getFilesDir(), UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_oss_" + type + ".zip");
                            FileIO.saveFileByBytes(bytes, file.getAbsolutePath());
                            // The body is a gzip stream of JSON; readJsonFromZip inflates it whole
                            // into memory.
                            String jsonContent = readJsonFromZip(file.getAbsolutePath());
                            String saveContentPath = FY_OSS_UNZIP_DATA_FILE;
                            FileIOUtils.writeFileFromString(saveContentPath, jsonContent);
                            // Stored only after the JSON file is written, so if any earlier step
                            // throws the old local version stays and the next autoSync tries
                            // again.
                            SharePreferencesUtil.putString(AppContext.getAppContext(), getFYLocalVersionKey(), mCurrVersion);
                            // Read back by getOSSDownLoadTime for display.
                            SharePreferencesUtil.putLong(AppContext.getAppContext(), getLastOssDonwloadTime(), System.currentTimeMillis());
                            if (onChangeSyncState != null) {
                                onChangeSyncState.onChange();
                            }
                            // JS is told only after the file and the version are in place.
                            FYOSSDataIsReady();
                            DigitalplatformLogUtils.d("fy oss data is ready : %s ", "");
                            // Reached only when every step above succeeds.
                            file.delete();

                        } catch (Exception e) {
                            DigitalplatformLogUtils.e(e);
                        }
                    }


                    @Override
                    public void onFailed(int taskId, int errorCode, String msg) {

                        // A failed download changes no stored state.
                        DigitalplatformLogUtils.d("fy oss data is failed : %s ", "no print data");

                    }
                })
                .builderMethod(HttpNet.HttpMethod.METHOD_GET)
                .builderUrl(baseUrl + DOWNLOAD_APP_FY_DATA_PATH + "/" + UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_merge.zip")
                .builderFormParams(formParams)
                .build();

        HttpTaskManager.getInstance().startHttpTask(task);
    }


    /**
     * Lets callers reset the flag that autoSync sets to true on every run.
     */
    public void setAutoSyncUploadFlag(boolean isAutoSyncUploadFlag) {
        this.isAutoSyncUploadFlag = isAutoSyncUploadFlag;
    }

    private boolean isAutoSyncUploadFlag = true;

    /**
     * Merge success ends the syncing state and goes straight on to ask JS for the upload data.
     */
    public void FXGDataMergeOk() {
        setSyncingFlag(false);
        DigitalplatformLogUtils.d("FXGDataMergeOk");
        ToastUtil.showShort(R.string.toast_fengxiaoge_data_sync_finish);
        CallFXGOutputFYUploadData();
    }

    public void FYDataHandleOk() {
        DigitalplatformLogUtils.d("FYDataHandleOk");
        ToastUtil.showShort(R.string.toast_fengyuan_data_sync_finish);
    }

    /**
     * Clears the syncing flag so downLoadFYData will offer the dialog again.
     */
    public void FXGDataMergeFailed() {
        setSyncingFlag(false);
        ToastUtil.showShort(R.string.toast_fengxiaoge_data_sync_fail);

        DigitalplatformLogUtils.d("FXGDataMergeFailed");
    }


    public void FYDataHandleFiled() {
        ToastUtil.showShort(R.string.toast_fengyuan_data_sync_fail);
        DigitalplatformLogUtils.d("FYDataHandleFiled");

    }

    /**
     * Merge success starts the upload; uploadDataToFYOSS returns early when no merge JSON has been
     * written.
     */
    public void FYDataMergeOk() {
        DigitalplatformLogUtils.d("FYDataMergeOk");
        ToastUtil.showShort(R.string.toast_fengyuan_data_merge_finish);
        uploadDataToFYOSS();

    }


    public void FYDataMergeFailed() {
        DigitalplatformLogUtils.d("FYDataMergeFailed");
        ToastUtil.showShort(R.string.toast_fengyuan_data_merge_fail);
    }


    /**
     * Kept in SharedPreferences per user, so the flag survives a process restart until something
     * clears it.
     */
    public void setSyncingFlag(boolean flag) {
        DigitalplatformLogUtils.d("setSyncingFlag  %b ", flag);

        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getIsSyncLoading(), flag);
    }

    /**
     * Reads the preference twice, once for the log and once for the result.
     */
    public boolean getSyncingFlag() {
        DigitalplatformLogUtils.d("getSyncingFlag  %b ", SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getIsSyncLoading()));
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getIsSyncLoading());
    }

    /**
     * A missing switch entry counts as off; otherwise OPSConfigUtils.isOff decides from the stored
     * content.
     */
    private boolean featureIsOff() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("FXGAndFYDataSyncFeatureSwitch");
        DigitalplatformLogUtils.d("OPS 获取 查看数据同步开关值 : %s ", "getting");
        if (N.isEmpty(dispositionMsgDto)) {
            DigitalplatformLogUtils.d("OPS 获取 查看数据同步开关值等于空 dispositionMsgDto : %s ", "null");
            return true;
        }

        return OPSConfigUtils.isOff(dispositionMsgDto.dispositionContent);
    }

    /**
     * Runs autoSync when a switch entry exists and the given context is still reachable; autoSync
     * checks the switch again and returns early if it is off.
     */
    public void opsConfigChange(Context context) {
        wrConext = new WeakReference<Context>(context);

        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("FXGAndFYDataSyncFeatureSwitch");
        DigitalplatformLogUtils.d("收到OPS 配置变化事件 opsConfigChange : %s ", "getting");
        if (N.isEmpty(dispositionMsgDto)) {
            DigitalplatformLogUtils.d("OPS opsConfigChange 获取值等于空: %s ", "null");
        } else {
            DigitalplatformLogUtils.d("OPS 开始执行同步 查看数据同步开关值 : %s ", dispositionMsgDto.dispositionContent);

            if (wrConext.get() != null) {
                DigitalplatformLogUtils.d("OPS 配置发生变化 查看数据同步开关值 : %s ", dispositionMsgDto.dispositionContent);
                autoSync(wrConext.get());
            }
        }
    }

    /**
     * Clears the syncing flag, then, if the feature is on, asks JS to produce upload data.
     */
    public void CallFXGOutputFYUploadData() {
        setSyncingFlag(false);

        if (featureIsOff()) {
            return;
        }

        // An older merge JSON is removed first so that uploadDataToFYOSS only finds a file written
        // after this request.
        File mergeFile = new File(getFYMergeDataJsonFilePath());
        if (mergeFile.exists()) {
            try {
                mergeFile.delete();
                DigitalplatformLogUtils.d("mergeFile 存在，删除 %s ", "重置");
            } catch (Exception e) {
                DigitalplatformLogUtils.d("mergeFile 存在，删除失败 %s ", "重置");
            }

        }

        WritableMap arg = Arguments.createMap();
        DataTypePathBean dataTypePathBean = new DataTypePathBean();
        dataTypePathBean.setType("1");
        // The directory is passed here, while FYOSSDataIsReady passes the full file path.
        dataTypePathBean.setPath(FY_OSS_UNZIP_DATA_PATH);

        ArrayList<DataTypePathBean> dataTypePathBeans = new ArrayList<DataTypePathBean>();

        dataTypePathBeans.add(dataTypePathBean);
        String dataTypePathBeansJson = GsonUtils.array2Json(dataTypePathBeans, DataTypePathBean.class);
        arg.putString("allDataTypeAndPath", dataTypePathBeansJson);

        // The cast requires the Application to implement ReactApplication, otherwise it throws
        // ClassCastException.
        ReactInstanceManager reactInstanceManager = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        // With no running React context the event is dropped and nothing is retried.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(FY_OSS_UPLOAD_HANDLE_EVENT, arg);
            DigitalplatformLogUtils.d(" CallFXGOutputFYUploadData : %s ", dataTypePathBeansJson);
        }

    }


    /**
     * Tells JS where the downloaded JSON is, through a one-element list of type "1" and the file
     * path.
     */
    private void FYOSSDataIsReady() {

        WritableMap arg = Arguments.createMap();
        DataTypePathBean dataTypePathBean = new DataTypePathBean();
        dataTypePathBean.setType("1");
        dataTypePathBean.setPath(FY_OSS_UNZIP_DATA_FILE);

        ArrayList<DataTypePathBean> dataTypePathBeans = new ArrayList<DataTypePathBean>();
        dataTypePathBeans.add(dataTypePathBean);
        String dataTypePathBeansJson = GsonUtils.array2Json(dataTypePathBeans);
        arg.putString("allDataTypeAndPath", dataTypePathBeansJson);

        ReactInstanceManager reactInstanceManager = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(FY_OSS_DOWNLOAD_HANDLE_EVENT, arg);
            DigitalplatformLogUtils.d(" FYOSSDataIsReady : %s ", dataTypePathBeansJson);
        }

    }

    /**
     * Writes a single gzip stream, not a zip archive, replacing any file at zipPath; the text is
     * encoded with the platform default charset.
     */
    private static void writeJsonToZip(String json, String zipPath) throws IOException {
        BufferedOutputStream out = null;
        try {
            // 创建压缩后的Zip字符输出流对象
            out = new BufferedOutputStream(new FileOutputStream(zipPath));
            // 创建压缩流
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // 写入到压缩包
            gzip.write(json.getBytes());
            // Closing the gzip stream writes its trailer and closes the stream below it; the
            // finally block only matters when a write throws first.
            gzip.close();
            out.close();
        } finally {
            IOUtil.closeQuietly(out);
        }
    }


    /**
     * Inflates a whole gzip file into a String in 4 KB chunks and decodes it with the default
     * charset, the same one writeJsonToZip uses.
     */
    private static String readJsonFromZip(String zipPath) throws IOException {
        InputStream fin = null;
        InputStream gunzip = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            fin = new FileInputStream(zipPath);
            gunzip = new GZIPInputStream(fin);
            byte[] buffer = new byte[1024 * 4];
            int n;
            // read returns -1 at end of stream; a read of 0 bytes keeps looping.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            gunzip.close();
            fin.close();
            return out.toString();
        } finally {
            IOUtil.closeQuietly(gunzip);
            IOUtil.closeQuietly(fin);
        }
    }


    /**
     * Gzips the merge JSON into the per-user zip path and hands it to uploadToServer as data type
     * 1; does nothing when the merge JSON is missing.
     */
    public void uploadDataToFYOSS() {

        File zipFile = new File(getFyMergeDataJsonFilePath());
        File mergeJsonFile = new File(getFYMergeDataJsonFilePath());
        if (!mergeJsonFile.exists()) {
            DigitalplatformLogUtils.d(" uploadDataToFYOSS mergeJsonFile is not exists ");
            return;
        }

        try {
            String mergeJson = FileIOUtils.readFile2String(mergeJsonFile);

            DigitalplatformLogUtils.d("需要上传FYOSS的文件大小 : %s ", mergeJsonFile.length());
            DigitalplatformLogUtils.d("需要上传FYOSS的文件内容 : %s ", mergeJson);
            writeJsonToZip(mergeJson, zipFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            DigitalplatformLogUtils.d(" uploadDataToFYOSS mergeJsonFile zipFile failed ");
        }
        String baseUrl = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        int type = 1;
        uploadToServer(zipFile, type, areaCode, baseUrl);
    }


    /**
     * A cold Observable: each subscription sends one POST with the user's name, net and dist codes
     * as headers and areaCode and dataType 1 in the body, then emits one map.
     */
    private Observable<Map<String, String>> getFengyuanOSSVersion() {
        return Observable.create(new Action1<Emitter<Map<String, String>>>() {
            @Override
            public void call(final Emitter<Map<String, String>> emitter) {
                String baseUrl = HostManagerUtil.getHostNewFileNetwork();
                String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
                ComRequestConfig comRequestConfig = new ComRequestConfig();
                HashMap<String, String> headers = ComRequestManager.buildHeader(VERSION_CODE);
                headers.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                headers.put("sgs-netcode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                headers.put("sgs-distcode", UserInfoManager.getInstance().getCourierUserInfo().getDistCode());
                headers.put("content-type", "application/json");

                comRequestConfig.setHeaders(headers);
                HashMap<String, Object> formParams = new HashMap<>();
                formParams.put("areaCode", areaCode);
                formParams.put("dataType", 1);
                comRequestConfig.setHost(baseUrl);
                comRequestConfig.setUrl(APP_DATA_VERSION_PATH);
                comRequestConfig.setBodyParam(formParams);
                ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {

                    @Override
                    public void onSuccess(int taskId, String result) {
                        // An empty reply emits an empty map, so autoSync does nothing, and then
                        // stores "0" as the local version.
                        if (N.isEmpty(result)) {
                            mResults.clear();
                            DigitalplatformLogUtils.d("get fengyuan oss version onSuccess %s", "");
                            emitter.onNext(mResults);
                            emitter.onCompleted();
                            // With "0" stored, a later numeric remote version such as "3" compares
                            // as greater and triggers a download.
                            saveVersion("0");
                        } else {
                            DigitalplatformLogUtils.d("get fengyuan oss version onSuccess");
                            String version = null;
                            String fxgUpload = null;
                            try {
                                JSONObject jb = new JSONObject(result);
                                // getString throws JSONException when the key is missing, which
                                // takes the catch branch below.
                                version = jb.getString(NEW_DATAVERSION);
                                DigitalplatformLogUtils.d("get fengyuan oss version onSuccess %s , fxgUpload %s", version, fxgUpload);
                                mResults.put("version", version);
                                emitter.onNext(mResults);
                                emitter.onCompleted();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                emitter.onNext(mResults);
                                emitter.onCompleted();
                            }
                        }


                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        DigitalplatformLogUtils.d("get fengyuan oss version onFailed %s %s ", errorCode, errorMsg);
                        // The server's message travels in RequestErrorException; autoSync's
                        // onError only logs it.
                        emitter.onError(new RequestErrorException(errorMsg));
                        emitter.onCompleted();
                    }

                });
            }
        }, Emitter.BackpressureMode.NONE);
    }


    public void destory() {

    }


    private long lastTime = System.currentTimeMillis();//上次请求时间
    private long lastUploadTime = System.currentTimeMillis();//上次OSS上传时间
    /**
     * Written by autoSync before a download and stored as the local version when that download
     * succeeds; it starts empty.
     */
    String mCurrVersion = "";//待下载的版本号

    /**
     * Every version write goes through this per-user key.
     */
    private void saveVersion(String version) {
        SharePreferencesUtil.putString(AppContext.getAppContext(), getFYLocalVersionKey(), version);
    }

    private String getFYLocalVersionKey() {
        return "fengyuan_local_version_key" + UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

    /**
     * Posts the file as a multipart part covering its whole length, with areaCode and dataType as
     * form fields, and deletes the file whatever the outcome.
     */
    private <T> void uploadToServer(final File zipFile, int type, String areaCode, String baseUrl) {

        HashMap<String, Object> formParams = new HashMap<>();
        formParams.put("areaCode", areaCode);
        formParams.put("dataType", type);
        HttpTaskFilePart httpTaskFilePart = new HttpTaskFilePart(zipFile.getAbsolutePath(), zipFile.getName(), 0, zipFile.length());
        formParams.put("fileData", httpTaskFilePart);
        HashMap<String, String> headers = ComRequestManager.buildHeader(VERSION_CODE);
        HttpRequestTask task = new HttpRequestTask.Builder()
                .builderContext(AppContext.getAppContext())
                .builderIsWriteCache(false)
                .builderHeaders(headers)
                .builderListener(new HttpRequestListener() {
                    @Override
                    public boolean onSuccess(int taskId, String result) {
                        DigitalplatformLogUtils.d(" fengyuan oss upload success %s ", result);
                        try {
                            // The upload time is stored before the reply is parsed, so an
                            // unparsable reply still counts as a successful upload.
                            SharePreferencesUtil.putLong(AppContext.getAppContext(), getLastOssUploadTime(), System.currentTimeMillis());
                            if (onChangeSyncState != null) {
                                onChangeSyncState.onChange();
                            }
                            JSONObject jb = new JSONObject(result);
                            String obj = jb.getString("obj");

                            // The value under "obj" is parsed again as a JSON object.
                            JSONObject jb1 = new JSONObject(obj);

                            String version = jb1.getString(NEW_DATAVERSION);

                            // Storing the server's new version as local means the next autoSync
                            // finds the remote version equal to it and does not download this
                            // upload back; a reply whose "obj" holds newDataVersion "12" stores
                            // "12".
                            saveVersion(version);
                            DigitalplatformLogUtils.d("get fengyuan oss version onSuccess %s", version);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        zipFile.delete();
                        return false;
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String msg) {
                        DigitalplatformLogUtils.d(" fengyuan oss upload onFailed %d ", msg);
                        zipFile.delete();
                    }
                })
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderUrl(baseUrl + UPLOAD_APP_FY_OSS_DATA_PATH)
                .builderFormParams(formParams)
                .build();
        HttpTaskManager.getInstance().startHttpTask(task);
    }

    /**
     * Emits an empty event so JS loads messages for the handover; nothing is sent without a React
     * context.
     */
    public void sendHandoverBroardCast() {
        ReactInstanceManager reactInstanceManager = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            WritableMap arg = Arguments.createMap();
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(HANDOVER_BROAEDCAST, arg);
            DigitalplatformLogUtils.d("kim 通知RN获取满足交件的消息");
        }
    }

    /**
     * Same as sendHandoverBroardCast, for the handover-confirm event.
     */
    public void sendHandoverConfirm() {
        ReactInstanceManager reactInstanceManager = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            WritableMap arg = Arguments.createMap();
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(HANDOVER_CONFIRm, arg);
            DigitalplatformLogUtils.d("kim 通知RN确认交件的消息");
        }
    }

    /**
     * Serialized by GsonUtils into the "allDataTypeAndPath" string of the events sent to JS.
     */
    static class DataTypePathBean {
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String type;//类型
        public String path;//路径
    }


    enum SYNC_FXG {
        FXG_DATA_DOWNLOADED,
        FXG_DATA_MERGE_OK,
        FY_DATA_MERGE_OK
    }

    /**
     * Inner class, so its dialog callbacks call the singleton's methods directly.
     */
    class SyncView {
        private Context context;
        private CustomDialogNew customDialogNew;

        public SyncView(Context context) {
            this.context = context;
        }

        /**
         * The "继续" button starts the download at once, without a version check and without setting
         * the syncing flag; "稍候" only closes the dialog.
         */
        void showDownLoadFYData() {
            customDialogNew = new CustomDialogNew.Builder(context)
                    .setTitle("下载提示")
                    .setNegativeButton("稍候", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DigitalplatformLogUtils.d(" 手动触发顺丰小哥数据下载 ，稍候 %b ", getSyncingFlag());
                            customDialogNew.dismiss();

                        }
                    }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            downloadOSSfyDataType();

                            DigitalplatformLogUtils.d(" 手动触发顺丰小哥数据下载 ，继续 %b ", getSyncingFlag());

                            customDialogNew.dismiss();
                            SfGatherBiz.traceDownloadFYOSSData();
                        }
                    }).create();
            customDialogNew.setDialogMsg("建议晚上10点后下载顺丰小哥云端数据覆盖本地（含地址簿、月结卡号、转单人、常用轻抛、便利店编码、代签人）", 17);
            customDialogNew.show();
        }
    }

    /**
     * Wraps the error message of a failed version request so it reaches the subscriber's onError.
     */
    class RequestErrorException extends Exception {
        public RequestErrorException(String errorMsg) {
            super(errorMsg);
        }
    }

}
