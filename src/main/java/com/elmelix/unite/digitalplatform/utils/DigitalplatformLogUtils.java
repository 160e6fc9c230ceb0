/*
 * Routes this module's logs to the file log tagged "Digitalplatform", and initDependency lets
 * three other loggers share it. Each method that takes a format string passes it through
 * CbuLogUtil.getVersionNameAndFormat first.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.business.utils.CbuLogUtil;
import com.elmelix.vehicle.log.VDLogger;

public class DigitalplatformLogUtils {

	private DigitalplatformLogUtils() {
	}

	public static void initDependency() {
		// Each logger receives getFileLog as a method reference, not as a FileLog instance.
		FaceLogger.init(DigitalplatformLogUtils::getFileLog);
		VDLogger.init(DigitalplatformLogUtils::getFileLog);
		SFAssistLogger.init(DigitalplatformLogUtils::getFileLog);
	}

	private static final String TAG = "Digitalplatform";
	/**
	 * 获取FileLog实例
	 */
	public static FileLog getFileLog() {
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
		// Uses the throwable's own message as the format, without the getVersionNameAndFormat
		// step.
		getFileLog().e(tr, tr.getMessage());
	}
}
