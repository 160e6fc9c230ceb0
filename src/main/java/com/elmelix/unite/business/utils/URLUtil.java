package com.elmelix.unite.business.utils;

/**
 * url工具类
 */
public class URLUtil {

    /**
     * http url 标志符拼接
     *
     * @param url   url
     * @param param 拼接参数
     * @return http url
     */
    private static String getUrl(String url, String param) {
        // Appends with "&" if url already has any "?", otherwise with "?". So "a/b" gives
        // "a/b?t=1", and "a/b?x=1" gives "a/b?x=1&t=1".
        return url.contains(Mark.QUESTION) ? url + Mark.AND + param : url + Mark.QUESTION + param;
    }

    /**
     * 特殊字符 标志符
     */
    public interface Mark {
        String QUESTION = "?";

        String AND = "&";
    }

    /**
     * url约定参数
     */
    public interface Param {
        String TS = "t=1";

        String O2O = "t=2";
    }

    /**
     * 拼接 TS url
     */
    public static final String getTSUrl(String url) {
        return getUrl(url, Param.TS);
    }

    /**
     * 拼接O2O url
     */
    public static final String getO2OUrl(String url) {
        return getUrl(url, Param.O2O);
    }
}
