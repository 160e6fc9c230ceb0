/*
 * Applies UploadConfig overrides to the shared Constant paths and upload interval, then creates
 * the FileManager that receives events and is closed with this service.
 */
package com.sf.network.http.gather.xlog;

public class ScheduleService {
    private final FileManager fileManger;

    public ScheduleService(UploadConfig gather) {
        // These static paths are the ones NormalFileImpl.makeTmpPath reads. For example, uploadDir
        // "/data" gives "/data/gather/upload", "/data/gather/event" and "/data/gather/success".
        if (gather.uploadDir != null) {
            Constant.UPLOAD_PATH = gather.uploadDir + "/gather/upload";
            Constant.EVENT_PATH = gather.uploadDir + "/gather/event";
            Constant.SUCCESS_PATH = gather.uploadDir + "/gather/success";
        }
        if (gather.uploadInterVal != 0) {
            Constant.DO_UPLOAD_INTERVAL = gather.uploadInterVal;
        }

        fileManger = new FileManager(gather);
    }

    public void addEvent(EventEntity eventEntity) {
        fileManger.add(eventEntity);
    }

    public void close() {
        if (null != fileManger) {
            fileManger.close();
        }
    }
}
