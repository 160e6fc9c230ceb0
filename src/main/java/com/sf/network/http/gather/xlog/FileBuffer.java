/*
 * Appends events as text lines to the current event file through a NormalFileImpl and decides when
 * that file is rotated into the upload area. Every public entry point first initialises the file
 * layer if needed. insert rotates before writing, so a new line never goes into a file that is
 * already over a limit.
 */
package com.sf.network.http.gather.xlog;

import java.io.File;

public class FileBuffer {
    private FileInterface fileInterface;//控制文件
    private static File eventDir;

    /**
     * Start of the current rotation window, reset on each rotation.
     */
    private long curTime = System.currentTimeMillis();

    // 插入数据到文件
    public boolean insert(EventEntity eventEntity) {
        makeSureFile();
        String strEvent = getLine(eventEntity);

        return fileInterface.insert(strEvent);
    }

    private void checkInit() {
        if (fileInterface == null) {
            fileInterface = new NormalFileImpl();
            fileInterface.init();
        }
    }

    /**
     * 生成事件文件
     */
    public int makeSureFile() {
        checkInit();

        long length = fileInterface.getCurFileLength();
        int count = fileInterface.getCurFileBatchSize();
        long diff = System.currentTimeMillis() - curTime;

        // A file is rotated when it exceeds 819200 bytes, holds 3000 lines, or is more than 60 s
        // old. For example, 3000 lines of 100 bytes is 300000 bytes, so the line count limit is
        // reached first.
        if (length > Constant.MAX_UPLOAD_LENGTH ||
                count >= Constant.MAX_UPLOAD_BATCH_SIZE ||
                diff > Constant.DO_UPLOAD_INTERVAL) {
            curTime = System.currentTimeMillis();
            // Returns the count from the file layer; the caller uploads only when this is above 0,
            // and 0 means nothing rotated.
            return fileInterface.moveEventFile2Upload();
        }
        return 0;
    }

    private String getLine(EventEntity eventEntity) {
        StringBuilder sb = new StringBuilder();
        // Line format: the event data, "%", createTime, then CRLF.
        sb.append(eventEntity.data).append("%").append(eventEntity.createTime).append("\r\n");
        return sb.toString();
    }

    public void findUploadData(UploadFileDataCallBack uploadFileDataCallBack) {
        checkInit();
        fileInterface.scanUploadData(uploadFileDataCallBack);
    }

    public static File getEventDir() {
        if (eventDir == null) {
            // A relative path, resolved against the process working directory. The File object is
            // created once, and the directory is recreated whenever it is missing.
            eventDir = new File(Constant.SUCCESS_PATH);
        }
        if (!eventDir.exists()) {
            eventDir.mkdirs();
        }
        return eventDir;
    }

    public void moveEventFile2UploadCall() {
        checkInit();
        fileInterface.moveEventFile2Upload();
    }

    public void closeFile() {
        if (fileInterface != null) {
            fileInterface.closeFile();
        }
    }

    public void init() {
        checkInit();
    }

}
