package com.elmelix.unite.digitalplatform.module.scan.utils;

/**
 * 扫描结果回调：ScanBaseActivity 收到非空扫描结果（已去首尾空格）后交给子类处理
 */
public interface ScanResultCallback {

    void handleResult(String[] results);
}
