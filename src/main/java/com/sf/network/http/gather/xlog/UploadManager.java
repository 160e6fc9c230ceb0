/*
 * Runs each FileEntity upload as an HttpTask on a fixed pool of five threads, sharing one
 * HttpUploader and the configured EventMaker.
 */
package com.sf.network.http.gather.xlog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadManager {

    private ExecutorService executors;

    private final UploadInterface uploader;
    private final EventMaker maker;


    public static boolean UPLOAD_ENABLE = true; //上传开关

    /**
     * With five tasks running and five queued, a further submit throws RejectedExecutionException,
     * which upload does not catch.
     */
    public UploadManager(UploadConfig gather) {
        executors = new ThreadPoolExecutor(5, 5,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(5));

        maker = gather.eventMaker;
        uploader = new HttpUploader(gather);
    }


    public void upload(FileEntity data) {
        System.currentTimeMillis();
        if (null == executors) {
            return;
        }

        executors.submit(new HttpTask(maker, uploader, data));
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. After this, upload ignores new
     * files.
     */
    public void close() {
        if (executors != null) {
            executors.shutdownNow();
            executors = null;
        }
    }

}
