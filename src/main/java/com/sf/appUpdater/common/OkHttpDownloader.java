/*
 * Downloads a file over HTTP with OkHttp, resuming from the bytes already on disk and retrying
 * after a growing delay. download groups callers by URL in actionMap: the first caller for a URL
 * starts one DownloadTask on the executor, and later callers for the same URL only add their
 * listener. The task runs off the main thread and reports through the publish methods, which post
 * Messages to a main-looper Handler. The handler looks up that URL's listeners and fans the event
 * out; on completion or failure it removes the URL, so a later call starts a new download.
 */
package com.sf.appUpdater.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.appUpdater.enums.ExceptionEnum;
import com.sf.appUpdater.exception.NoDiskSpaceException;
import com.sf.appUpdater.exception.UpdateException;
import com.sf.appUpdater.utils.DeviceUtils;
import com.sf.appUpdater.utils.FileUtils;
import com.sf.appUpdater.utils.MainLogUtils;
import com.sf.appUpdater.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class OkHttpDownloader implements Downloader {
    private static final String TAG = OkHttpDownloader.class.getSimpleName();
    /**
     * Error codes carried in Message.arg1 and mapped back to exceptions in handleDownloadFailure.
     */
    private static final int ERROR_UNKNOWN = 1;
    private static final int ERROR_NO_DISK_SPACE = 2;
    private static final int MSG_WHAT_START = 1001;
    private static final int MSG_WHAT_PROGRESS = 1002;
    private static final int MSG_WHAT_COMPLETE = 1003;
    private static final int MSG_WHAT_FAILURE = 1004;

    /**
     * Maps each URL to every Action waiting on it; one entry corresponds to one running
     * DownloadTask. It is written both by download callers and by the main-thread handler.
     */
    private final HashMap<String, ArrayList<Action>> actionMap = new HashMap<>();
    private OkHttpClient client;
    private ExecutorService executorService;
    private Handler handler;
    /**
     * Overwritten from the Builder in the constructor. The delay before retry n (counting from 0)
     * is initDelay + n * increaseDelay, so with the defaults the waits are 10000 ms and then 20000
     * ms.
     */
    private int maxRetryCount = 2;
    private long initDelay = 10 * 1000;
    private long increaseDelay = 10 * 1000;

    public OkHttpDownloader(Builder builder) {
        maxRetryCount = builder.maxRetryCount;
        initDelay = builder.initDelay;
        increaseDelay = builder.increaseDelay;
        // A caller-supplied executor takes priority; otherwise a cached pool of named,
        // background-priority threads is used.
        executorService = builder.executorService != null ? builder.executorService : getDefaultExecutorService();
        initOkHttp();
        initHandler();
    }

    public OkHttpDownloader() {
        this(new Builder());
    }

    private void initOkHttp() {
        // A stalled connect or read ends in an IOException after 20 seconds, which the task counts
        // as a failed attempt.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Runs on the main thread for every event. A message whose URL is no longer in
                // actionMap is dropped, e.g. a progress message still queued after the completion
                // that removed the entry.
                String url = (String) msg.obj;
                if (url == null) {
                    return;
                }
                ArrayList<Action> actions = actionMap.get(url);
                if (actions == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_WHAT_START:
                        handleDownloadStart(actions);
                        break;
                    case MSG_WHAT_PROGRESS:
                        // Message args are ints, so both lengths travel as ints from
                        // publishProgress.
                        int contentLength = msg.arg1;
                        int downloadedLength = msg.arg2;
                        handleDownloadProgress(actions, contentLength, downloadedLength);
                        break;
                    case MSG_WHAT_COMPLETE:
                        handleDownloadComplete(actions);
                        // Removed after the listeners have run, so a download call for the same
                        // URL made after this point starts a fresh task.
                        synchronized (actionMap) {
                            actionMap.remove(url);
                        }
                        break;
                    case MSG_WHAT_FAILURE:
                        int errorCode = msg.arg1;
                        handleDownloadFailure(actions, errorCode);
                        synchronized (actionMap) {
                            actionMap.remove(url);
                        }
                        break;
                }
            }
        };
    }

    private void handleDownloadFailure(ArrayList<Action> actions, int errorCode) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                UpdateException updateException;
                if (errorCode == ERROR_NO_DISK_SPACE) {
                    updateException = new NoDiskSpaceException();
                } else {
                    updateException = new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN);
                }
                action.onDownloadListener.onFailure(updateException);
            }
        }
    }

    private void handleDownloadComplete(ArrayList<Action> actions) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                action.onDownloadListener.onComplete(action.file);
            }
        }
    }

    private void handleDownloadProgress(ArrayList<Action> actions, int contentLength, int downloadedLength) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                // The message carries (contentLength, downloadedLength), but the listener receives
                // (downloaded, total).
                action.onDownloadListener.onProgress(downloadedLength, contentLength);
            }
        }
    }

    private void handleDownloadStart(ArrayList<Action> actions) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                action.onDownloadListener.onStart();
            }
        }
    }

    @Override
    public void download(String url, File targetFile, OnDownloadListener onDownloadListener) {
        // Invalid arguments throw IllegalArgumentException to the caller before anything is
        // queued.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url不能为空");
        }
        if (TextUtils.isEmpty(url) || !UrlUtils.isWebUrl(url)) {
            throw new IllegalArgumentException("url不合法");
        }
        if (targetFile == null) {
            throw new IllegalArgumentException("file不能为null");
        }
        ArrayList<Action> actions = actionMap.get(url);
        synchronized (actionMap) {
            // A URL already in flight only gains a listener. Its targetFile is stored in the
            // Action and handed back on completion, but bytes are written only to the file passed
            // by the first caller.
            if (actions != null) {
                // 更新监听
                actions.add(new Action(url, targetFile, onDownloadListener));
            } else {
                // 需要重新下载
                actions = new ArrayList<>();
                actionMap.put(url, actions);
                actions.add(new Action(url, targetFile, onDownloadListener));
                // The task is started inside the lock, so the map entry exists before any message
                // for this URL can reach the handler.
                executorService.execute(new DownloadTask(url, targetFile));
            }
        }
    }

    private ExecutorService getDefaultExecutorService() {
        return Executors.newCachedThreadPool(new AppUpdaterThreadFactory("OkHttpDownloader-thread-pool"));
    }

    /**
     * The header bytes=start- asks for everything from offset start; with start 0 it asks for the
     * whole file.
     */
    private Call newCall(String url, long start) {
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + start + "-")
                .build();
        return client.newCall(request);
    }

    /**
     * Restores the interrupt flag after an interrupted sleep, and the caller then carries on to
     * its next step.
     */
    private static void sleep(long delay) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            MainLogUtils.e(TAG, "sleep:" + e.getMessage());
            Thread.currentThread().interrupt();
        }
    }

    /**
     * True only when free space strictly exceeds the bytes still needed.
     */
    public static boolean checkDiskSpace(long needSpace) {
        return DeviceUtils.getSdcardAvailableSpace() > needSpace;
    }

    /**
     * Each publish method posts to the main-looper handler; the URL in obj is the key the handler
     * uses to find listeners.
     */
    private void publishFailure(String url, int errorCode) {
        Message message = handler.obtainMessage();
        message.what = MSG_WHAT_FAILURE;
        message.obj = url;
        message.arg1 = errorCode;
        handler.sendMessage(message);
    }

    private void publishComplete(String url) {
        Message message = handler.obtainMessage();
        message.what = MSG_WHAT_COMPLETE;
        message.obj = url;
        handler.sendMessage(message);
    }

    private void publishProgress(String url, int contentLength, int downloadedLength) {
        Message message = handler.obtainMessage();
        message.what = MSG_WHAT_PROGRESS;
        message.arg1 = contentLength;
        message.arg2 = downloadedLength;
        message.obj = url;
        handler.sendMessage(message);
    }

    private void publishStart(String url) {
        Message message = handler.obtainMessage();
        message.what = MSG_WHAT_START;
        message.obj = url;
        handler.sendMessage(message);
    }

    /**
     * Issues a separate plain GET and reads the body's declared length, closing the response
     * without reading the body. A failure, a non-2xx status or a missing body yields 0, and OkHttp
     * reports an unknown length as -1; the task treats both values as unknown and retries.
     */
    private long getContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response == null || !response.isSuccessful()) {
                return 0;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return 0;
            }
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * One caller's registration: the file it expects and the listener to notify.
     */
    private static class Action {
        String url;
        File file;
        OnDownloadListener onDownloadListener;

        Action(String url, File file, OnDownloadListener onDownloadListener) {
            this.url = url;
            this.file = file;
            this.onDownloadListener = onDownloadListener;
        }
    }

    /**
     * Defaults match the downloader's: 2 retries, a 10000 ms initial delay and a 10000 ms
     * increment. Setters reject negative values; zero is allowed and means no retries or no wait.
     */
    public static class Builder {
        int maxRetryCount = 2;
        long initDelay = 10 * 1000;
        long increaseDelay = 10 * 1000;
        ExecutorService executorService;

        public Builder setMaxRetryCount(int maxRetryCount) {
            if (maxRetryCount < 0) {
                throw new IllegalArgumentException("maxRetryCount必须大于大于0");
            }
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setInitDelay(long initDelay) {
            if (initDelay < 0) {
                throw new IllegalArgumentException("initDelay必须大于大于0");
            }
            this.initDelay = initDelay;
            return this;
        }

        public Builder setIncreaseDelay(long increaseDelay) {
            if (increaseDelay < 0) {
                throw new IllegalArgumentException("increaseDelay必须大于大于0");
            }
            this.increaseDelay = increaseDelay;
            return this;
        }

        /**
         * Leaving this null makes the downloader fall back to its own cached thread pool.
         */
        public Builder setExecutorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public OkHttpDownloader build() {
            return new OkHttpDownloader(this);
        }
    }

    private class DownloadTask implements Runnable {
        /**
         * Counts failed attempts in a row. It resets to 0 once a length is obtained and whenever
         * body bytes arrive, so only consecutive failures count against maxRetryCount.
         */
        private int retryCount;
        private String url;
        private File file;

        DownloadTask(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            publishStart(url);
            // The clamped value is written back to the downloader's shared field.
            maxRetryCount = Math.max(0, maxRetryCount);

            // Kept across loop turns and fetched again only while it is still unknown.
            long contentLength = 0;
            while (true) {
                // Re-read from disk on every turn, so a retry resumes from whatever the last
                // attempt wrote.
                long downloadedLength = getDownloadedLength();
                if (contentLength <= 0) {
                    contentLength = getContentLength(url);
                    if (contentLength <= 0) {
                        if (retryCount < maxRetryCount) {
                            // With the defaults, the first retry waits 10000 ms and the second
                            // 20000 ms; once maxRetryCount retries are used up, failure is
                            // published.
                            long delay = initDelay + retryCount * increaseDelay;
                            sleep(delay);
                            retryCount++;
                            MainLogUtils.d("Tag.AppUpdater", "getContentLength retryCount=" + retryCount + ", delay=" + delay);
                        } else {
                            publishFailure(url, ERROR_UNKNOWN);
                            return;
                        }
                        continue;
                    }
                    retryCount = 0;
                }
                // A file already at full length completes without another request, e.g. when a
                // retry follows an attempt that wrote the whole body.
                if (downloadedLength == contentLength && contentLength != 0) {
                    publishComplete(url);
                    return;
                }
                // Only the remaining bytes must fit: with 50 MB total and 30 MB on disk, more than
                // 20 MB must be free.
                if (!checkDiskSpace(contentLength - downloadedLength)) {
                    publishFailure(url, ERROR_NO_DISK_SPACE);
                    return;
                }
                Call call = newCall(url, downloadedLength);
                Response response = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    response = call.execute();
                    if (response != null && response.isSuccessful()) {
                        // A 200 instead of a 206 means the server ignored the Range header and is
                        // sending the whole file, so writing restarts at offset 0.
                        if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                            downloadedLength = 0;
                        }
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        // Truncating to the resume offset drops any bytes past it before writing
                        // continues there.
                        randomAccessFile.setLength(downloadedLength);
                        randomAccessFile.seek(downloadedLength);
                        // contentLength is cast to int because progress messages carry ints.
                        if (download(downloadedLength, (int) contentLength, response, randomAccessFile)) {
                            publishComplete(url);
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both are closed before any retry sleep, so the connection and the file
                    // handle are not held while waiting.
                    if (response != null) {
                        response.close();
                    }
                    FileUtils.closeStream(randomAccessFile);
                }
                // Reached after any unsuccessful attempt: an exception, a non-2xx status or a
                // missing body.
                if (retryCount < maxRetryCount) {
                    long delay = initDelay + retryCount * increaseDelay;
                    sleep(delay);
                    retryCount++;
                    MainLogUtils.d("Tag.AppUpdater", "download retryCount=" + retryCount + ", delay=" + delay);
                } else {
                    publishFailure(url, ERROR_UNKNOWN);
                    return;
                }
            }
        }

        /**
         * Returns 0 when the file is absent; otherwise the file's current size is the resume
         * point.
         */
        private long getDownloadedLength() {
            long downloadedLength = 0;
            if (file != null && file.exists()) {
                downloadedLength = file.length();
            }
            return downloadedLength;
        }

        /**
         * Streams the body into the file in 4 KB chunks. It returns true once the source is
         * exhausted and false only when there is no body.
         */
        private boolean download(long alreadyDownloadLength, int contentLength, Response response, RandomAccessFile randomAccessFile) throws IOException {
            ResponseBody body = response.body();
            if (body == null) {
                return false;
            }

            long currentDownloadLength = alreadyDownloadLength;
            BufferedSource source = body.source();
            int len;
            byte[] buffer = new byte[1024 * 4];
            long preTime = System.currentTimeMillis();
            while ((len = source.read(buffer)) != -1) {
                // Reset on every chunk, so a connection that drops after making progress gets a
                // fresh set of retries.
                retryCount = 0;
                randomAccessFile.write(buffer, 0, len);
                currentDownloadLength += len;
                long currentTime = System.currentTimeMillis();
                // Progress is posted at most about once every 1.5 s; no final progress message is
                // sent, and completion follows instead.
                if (currentTime - preTime > 1500) { // 进度回调频率
                    publishProgress(url, contentLength, (int) currentDownloadLength);
                    preTime = currentTime;
                }
            }
            return true;
        }
    }
}
