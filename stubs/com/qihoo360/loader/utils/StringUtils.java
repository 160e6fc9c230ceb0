/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.loader.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
