/*
 * Wraps Android logcat so that info, verbose, debug, warn and wtf output appears only when the
 * build's DEBUG flag is true, while both error overloads always print, keeping failures visible in
 * release builds.
 */
package com.sf.event.log;

import android.util.Log;

import com.sf.event.BuildConfig;

/**
 * 调试Log输出类<br/>
 * 只在DEBUG标记为true的时候打印（错误信息除外）<br/>
 */
public class DebugLoger {

	/**
	 * 调试开关
	 */
	public static boolean isOpen() {
		// Each gated method reads this flag on every call, and the flag is final, so nothing can
		// switch it at run time.
		return BuildConfig.DEBUG;
	}

	public static void i(String tag, String msg) { // 信息太多了，log的时候最好去掉
		if (isOpen()) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) { // 信息太多了，log的时候最好去掉
		if (isOpen()) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) { // 调试信息
		if (isOpen()) {
			Log.d(tag, msg);
		}
	}

	public static void w(String tag, String msg) { // 警告信息
		if (isOpen()) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) { // 错误信息
		Log.e(tag, msg);
	}

	/**
	 * 错误信息
	 */
	public static void e(String tag, String msg, Throwable tr) { // 错误信息
		Log.e(tag, msg, tr);
	}

	public static void wtf(String tag, String msg) { // what a terrible failure，可不用
		if (isOpen()) {
			Log.wtf(tag, msg);
		}
	}

}
