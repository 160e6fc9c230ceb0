/*
 * Null-safe emptiness check for any CharSequence: true for null or zero length, while a string of
 * only whitespace counts as non-empty.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

/**
 * 通用功能
 *
 */
public class CommonUtil {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
