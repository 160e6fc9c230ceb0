/*
 * Routes H5 platform log calls to one file log looked up by a fixed tag. Each format string first
 * passes through CbuLogUtil.getVersionNameAndFormat, and the result goes on with its arguments to
 * the matching log level.
 */
package com.elmelix.unite.h5platform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class H5LogUtil {

	private static final String TAG = "h5Platform";

	/**
	 * Only static helpers are offered, so instances are blocked.
	 */
	private H5LogUtil() {
	}

	public static FileLog getFileLog() {
		// The log is fetched from the factory on every call rather than kept in a field.
		return FileLogFactory.get(TAG);
	}

	public static void v(String format, Object... args) {
		getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), args);
	}

	public static void d(String format, Object... args) {
		getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
	}

	public static void w(String format, Object... args) {
		getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
	}

	public static void e(String format, Object... args) {
		getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
	}

	public static void e(Throwable tr, String format, Object... args) {
		getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(format), args);
	}

	public static void e(Throwable tr) {
		// Uses the throwable's own message as the text, so unlike the other overloads no version
		// prefix is added.
		getFileLog().e(tr, tr.getMessage());
	}

}
