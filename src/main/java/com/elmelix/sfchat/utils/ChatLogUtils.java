/*
 * Static logging helpers that write through a file log bound to one tag. Each message is first
 * passed through CbuLogUtil.getVersionNameAndFormat and then logged at its level.
 */
package com.elmelix.sfchat.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class ChatLogUtils {

    private ChatLogUtils() {
    }

    private static final String TAG = "ChatLogUtils";

    /**
     * Fetched from FileLogFactory on every call rather than kept in a field.
     */
    public static FileLog getFileLog(){
        return FileLogFactory.get(TAG);
    }


    public static void v(String msg, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    /**
     * 调试
     */
    public static void d(String msg, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    /**
     * 注意
     */
    public static void w(String msg, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }


    /**
     * 错误
     */
    public static void e(String msg, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    /**
     * 错误
     */
    public static void e(Throwable t, String msg, Object... args) {
        getFileLog().e(t, CbuLogUtil.getVersionNameAndFormat(msg), args);
    }


    /**
     * 错误
     */
    public static void e(Throwable t) {
        // Uses the throwable's own message as the log text.
        getFileLog().e(t, t.getMessage());
    }



}
