/*
 * Writes debug lines to a file log fetched by tag on each call. The message first passes through
 * CbuLogUtil.getVersionNameAndFormat, and the arguments are forwarded unchanged.
 */
package com.elmelix.unite.business.base;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class AsyncLogTest {
    private static final String TAG = "AsyncLogTest";

    public static FileLog getFileLog(){
        return FileLogFactory.get(TAG);
    }


    public static void d(String msg , Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }
}
