package com.sf.appUpdater.appupdate;

import java.io.File;

/**
 * 安装包准备完毕监听
 */
public interface OnPackagePreparedListener {
    void onPackagePrepared(File apkFile);
}
