/*
 * Writes file logs under a static tag that d and e(filter, tr) overwrite. Later calls, including
 * getFileLog and the other e overloads, therefore use whichever filter was passed last, and "fyrn"
 * applies only until then. Of the four log methods, only d adds version formatting.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 中台写入文件日志
 */
public class ZhongTaiLogUtils {

    private static String TAG = "fyrn";

    private ZhongTaiLogUtils(){}

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static  void d(String filter, String msg, Object... args) {
        // Changing the shared TAG here also changes the target of every later call that takes no
        // filter.
        TAG = filter;
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }
    public static  void e(String filter, Throwable tr) {
        TAG = filter;
        getFileLog().e(tr,tr.getMessage());
    }
    public static  void e(String msg, Object... args) {
        getFileLog().e(msg,args);
    }
    public static  void e(Throwable tr, String msg, Object... args) {
        getFileLog().e(tr,msg,args);
    }

}
