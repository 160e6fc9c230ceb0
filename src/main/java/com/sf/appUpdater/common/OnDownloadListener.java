package com.sf.appUpdater.common;

import com.sf.appUpdater.exception.UpdateException;

import java.io.File;

/**
 * 下载进度监听
 */
public interface OnDownloadListener {
    void onStart();

    void onProgress(long progress, long total);

    void onComplete(File file);

    void onFailure(UpdateException e);
}
