/*
 * Timer task that uploads a zipped log file as a multipart POST to the URL from SfAppTraceSDK. The
 * request carries the zip plus text fields for the user number, the log type and the date, and the
 * type and date are derived from the original log's file name. An HTTP 200 reply leads through
 * uploadSuccess to the registered handler, which deletes both the zip and the original log. Any
 * other status or exception goes through uploadFail, whose handler does nothing, so both files are
 * left in place. A static flag and a class-wide lock coordinate all instances.
 */
package com.sf.lbs.sflocation.util;

import android.text.TextUtils;

import com.sf.lbs.api.util.CommUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 上传运行日志到服务器
 */
@SuppressWarnings("deprecation")
public class UploadLogTask extends TimerTask {
    private static final String TAG = "UploadLogTask";
    /**
     * Shared by all instances and volatile so other threads see it through isUploading. It is set
     * once the zip is known to exist and cleared by either outcome path.
     */
    private static volatile boolean sIsUploading = false;
    private UploadFailListener mListener;
    private File mZipFile;
    private String mPath;
    private String mUploadSuccessFile;
    private String mLogPath;

    public static boolean isUploading() {
        return sIsUploading;
    }

    public UploadLogTask(File file, String path) {
        mZipFile = file;
        mPath = path;
        registerListener(new UploadResultHandler());
    }

    @Override
    public void run() {
        // Locks the class object rather than this instance, so runs of different task instances
        // never upload at the same time.
        synchronized (UploadLogTask.class) {
            uploadFile(mZipFile, mPath, SfAppTraceSDK.getUploadLogzipUrl());
        }
    }

    private void uploadFile(File zipFile, String logPath, String mUrl) {
        // A missing zip ends the run without touching the flag or calling the listener.
        if (!zipFile.exists()) {
            return;
        }
        sIsUploading = true;
        final HttpClient httpClient = new DefaultHttpClient();
        //设置连接超时
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,10*1000);
        final MultipartEntity multipartEntity = new MultipartEntity();
        final HttpPost httpPost = new HttpPost(mUrl);
        final FileBody cbFile = new FileBody(zipFile);
        multipartEntity.addPart("errorLog", cbFile);
        // The stored username is sent in the form field named usrNum.
        String usrNum = SharedPreference.getPreferString("username");
        try {
            final StringBody cbBody = new StringBody(usrNum, StandardCharsets.UTF_8);
            multipartEntity.addPart("usrNum", cbBody);//userNum
        } catch (UnsupportedEncodingException e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-User number" + usrNum
                    + " encode failed ");
        }
        // The name comes from the original log path, not the zip file, so that path decides the
        // type and date.
        String fileName = new File(logPath).getName();
        String fileType = "1";
        try {
            // For example, "loc_abc.log" gives "1", and a name without "loc_" gives "2".
            fileType = fileName.contains("loc_") ? "1" : "2";
            final StringBody fileTypeBody = new StringBody(fileType, StandardCharsets.UTF_8);
            multipartEntity.addPart("type", fileTypeBody);//类型
        } catch (UnsupportedEncodingException e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-fileTypeBody："
                    + CommUtil.getStackTrace(e));
        }

        // The second pattern is a regex in which the dot matches any character, so "loc_abc.log"
        // becomes "abc", and "xlog" anywhere in the name is also removed.
        String date = fileName.replaceAll("loc_", "").replaceAll(".log","");
        try {
            final StringBody fileDate = new StringBody(date, StandardCharsets.UTF_8);
            multipartEntity.addPart("date", fileDate);//日期
        } catch (UnsupportedEncodingException e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-dateBody："
                    + CommUtil.getStackTrace(e));
        }

        httpPost.setEntity(multipartEntity);
        HttpResponse response = null;
        try {
            response = httpClient.execute(httpPost);

            // Only status 200 counts as success. In both branches the reply body is logged after
            // the callback has run.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                uploadSuccess(zipFile.getAbsolutePath(), logPath);
                CommUtil.d(SfAppTraceSDK.application, TAG,
                        "\n" + EntityUtils.toString(response.getEntity()));
            } else {
                uploadFail();
                CommUtil.d(SfAppTraceSDK.application, TAG,
                        "\n" + EntityUtils.toString(response.getEntity()));
            }
        } catch (Exception e) {
            // Network errors and timeouts from execute end up here, as do failures while reading
            // the reply body.
            uploadFail();
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-uploadFile："
                    + CommUtil.getStackTrace(e));
        }
    }

    /**
     * Despite its name, this interface carries both outcomes of an upload.
     */
    private interface UploadFailListener {

        /**
         * 上传失败时回调
         */
        void fail();

        /**
         * 上传成功的回调
         */
        void success();
    }

    /**
     * Success deletes the uploaded zip and its source log, using the paths that uploadSuccess
     * stored.
     */
    private class UploadResultHandler implements UploadFailListener {

        @Override
        public void fail() {

        }

        @Override
        public void success() {
            deleteLog(mUploadSuccessFile, mLogPath);
        }

    }

    private void uploadFail() {
        CommUtil.d(SfAppTraceSDK.application, TAG, "UploadFail");
        mListener.fail();
        sIsUploading = false;
    }

    /**
     * The paths are stored in fields before the callback runs, because success() takes no
     * arguments and reads them from there.
     */
    private void uploadSuccess(String file_name, String log_path) {
        mUploadSuccessFile = file_name;
        mLogPath = log_path;
        mListener.success();
        sIsUploading = false;
    }

    private void deleteLog(String file_name, String log_path) {
        delFile(file_name);
        delFile(log_path);
    }

    /**
     * Empty names and paths that are not existing regular files are skipped. A failed delete is
     * only logged.
     */
    private void delFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                boolean isOk = file.delete();
                if (!isOk) {
                    CommUtil.d(SfAppTraceSDK.application, TAG, "Delete file: " + file.getPath()
                            + " failed.");
                }
            }
        }
    }

    /**
     * Only the first listener sticks, which here is the one the constructor registers.
     */
    private void registerListener(UploadFailListener listener) {
        if (mListener == null) {
            mListener = listener;
        }
    }
}
