package com.sf.appUpdater.entity;

/**
 * 版本检查返回的新版本信息
 */
public class UpdateInfo {
    public int androidVersionCode;
    public String versionName;
    public String releaseDesc;
    public String packageUrl;
    public String md5;
    public boolean force;

    public int getAndroidVersionCode() {
        return androidVersionCode;
    }

    public boolean isForce() {
        return force;
    }
}
