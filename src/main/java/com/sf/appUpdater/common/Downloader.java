package com.sf.appUpdater.common;

import java.io.File;

/**
 * 安装包下载器
 */
public interface Downloader {
    void download(String url, File targetFile, OnDownloadListener onDownloadListener);
}
