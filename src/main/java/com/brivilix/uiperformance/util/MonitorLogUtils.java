/*
 * Static logging wrappers that route messages to one file log looked up by a fixed tag, passing
 * the format string through a version-name formatter first and the arguments unchanged.
 */
package com.brivilix.uiperformance.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class MonitorLogUtils {

  private static final String TAG = "MonitorLog";

  /**
   * Private so the class is used only through its static methods.
   */
  private MonitorLogUtils() {

  }

  public static FileLog getFileLog() {
    return FileLogFactory.get(TAG);
  }

  public static void v(String msg, Object... args) {
    getFileLog().v(CbuLogUtil.getVersionNameAndFormat(msg), args);
  }

  public static void d(String msg, Object... args) {
    getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
  }

  public static void w(String msg, Object... args) {
    getFileLog().w(CbuLogUtil.getVersionNameAndFormat(msg), args);
  }

  public static void e(String msg, Object... args) {
    getFileLog().e(CbuLogUtil.getVersionNameAndFormat(msg), args);
  }

  public static void e(Throwable tr, String msg, Object... args) {
    getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(msg), args);
  }

  /**
   * Logs the throwable's own message without the version-name formatter; that message may be null.
   */
  public static void e(Throwable tr) {
    getFileLog().e(tr, tr.getMessage());
  }

}
