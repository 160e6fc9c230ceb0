package com.sf.util;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True only for null or ""; whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String args) {
        return args == null || "".equals(args);
    }
}
