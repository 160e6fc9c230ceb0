/*
 * Static front for the FileLog registered under the tag BoxMeasure. Unlike the other log helpers
 * in this package, it forwards format strings without the device and version prefix, so its lines
 * carry only what callers pass.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class MeasureLogUtils {
    private static final String TAG = "BoxMeasure";

    private MeasureLogUtils() {

    }
    
    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }
    
    public static void v(String format, Object... args) {
        getFileLog().v(format,  args);
    }
    public static void d(String format, Object... args) {
        getFileLog().d(format,  args);
    }
    public static void w(String format, Object... args) {
        getFileLog().w(format,  args);
    }
    public static void e(String format, Object... args) {
    	getFileLog().e(format , args);
    }
    public static void e(Throwable tr, String format, Object... args) {
    	getFileLog().e(tr, format , args);
    }
	/**
	 * The throwable's message serves as the text, and no extra format arguments are passed.
	 */
	public static void e(Throwable tr) {
		getFileLog().e(tr, tr.getMessage());
	}
}
