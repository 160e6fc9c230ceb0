/*
 * Writes debug lines to the file log registered under the fixed tag, passing each format through
 * CbuLogUtil.getVersionNameAndFormat before the arguments are applied.
 */
package com.elmelix.next.flutter

import com.sf.andlib.log.FileLog
import com.sf.andlib.log.FileLogFactory
import com.elmelix.unite.business.utils.CbuLogUtil

object FlutterLogUtils {

    private const val TAG = "FlutterLog"

    fun getFileLog(): FileLog {
        return FileLogFactory.get(TAG)
    }

    fun d(format: String?, vararg args: Any?) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), *args)
    }
}
