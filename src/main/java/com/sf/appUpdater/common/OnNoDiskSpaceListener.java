package com.sf.appUpdater.common;

/**
 * 磁盘空间不足监听
 */
public interface OnNoDiskSpaceListener {
    void onNoDiskSpace();
}
