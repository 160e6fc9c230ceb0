/*
 * Runs a background thread that drains queued events into the FileBuffer and triggers uploads. add
 * only queues an event. The thread started in the constructor takes events one by one, rotates
 * files when needed, writes each event, and hands ready files to UploadManager. scheduleUpload
 * also prunes stored files by age and by how many events were uploaded since the last pruning.
 */
package com.sf.network.http.gather.xlog;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 管理文件读写与上传
 */
public class FileManager implements Runnable {
    private static final String TAG = "FileManager";
    private final BlockingDeque<EventEntity> blockingDeque;
    private final Thread thread;
    private final UploadManager uploadManager;
    //是否继续工作
    private boolean flag;

    private final FileBuffer fileBuffer;

    private final UploadConfig gather;

    /**
     * Time of the last pruning. It starts at 0, so the first scheduleUpload always prunes by age.
     */
    private long curTime;
    private int count;

    public FileManager(UploadConfig sfGather) {
        blockingDeque = new LinkedBlockingDeque<>();
        gather = sfGather;
        uploadManager = new UploadManager(sfGather);
        fileBuffer = new FileBuffer();
        thread = new Thread(this);
        thread.setName("FileManager-Thread");
        flag = true;
        thread.start();
    }

    @Override
    public void run() {
        fileBuffer.init();
        while (flag) {
            try {
                //一段事件内没有数据，那么肯定没有事件上报
                EventEntity one = blockingDeque.poll(Constant.DO_UPLOAD_INTERVAL, TimeUnit.MILLISECONDS);
                // If nothing arrives within 60 s, the current file is forced into the upload area
                // and uploaded, so quiet periods still flush data.
                if (one == null) {
                    fileBuffer.moveEventFile2UploadCall();
                    scheduleUpload();
                    continue;
                }

                // Rotate before inserting, so the new event lands in a file that is within limits.
                int moveCount = fileBuffer.makeSureFile();
                fileBuffer.insert(one);
                //有更新后才会有上报
                if (moveCount > 0) {
                    scheduleUpload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void scheduleUpload() {
        long maxRemainTime = gather.remainTime;
        long maxRemainCount = gather.remainMaxCount;
        // Limits are clamped: zero, negative or more than one day becomes one day, and the count
        // works the same way against 1000000.
        if (maxRemainTime <= 0 || maxRemainTime >= Constant.ONE_DAY_TIME) {
            maxRemainTime = Constant.ONE_DAY_TIME;
        }
        if (maxRemainCount <= 0 || maxRemainCount >= Constant.MAX_REMAIN_COUNT) {
            maxRemainCount = Constant.MAX_REMAIN_COUNT;
        }

        if (System.currentTimeMillis() - this.curTime > maxRemainTime) { //设置的剩余存活时间超过了最大时间
            this.curTime = System.currentTimeMillis();
            this.count = 0;
            FileUtils.deleteFilesByLessThanTime(FileBuffer.getEventDir(), maxRemainTime);
        }

        // Example: once more than 1000000 uploaded events have been counted, files older than 10
        // minutes are removed and the counter restarts.
        if (this.count > maxRemainCount) { //最大超过了最大数量，注意，这里的文件比较数太平凡了，所以直接删除
            this.curTime = System.currentTimeMillis();
            this.count = 0;
            FileUtils.deleteFilesByLessThanTime(FileBuffer.getEventDir(), 10 * 60 * 1000);
        }

        // Uploading needs both upload mode and a network; the pruning above runs either way.
        if (!(gather.isUploadMode && NetworkUtils.INSTANCE.isNetworkAvailable())) {
            DebugLoger.w("禁止上报");
            return;
        }
        fileBuffer.findUploadData(new UploadFileDataCallBack() {
            @Override
            public void onUploadFileData(FileEntity fileEntity) {
                uploadManager.upload(fileEntity);
                // Counted for each file handed over, before the result of its upload is known.
                count += fileEntity.datas.size();
            }
        });
    }

    public void add(EventEntity eventEntity) {
        blockingDeque.offer(eventEntity);
    }

    public void close() {
        // The loop stops only after its current poll returns, which can be up to 60 s later.
        flag = false;
        fileBuffer.closeFile();
        uploadManager.close();
    }
}
