package com.sf.util;

public class StringUtils2 {

    /**
     * True only for null or ""; whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String args) {
        return args == null || "".equals(args);
    }
}
