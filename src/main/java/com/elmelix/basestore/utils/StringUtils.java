package com.elmelix.basestore.utils;

/**
 * String checks of the basestore package.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
