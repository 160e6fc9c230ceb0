package com.sf.appUpdater.common;

/**
 * 升级流程结束监听
 */
public interface OnCompleteListener {
    void onComplete();
}
