/*
 * Static helpers that forward debug and error messages to the debug logger from FileLogFactory,
 * using the fixed tag "SF_TEC" whenever the caller gives no tag.
 */
package com.sf.utils.log;

import com.sf.andlib.log.FileLogFactory;

/**
 * 日志，封装loger
 */
public class Log {

    public static void debug_d(String content) {
        FileLogFactory.getDebugLoger().d("SF_TEC", content);
    }

    public static void debug_d(String tag, String content) {
        FileLogFactory.getDebugLoger().d(tag, content);
    }

    public static void debug_e(String content) {
        FileLogFactory.getDebugLoger().e("SF_TEC", content);
    }

    public static void debug_e(String tag, String content) {
        FileLogFactory.getDebugLoger().e(tag, content);
    }
}
