/*
 * Writes to the file log tagged "hmt". Only d passes its format through
 * CbuLogUtil.getVersionNameAndFormat; the e variants hand formats and throwable messages to
 * FileLog unchanged.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class FileLogUtils {

	private FileLogUtils() {
	}

	private static final String TAG = "hmt";

	/**
	 * 获取FileLog实例
	 */
	public static FileLog getFileLog() {
		return FileLogFactory.get(TAG);
	}

	public static void d(String format, Object... args) {
		getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
	}

	public static void e(Throwable tr) {
		getFileLog().e(tr, tr.getMessage());
	}

	public static void e(String format, Object... args) {
		getFileLog().e(format, args);
	}

	public static void e(Throwable tr, String format, Object... args) {
		getFileLog().e(tr, format, args);
	}

}
