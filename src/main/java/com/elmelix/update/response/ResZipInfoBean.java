package com.elmelix.update.response;

import android.text.TextUtils;

/**
 * A downloadable resource package: its type, version, address and MD5.
 */
public class ResZipInfoBean {
    public String resourceType;
    public String version;
    public String resourceUrl;
    public String md5;

    /** A package can be fetched when its type, version and address are given. */
    public boolean isValidate() {
        return !TextUtils.isEmpty(resourceType) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(resourceUrl);
    }
}
