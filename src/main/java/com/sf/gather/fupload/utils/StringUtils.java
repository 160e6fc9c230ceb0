package com.sf.gather.fupload.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Whether path ends with one of the suffixes (e.g. "zip"). */
    public static boolean isEndsWith(String[] suffixes, String path) {
        if (suffixes == null || path == null) {
            return false;
        }
        for (String suffix : suffixes) {
            String s = suffix.trim();
            if (!s.isEmpty() && path.endsWith(s)) {
                return true;
            }
        }
        return false;
    }
}
