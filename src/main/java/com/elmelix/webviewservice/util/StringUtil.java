package com.elmelix.webviewservice.util;

/**
 * String helpers of the web container.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
