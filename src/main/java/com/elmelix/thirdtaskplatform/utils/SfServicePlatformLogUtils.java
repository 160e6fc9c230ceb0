package com.elmelix.thirdtaskplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * File log of the third-party task platform.
 */
public class SfServicePlatformLogUtils {

    private static final String TAG = "SfServicePlatform";

    private SfServicePlatformLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String text, Object... params) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void e(String text, Object... params) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void e(Throwable tr) {
        getFileLog().e(tr, String.valueOf(tr.getMessage()));
    }
}
