/*
 * Static logging front end that writes through the FileLog registered under the "updatemodule"
 * tag. Every template is first passed through CbuLogUtil.getVersionNameAndFormat, and the
 * arguments are forwarded unchanged; the private constructor keeps the class from being
 * instantiated.
 */
package com.elmelix.unite.updatemodule.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class UpdateModuleLogUtils {

	private static final String TAG = "updatemodule";

	private UpdateModuleLogUtils() {
	}

	public static FileLog getFileLog() {
		// Looked up from the factory on every call rather than cached in a field.
		return  FileLogFactory.get(TAG);
	}

	public static void v(String template, Object... args) {
		getFileLog().v(CbuLogUtil.getVersionNameAndFormat(template), args);
	}

	public static void d(String template, Object... args) {
		getFileLog().d(CbuLogUtil.getVersionNameAndFormat(template), args);
	}

	public static void w(String template, Object... args)  {
		getFileLog().w(CbuLogUtil.getVersionNameAndFormat(template), args);
	}

	public static void e(String template, Object... args)  {
		getFileLog().e(CbuLogUtil.getVersionNameAndFormat(template), args);
	}

	public static void e(Throwable throwable, String template, Object... args)  {
		getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(template), args);
	}

	public static void logWithCaller(Throwable throwable, int level, String template, Object... args) {
		getFileLog().logWithCaller(throwable, level,CbuLogUtil.getVersionNameAndFormat(template), args);

	}

	public static void e(Throwable throwable)  {
		// Logs the throwable with its own message used as the template text.
		getFileLog().e(throwable, throwable.getMessage());
	}
}
