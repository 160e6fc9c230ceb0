package com.elmelix.next.comcourier.sfservice.updatadb;

/**
 * The server's answer on the four-level address data: the zip to download and its MD5.
 */
public class FourLevelConfig {
    private String md5;
    private String url;

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }
}
