/*
 * Holds version and install metadata for one RN bundle: name, version string, checksum, size,
 * download URL, entry point and registry name. It also carries display settings such as
 * visibility, location and order, plus a helper that flattens the version string.
 */
package com.elmelix.basestore.tables;

/**
 * RN 版本相关信息
 */
public class RNDBInfoBean {
    public int id;
    public String rnName;
    public String titleName;
    public String rnVersion;
    public String md5;
    public String size;
    public int forceUpgrade = 0;
    public String description;
    public String downloadUrl;
    public String entry;
    public String appRegistryName;
    public int visiable = 0;
    public int location = 0;
    public int order = 0;
    public String version;
    public int silentInstall;
    public String icon;
    public String categoryZhName;

    /**
     * Strips every dot from rnVersion; for example "1.2.3" becomes "123". A null rnVersion throws
     * NullPointerException.
     */
    public String getRNVersionWithOutPoint(){
        return rnVersion.replace(".","");
    }

    /**
     * visiable is an int flag: only 1 maps to true, and the default 0 or any other value maps to
     * false.
     */
    public boolean getVisiable() {
        return visiable == 1;
    }

    @Override
    public String toString() {
        return "RNDBInfoBean{" +
                "id='" + id + '\'' +
                ", rnName='" + rnName + '\'' +
                ", titleName='" + titleName + '\'' +
                ", rnVersion='" + rnVersion + '\'' +
                ", md5='" + md5 + '\'' +
                ", size='" + size + '\'' +
                ", forceUpgrade=" + forceUpgrade +
                ", description='" + description + '\'' +
                ", entry='" + entry + '\'' +
                ", appRegistryName='" + appRegistryName + '\'' +
                ", location=" + location +
                ", order=" + order +
                ", version='" + version + '\'' +
                ", silentInstall='" + silentInstall + '\'' +
                ", categoryZhName='" + categoryZhName + '\'' +
                '}';
    }


}
