/*
 * Builds URL variants by adding a fixed t=1 or t=2 query parameter, and returns host strings as
 * given or fetches one from HostManagerUtil.
 */
package com.elmelix.unite.artemis.util;

import com.elmelix.unite.artemis.HostManagerUtil;

/**
 * 域名转化
 */
public class URLUtil {

    /**
     * 拼接 t=1 参数
     *
     * @param originalUrl 原地址
     * @return t=1 的地址
     */
    public static final String getTSUrl(String originalUrl) {
        return getUrl(originalUrl, Param.TS);
    }

    /**
     * 拼接 t=2 参数
     *
     * @param originalUrl 原地址
     * @return t=2 的地址
     */
    public static final String getO2OUrl(String originalUrl) {
        return getUrl(originalUrl, Param.O2O);
    }

    private static String getUrl(String originalUrl, String param) {
        boolean contain = originalUrl.contains(Mark.QUESTION);
        String url;
        if (contain) {
            url = originalUrl + Mark.AND + param;
        } else {
            url = originalUrl + Mark.QUESTION + param;
        }
        return url;
    }

    @Deprecated
    public static final String getHttpHostUrl(String host) {
        return host;
    }

    public static final String getImageUploadHostUrl(String host) {
        return host;
    }

    public static final String getServiceDbUpdateHostUrl() {
        return HostManagerUtil.getHostServiceDbUpdateHost();
    }


    public interface Mark {
        String EQUAL = "=";
        String QUESTION = "?";
        String AND = "&";
    }


    public interface Param {
        String TS = "t=1";
        String O2O = "t=2";
    }
}
