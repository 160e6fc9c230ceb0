/*
 * Builds and queues one upload of a log model's files. run() first discards zips and database rows
 * left from unsuccessful sends and asks the cached SFLog for that model to trigger its own upload.
 * It then lists the model's log directory on external storage, keeps the files FYLogFileFilter
 * accepts, sorts them and packs them ten at a time into zips. Each zip becomes an FYLogUploadBean
 * cloned from one template, all beans are stored through helper.dao, and helper.handUpload() is
 * called. A missing directory, no matching files or an IOException instead reports an empty result
 * to helper under uploadingTag.
 */
package com.elmelix.basestore.sflog.log.upload;

import android.os.Environment;
import android.text.TextUtils;

import com.sf.sflog.callback.IUploadCallback;
import com.sf.sflog.kernelimpl.SFLog;
import com.elmelix.basestore.sflog.FLogFactory;
import com.elmelix.basestore.sflog.log.db.FYLogUploadBean;
import com.elmelix.basestore.sflog.log.util.FYCheckUtil;
import com.elmelix.basestore.sflog.log.util.FYHelpUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FYAnayTask implements Runnable {

    public static final String UPLOAD_DIR_NAME = "upload";

    private static final String TAG = "FYAnayTask";
    //每个zip最多包含多少文件
    private static final int EVERY_ZIP_MAX = 10;

    private FYLogFileUploadHelper helper;
    private String logModel;
    private String userTag;
    private String url;
    private String appsecret;

    private long logStartTime;
    private long logEndTime;

    private String uploadingTag;

    private String relatePath;

    private SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_PATTERN);
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd_HH-mm-ss.SSS";

    public FYAnayTask(FYLogFileUploadHelper helper,
                      String logModel, String userTag,
                      String url, String appsecret,
                      long logStartTime, long logEndTime,
                      String uploadingTag) {
        this.helper = helper;
        this.logModel = logModel;
        this.userTag = userTag;
        this.url = url;
        this.appsecret = appsecret;
        this.logStartTime = logStartTime;
        this.logEndTime = logEndTime;
        this.uploadingTag = uploadingTag;

        // Server-side prefix: for example, userTag "u1" and logModel "crash" give "u1/crash/", and
        // an empty userTag gives "crash/".
        relatePath = TextUtils.isEmpty(userTag) ? "" : userTag + "/";

        relatePath = relatePath + logModel + "/";
    }

    @Override
    public void run() {
        try {

            //查询未成功发送的打包文件
            List<String> zipFileList = helper.dao.queryUnsuccPath(logModel);
            // Each leftover zip is deleted from disk, then the model's unsuccessful rows are
            // removed in one call.
            if (zipFileList != null && !zipFileList.isEmpty()) {
                for (String zipFilePath : zipFileList) {
                    FYHelpUtil.delete(new File(zipFilePath), false);
                }
                helper.dao.deleteUnsucc(logModel);
            }

            SFLog sfLog = FLogFactory.getInstance().cached.get(logModel);
            if (sfLog != null) {
                // The callback is empty, so nothing in this run reacts to that upload finishing.
                sfLog.manualTriggerUpload(new IUploadCallback() {
                    @Override
                    public void finish() {

                    }
                });
            }

            String daylyRootPath = Environment.getExternalStorageDirectory().getPath()
                    + "/sf-express/com.elmelix.next.hmt/fylog/" + logModel;

            File file = new File(daylyRootPath);
            // A missing path, or a plain file at that path, is treated as having no logs.
            if (!file.exists() || file.isFile()) {
                helper.notifyLogEmptyFromAnaylize(uploadingTag);
                return;
            }

            //过滤时间段
            File[] logFiles = file.listFiles(new FYLogFileFilter(logStartTime, logEndTime, 15));

            // listFiles returns null when the path cannot be listed.
            if (logFiles == null || logFiles.length == 0) {
                helper.notifyLogEmptyFromAnaylize(uploadingTag);
                return;
            }

            //从小到大排列
            Arrays.sort(logFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // For names in the filter's fixed-width timestamp pattern, name order is time
                    // order, so each zip holds a contiguous time span.
                    return o1.getName().compareTo(o2.getName());
                }
            });

            FYLogUploadBean logUploadBase = new FYLogUploadBean();
            // Template only: shared fields are set once, and each batch clones it and overrides
            // state to 3.
            logUploadBase.state = 1;
            logUploadBase.userTag = userTag;
            logUploadBase.url = url;

            //区分本次上传的不同组
            logUploadBase.msgTag = uploadingTag;

            //区分上传日志类型
            logUploadBase.logTag = logModel;
            logUploadBase.compressFileStartTime = logStartTime;
            logUploadBase.compressFileEndTime = logEndTime;
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("appsecret", appsecret);
            headerMap.put("content-format", "zip");
            logUploadBase.headers = FYHelpUtil.mapStr2Json(headerMap);

            logUploadBase.otherBody = null;
            logUploadBase.fileName = "access";

            logUploadBase.upStart = 0;
            logUploadBase.upEnd = 0;

            List<FYLogUploadBean> beanList = new ArrayList<>();
            //zip路径
            File zipRootPath = new File(file, UPLOAD_DIR_NAME);
            if (!zipRootPath.exists()) {
                zipRootPath.mkdirs();
            }
            logUploadBase.filePathParent = zipRootPath.getAbsolutePath();

            // Batches of EVERY_ZIP_MAX: 23 files give the ranges 0-10, 10-20 and 20-23, so three
            // zips holding 10, 10 and 3 files.
            for (int i = 0; i < logFiles.length; i = i + EVERY_ZIP_MAX) {
                long zipStartTime = System.currentTimeMillis();

                int endIndex = Math.min(
                        i + EVERY_ZIP_MAX,
                        logFiles.length);
                File[] subLogFiles = Arrays.copyOfRange(logFiles, i, endIndex);

                String compressZipName;
                String startFileName = "";
                String endFileName = "";

                // Zip name is, for example, "a.log__c.log.zip" for a batch from a.log to c.log, or
                // "a.log.zip" for a single file.
                if (subLogFiles.length > 1) {
                    startFileName = subLogFiles[0].getName();
                    endFileName = subLogFiles[subLogFiles.length - 1].getName();
                    compressZipName = startFileName + "__" + endFileName + ".zip";
                } else {
                    startFileName = subLogFiles[0].getName();
                    compressZipName = startFileName + ".zip";
                }

                FYLogUploadBean newBase;
                //压缩成zip
                File newZip = new File(zipRootPath, compressZipName);
                // The checksum below is read after compression, so it covers the finished zip.
                helper.zipCompressor.compress(newZip, subLogFiles);

                String zipFilePath = newZip.getAbsolutePath();
                //校验值
                long checksum = FYCheckUtil.getChecksum(newZip);
                String fileValue = relatePath + newZip.getName();
                newBase = logUploadBase.clone();
                newBase.checksum = checksum;
                newBase.filePath = zipFilePath;
                //服务端存放的路径值
                newBase.fileValue = fileValue;
                newBase.state = 3;

                Calendar crateCalendar = Calendar.getInstance();
                // createTime is formatted with DEFAULT_PATTERN by this task's own
                // SimpleDateFormat.
                newBase.createTime = dateFormat.format(crateCalendar.getTime());

                beanList.add(newBase);
            }
            // Beans are stored together only after every batch is zipped; an IOException part way
            // through skips this and handUpload and reports the run as empty.
            helper.dao.add(beanList);

            helper.handUpload();

        } catch (IOException e) {
            helper.notifyLogEmptyFromAnaylize(uploadingTag);
        }
    }
}
