package com.elmelix.update;

/**
 * The latest app version of a version check answer: version codes, download addresses, MD5 and
 * whether the update is forced.
 */
public class AppUpgradeInfoBean {
    private int androidVersionCode;
    private String versionCode;
    private String description;
    private String downloadUrl;
    private String updateUrl;
    private String md5;
    private int applyType;
    private boolean force;

    public int getAndroidVersionCode() {
        return androidVersionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getApplyType() {
        return applyType;
    }

    public boolean isForce() {
        return force;
    }
}
