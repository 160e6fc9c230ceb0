package com.sf.appUpdater.common;

import com.sf.appUpdater.exception.UpdateException;
import com.sf.appUpdater.utils.ThreadUtils;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * 把下载线程上的回调转到主线程
 */
public class OnDownloadListenerWrapper implements OnDownloadListener {
    private final OnDownloadListener listener;
    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public OnDownloadListenerWrapper(OnDownloadListener listener) {
        this.listener = listener;
    }

    private void post(Runnable runnable) {
        if (ThreadUtils.isInMainThread()) {
            runnable.run();
        } else {
            mainThreadExecutor.execute(runnable);
        }
    }

    @Override
    public void onStart() {
        post(listener::onStart);
    }

    @Override
    public void onProgress(long progress, long total) {
        post(() -> listener.onProgress(progress, total));
    }

    @Override
    public void onComplete(File file) {
        post(() -> listener.onComplete(file));
    }

    @Override
    public void onFailure(UpdateException e) {
        post(() -> listener.onFailure(e));
    }
}
