/*
 * Prepares one log model's files for upload as a Runnable. It first deletes zips and database
 * records left by earlier unsuccessful attempts, then flushes the model's FileLog, selects the
 * files that pass LogFileFilter and sorts them by name. The files are zipped in batches of up to
 * ten into an upload subdirectory, and one LogUploadBean per zip, cloned from a shared template,
 * is stored through helper.dao. After that single insert it starts helper.handUpload. A missing
 * log directory, no matching files or an IOException instead lead to notifyLogEmptyFromAnaylize
 * with the request tag.
 */
package com.sf.andlib.log.upload;

import android.text.TextUtils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.db.LogUploadBean;
import com.sf.andlib.log.util.CheckUtil;
import com.sf.andlib.log.util.HelpUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 处理日志上传请求，分为以下几个步骤
 * <ol>
 * <li>刷新目标log模块</li>
 * <li>检测logModel对应的log目录是否存在</li>
 * <li>获取所有符合条件的日志文件</li>
 * <li>按文件名排序</li>
 * <li>分批压缩文件</li>
 * <li>压缩完成后存入数据库（待上传）</li>
 * <li>通知上传任务</li>
 * </ol>
 *
 */
public class AnayTask implements Runnable {

    /**
     * Batch size: 23 matching files give zips of 10, 10 and 3 files.
     */
    private static final int EVERY_ZIP_MAX = 10;
    public static final String UPLOAD_DIR_NAME = "upload";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd_HH-mm-ss.SSS";

    private LogFileUploadHelper helper;

    private String logModel;
    /**
     * 用户标识
     */
    private String userTag;


    /**
     * 服务器地址
     */
    private String url;

    /**
     * appsecret
     */
    private String appsecret;

    /**
     * 从何时开始的日志，单位是毫秒，为0表示不过滤
     */
    private long logStartTime;

    /**
     * 日志结束到何时的日志，为0则表示不过滤
     */
    private long logEndTime;
    /**
     * 本次请求标识
     */
    private String uploadingTag;
    private final String token;

    /**
     * SimpleDateFormat is not thread-safe; this instance belongs to one task and is used only
     * inside run.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_PATTERN);

    public AnayTask(LogFileUploadHelper helper, String model, String userTag,
                    String url, String appsecret, long logStartTime, long logEndTime,
                    String tag, String token) {
        this.helper = helper;
        this.logModel = model;
        this.userTag = userTag;
        this.url = url;
        this.appsecret = appsecret;
        this.logStartTime = logStartTime;
        this.logEndTime = logEndTime;
        this.uploadingTag = tag;
        this.token = token;

        // For userTag "u1" and model "net" this gives "u1/net/"; a null or empty userTag gives
        // just "net/".
        relatePath = (TextUtils.isEmpty(userTag) ? "" : userTag + "/")
                + logModel + "/";


    }

    /**
     * zip文件的相对路径，形式为<userTag>/<logModel>/
     */
    private String relatePath;

    @Override
    public void run() {
        try {
            // 删除未成功的log
            List<String> unSuccs = helper.dao.queryUnsuccPath(logModel);
            // queryUnsuccPath may return null or an empty list, and records are deleted only when
            // there were paths to remove.
            if (unSuccs != null && !unSuccs.isEmpty()) {
                for (String unSuccPath : unSuccs) {
                    HelpUtil.delete(new File(unSuccPath), false);
                }
                // 删除对应记录
                helper.dao.deleteUnsucc(logModel);
            }
            FileLog log = FileLogFactory.get(logModel);
            //刷新flush后才能获取正确的日志数据
            log.flush();
            // 指定model所在父目录，可能不存在
            File logRoot = new File(log.getParentPath());
            // A regular file at the parent path is treated the same as a missing directory.
            if (!logRoot.exists() || logRoot.isFile()) {
                FileLogFactory.getDebugLoger().d("LogFileUploadHelper",
                        "handRequest logRoot empty");
                helper.notifyLogEmptyFromAnaylize(uploadingTag);
                return;
            }
            // 获取根目录下的符合要求的日志列表
            File[] logFiles = logRoot.listFiles(new LogFileFilter(logStartTime, logEndTime, log.getExistDays()));
            if (logFiles == null || logFiles.length == 0) {
                FileLogFactory.getDebugLoger().d("LogFileUploadHelper",
                        "handRequest logFile empty");
                helper.notifyLogEmptyFromAnaylize(uploadingTag);
                return;
            }
            FileLogFactory.getDebugLoger().d("LogFileUploadHelper",
                    "handRequest in " + logModel);
            // 按文件名排序
            Arrays.sort(logFiles, new Comparator<File>() {

                @Override
                public int compare(File lhs, File rhs) {
                    // Names begin with a yyyy-MM-dd_HH-mm-ss timestamp, so plain string order is
                    // also time order.
                    return lhs.getName().compareTo(rhs.getName());
                }

            });
            // Template holding the fields shared by every zip of this request; each zip gets a
            // clone with its own path, checksum, time and state 3.
            LogUploadBean logUploadBase = new LogUploadBean();
            logUploadBase.state = 1;
            logUploadBase.userTag = userTag;
            logUploadBase.url = url;
            logUploadBase.msgTag = uploadingTag;
            logUploadBase.logTag = logModel;
            logUploadBase.compressFileStartTime = logStartTime;
            logUploadBase.compressFileEndTime = logEndTime;

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("appsecret", appsecret);
            headers.put("content-format", "zip");
            // A null token leaves the header out rather than sending an empty value.
            if (token != null) {
                headers.put("token", token);
            }
            logUploadBase.headers = HelpUtil.mapStr2Json(headers);
            logUploadBase.otherBody = null;
            logUploadBase.fileName = "access";
            logUploadBase.upStart = 0;
            logUploadBase.upEnd = 0;
            ArrayList<LogUploadBean> addList = new ArrayList<LogUploadBean>();
            // 需要把文件压缩并存入数据库
            File zipRoot = new File(logRoot, UPLOAD_DIR_NAME);
            if (!zipRoot.exists()) {
                zipRoot.mkdirs();
            }
            logUploadBase.filePathParent = zipRoot.getAbsolutePath();
            for (int i = 0; i < logFiles.length; i += EVERY_ZIP_MAX) {
                long stTest = System.currentTimeMillis();
                // The end index is capped at the array length, so the last batch holds only the
                // remainder.
                File[] tempFiles = Arrays.copyOfRange(logFiles, i,
                        Math.min(i + EVERY_ZIP_MAX, logFiles.length));
                String zipFileName = "";
                // Because files are sorted, a batch zip is named after its first and last file,
                // e.g. "a.log__c.log.zip"; a single file gives "a.log.zip".
                if (tempFiles.length > 1) {
                    zipFileName = tempFiles[0].getName()
                            + "__"
                            + tempFiles[tempFiles.length - 1].getName()
                            + ".zip";
                } else {
                    zipFileName = tempFiles[0].getName() + ".zip";
                }
                File tempZipFile = new File(zipRoot, zipFileName);
                // An IOException here aborts the whole request, and no records are stored, even
                // for zips already written.
                helper.zipCompressor.compress(tempZipFile, tempFiles);
                String filePath = tempZipFile.getAbsolutePath();
                long checksum = CheckUtil.getChecksum(tempZipFile);
                // fileValue is the relative name, e.g. "u1/net/x.zip", while filePath is the local
                // absolute path.
                String fileValue = relatePath + tempZipFile.getName();
                LogUploadBean base = logUploadBase.clone();
                base.checksum = checksum;
                base.filePath = filePath;
                base.fileValue = fileValue;
                base.state = 3;
                base.createTime = dateFormat.format(Calendar.getInstance().getTime());
                addList.add(base);
                FileLogFactory.getDebugLoger().d("LogFileUploadHelper",
                        "handRequest zip 耗时：" + (System.currentTimeMillis() - stTest));
            }
            // All records are inserted in one call after every batch is zipped, and only then does
            // the upload start.
            helper.dao.add(addList);
            FileLogFactory.getDebugLoger().d("LogFileUploadHelper",
                    "handRequest success size=" + addList.size());
            helper.handUpload();
        } catch (IOException e) {
            FileLogFactory.getDebugLoger().e("LogFileUploadHelper", "handRequest", e);
            helper.notifyLogEmptyFromAnaylize(uploadingTag);
        }
    }

}
