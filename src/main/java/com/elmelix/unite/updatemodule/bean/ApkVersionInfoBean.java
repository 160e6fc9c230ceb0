package com.elmelix.unite.updatemodule.bean;

import java.io.Serializable;

/**
 * The app's own upgrade of a version check answer.
 */
public class ApkVersionInfoBean implements Serializable {
    public String versionName;
    public int versionCode;
    public String downloadUrl;
    public String md5;
    public String description;
    public int forceUpgrade;
}
