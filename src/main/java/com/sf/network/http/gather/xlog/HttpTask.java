/*
 * Uploads one stored event file and deletes it once the upload reports success. The EventMaker
 * turns the file's events into a request body, and the UploadInterface sends it. Whatever happens,
 * the finally block removes the file name from UploadingFileNameUtil.
 */
package com.sf.network.http.gather.xlog;

/**
 * 每个httptask负责上传一个文件
 */
public class HttpTask implements Runnable {
    private static final String TAG = "HttpTask";
    private final EventMaker maker;
    private final FileEntity one;
    private final UploadInterface uploader;

    public HttpTask(EventMaker maker, UploadInterface uploader, FileEntity one) {
        this.one = one;
        this.uploader = uploader;
        this.maker = maker;
    }

    @Override
    public void run() {
        String curFileName = null;
        try {
            curFileName = one.file.getName();
            // A file with no events is deleted without sending any request.
            if (!one.datas.isEmpty()) {
                boolean result = uploader.doUpload(maker.makeEventsQuery(one.datas));
                if (result) {
                    DebugLoger.d("HttpTask.run upload file=" + one.file.getName() + " success");
                    // The file is deleted only on success; a failed upload leaves it on disk.
                    boolean delete = one.file.delete();
                    if (delete) {
                        DebugLoger.d("HttpTask.run delete file=" + one.file.getName() + " success");
                        UploadingFileNameUtil.remove(curFileName);
                    } else {
                        DebugLoger.d("HttpTask.run delete file=" + one.file.getName() + " fail");
                    }
                } else {
                    DebugLoger.d("HttpTask.run upload file=" + one.file.getName() + " fail");
                    UploadingFileNameUtil.remove(curFileName);
                }
            } else {
                one.file.delete();// 这里是因为空数据,直接删除
                UploadingFileNameUtil.remove(curFileName);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so they do not escape run.
            e.printStackTrace();
        } finally {
            if (curFileName != null) {
                UploadingFileNameUtil.remove(curFileName);
            }
        }
    }
}
