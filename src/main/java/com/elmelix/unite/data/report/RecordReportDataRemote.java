/*
 * Network side of the report source: only getRecordList and downLoadRecodFile do any work, and the
 * other members return null, zero or an empty array, or do nothing. getRecordList wraps a POST to
 * the audio-list endpoint in an rx Observable that emits the raw response string and completes, or
 * signals an error when the request fails. downLoadRecodFile fetches a recording as a zip with
 * GET, saves it under external storage, unzips it into RecorderConstants.RECORD_FILE_DIR, deletes
 * the zip and reports the outcome through the caller's listener. Both read the host from
 * HostManagerUtil and the courier's identity from UserInfoManager.
 */
package com.elmelix.unite.data.report;

import android.os.Environment;

import com.selvarel.fileEncrypt.FileIO;
import com.sf.network.http.DownloadTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.RecordReportBean;
import com.elmelix.basestore.tables.ReportPhoneIdleBean;
import com.elmelix.unite.RecorderConstants;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.ZipUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.data.recorduplaod.RecordUploadDataRemote;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.joda.time.IllegalInstantException;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class RecordReportDataRemote implements RecordReportSource {
    /**
     * Passed to ComRequestManager.buildHeader for both requests, so the list and download calls
     * send the same version header.
     */
    private static final String VERSION_CODE = "2.0";
    // 录音文件列表
    private static final String URL_FYAPPDATA_FINDAUDIOUPLOAD = "/file/fyAppData/findAudioUpload";
    // 录音文件下载
    private static final String URL_FYAPPDATA_DOWNLOADAUDIO = "/file/fyAppData/downloadAudio/";


    @Override
    public Long insertItem(RecordReportBean item) {
        return null;
    }

    @Override
    public Long[] insertItems(List<RecordReportBean> items) {
        return new Long[0];
    }

    @Override
    public int deleteItem(RecordReportBean item) {
        return 0;
    }

    @Override
    public int updateItem(RecordReportBean item) {
        return 0;
    }

    @Override
    public void insert(RecordReportBean recordReportBean) {

    }

    @Override
    public int deleteItems(List<RecordReportBean> recordReportBean) {
        return 0;
    }

    @Override
    public int updateItems(List<RecordReportBean> items) {
        return 0;
    }

    @Override
    public List<RecordReportBean> queryAllByNotUpload(String userName) {
        return null;
    }

    @Override
    public List<ReportPhoneIdleBean> queryAllIdleByNotUpload(String userName) {
        return null;
    }

    @Override
    public List<RecordReportBean> queryAllByIsUpload(String userName, String isUpload) {
        return null;
    }

    @Override
    public List<RecordReportBean> queryAll(String userName) {
        return null;
    }

    @Override
    public RecordReportBean queryByOrderNo(String orderNo) {
        return null;
    }

    @Override
    public RecordReportBean queryByWaybillNo(String waybillNo) {
        return null;
    }

    @Override
    public void deleteByWaybillNo(String waybillNo) {

    }

    @Override
    public void deleteByOrderNo(String orderNo) {

    }

    @Override
    public List<RecordReportBean> queryByPhoneNumber(String phoneNumber, String userName) {
        return null;
    }

    @Override
    public List<RecordReportBean> queryByPhoneNumbersByStartRecordTime(List<String> phoneNumbers, String userName, long startRecordTime) {
        return null;
    }



    @Override
    public Observable<String> getRecordList(String createTime) {
        // The body runs once per subscription, so each subscriber triggers its own POST;
        // BackpressureMode.NONE means no buffering or dropping is applied to the single emission.
        return Observable.create(new Action1<Emitter<String>>() {
            @Override
            public void call(Emitter<String> getRecordListEmitter) {
                // The host and the relative path are kept apart and joined by ComRequestConfig
                // through setHost and setUrl.
                String ishost = HostManagerUtil.getHostNewFileNetwork();
                String url = URL_FYAPPDATA_FINDAUDIOUPLOAD;
                // The courier's own area code goes into the body, while the user, net and dist
                // codes travel as headers below.
                String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
                ComRequestConfig comRequestConfig = new ComRequestConfig();
                HashMap<String, String> map = ComRequestManager.buildHeader(VERSION_CODE);
                map.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                map.put("sgs-netcode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                map.put("sgs-distcode", UserInfoManager.getInstance().getCourierUserInfo().getDistCode());
                comRequestConfig.setHeaders(map);
                HashMap<String, Object> paramsBody = new HashMap<>();
                paramsBody.put("areaCode", areaCode);
                // createTime is sent unchanged as the uploadTm body field, so its format must
                // match what the server expects.
                paramsBody.put("uploadTm", createTime);
                comRequestConfig.setHost(ishost);
                comRequestConfig.setUrl(url);
                comRequestConfig.setBodyParam(paramsBody);
                ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int requestCode, String result) {
                        // Both branches emit result unchanged and then complete; they differ only
                        // in what gets logged.
                        if (N.isEmpty(result)) {
                            RecorderLogUtils.d("findAudioUpload onSuccess %s", "");
                            getRecordListEmitter.onNext(result);
                            getRecordListEmitter.onCompleted();
                        } else {
                            RecorderLogUtils.d("findAudioUpload onSuccess %s", result);
                            getRecordListEmitter.onNext(result);
                            getRecordListEmitter.onCompleted();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, String errorCode, String errorMsg) {
                        RecorderLogUtils.d("findAudioUpload onFailed %s %s ", errorCode, errorMsg);
                        // The subscriber sees only an exception with the text "onFailed", because
                        // errorCode and errorMsg are written to the log and not passed on.
                        getRecordListEmitter.onError(new IllegalInstantException("onFailed"));
                        getRecordListEmitter.onCompleted();
                    }
                });
            }
        }, Emitter.BackpressureMode.NONE);
    }

    @Override
    public void downLoadRecodFile(String areaCode, String fileName, String createTime, RecordUploadDataRemote.RecordFileDownLoadListener listener) {
        // The areaCode argument picks the URL path segment, whereas the logged-in courier's area
        // code is sent as the areaCode form parameter.
        String ishost = HostManagerUtil.getHostNewFileNetwork();
        String area = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        // mkdir creates only this last directory level, so the external storage root must already
        // exist.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecordFileDownload/");
        if (!file.exists()) {
            file.mkdir();
        }
        //zip包存储路径
        String zipPath = file.getAbsolutePath() + "/" + fileName.substring(0, fileName.length() - 4) + ".zip";
        File zipFile = new File(zipPath);
        String recordFilePath =file.getAbsolutePath() +"/" + "unzip" +"/"+ fileName;
        File recordFile =new File(recordFilePath);
        try {
            // Encoding happens after the disk paths are built, so local paths use the raw name and
            // only the URL uses the encoded one; URLEncoder turns a space into "+", e.g. "my
            // call.mp3" becomes "my+call.mp3", and if encoding fails the raw name is kept.
            fileName = URLEncoder.encode(fileName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For area code "A1" and name "x.mp3" this gives "/file/fyAppData/downloadAudio/A1/x.mp3",
        // since File.separator is "/" on Android.
        String url = URL_FYAPPDATA_DOWNLOADAUDIO + areaCode + File.separator + fileName;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("areaCode", area);
        HashMap<String, String> header = ComRequestManager.buildHeader(VERSION_CODE);
        // Here uploadTm is sent as a header, not as a body field as in getRecordList.
        header.put("Accept", "application/*");
        header.put("uploadTm", createTime);
        header.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());


        // The full URL is the host plus the path built above; the courier's area code rides along
        // as a form parameter on the GET.
        DownloadTask downloadTask = new DownloadTask.Builder()
                .builderContext(AppContext.getAppContext())
                .builderHeaders(header)
                .builderListener(new DownloadTask.HttpDownloadListener() {
                    @Override
                    public void onSuccess(int taskId, byte[] responseBytes) {
                        try {
                            String content = new String(responseBytes, "utf-8");
                            // The whole response body is held in memory as a byte array and then
                            // written to the zip path.
                            FileIO.saveFileByBytes(responseBytes, zipFile.getAbsolutePath());
                            if (zipFile != null && zipFile.exists()) {
                                RecorderLogUtils.d("录音文件下载，异常 %s ", zipFile.length());
                            }
                            // Extraction goes into RecorderConstants.RECORD_FILE_DIR, created at
                            // one level if it is missing, and not into the unzip subfolder of the
                            // download directory.
                            File recordFileDir = new File(RecorderConstants.RECORD_FILE_DIR);
                            if(!recordFileDir.exists()){
                                recordFileDir.mkdir();
                            }

                            try {
                                ZipUtils.unzipFile(zipFile, recordFileDir);
                            } catch (IOException e) {
                                e.printStackTrace();
                                zipFile.delete();
                                listener.onFailed();
                                return;
                            }
                            // Success is reported before the zip is removed; the success path and
                            // both failure paths all delete the zip.
                            listener.onSucces();
                            zipFile.delete();

                        } catch (Exception e) {
                            e.printStackTrace();
                            RecorderLogUtils.d("saveFileByBytes 异常");
                            zipFile.delete();
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailed(int taskId, int errCode, String errMsg) {
                        // Nothing was written to disk on this path, so there is no zip to clean
                        // up.
                        listener.onFailed();
                        RecorderLogUtils.d("downLoadRecodFile onFailed : " + errMsg);
                    }
                })
                .builderMethod(HttpNet.HttpMethod.METHOD_GET)
                .builderUrl(ishost + url)
                .builderFormParams(paramsMap)
                .build();
        // The method returns nothing itself; the caller learns the outcome only through the
        // listener's onSucces or onFailed.
        HttpTaskManager.getInstance().startHttpTask(downloadTask);
    }



    @Override
    public void insertReportPhoneIdle(ReportPhoneIdleBean recordInfoDbBean) {

    }

    @Override
    public void updatePhoneIdleItem(ReportPhoneIdleBean reportPhoneIdleBean) {

    }

    @Override
    public RecordReportBean queryByStartRecordTime(long startRecordTime) {
        return null;
    }

    @Override
    public List<ReportPhoneIdleBean> queryReportIdleByStartTime(long startRecordTime) {
        return null;
    }

    @Override
    public List<ReportPhoneIdleBean> queryAllPhoneIdleItem(String userName) {
        return null;
    }

    @Override
    public void deletePhoneIdleItem(List<ReportPhoneIdleBean> reportPhoneIdleBean) {

    }
}
